/*
 * Stand-in for Google Play services, which needs the Play services app on the device. Only the
 * members that MainActivity uses are present.
 */
package com.google.android.gms.common;

/**
 * Why a connection failed. The stand-in's client always connects, so none is made.
 */
public class ConnectionResult {
}
