/*
 * Stand-in for Google Play services, which needs the Play services app on the device. Only the
 * members that MainActivity uses are present.
 */
package com.google.android.gms.common.api;

/**
 * An API that a client can be built with.
 */
public class Api {
}
