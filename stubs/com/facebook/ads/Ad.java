/*
 * Stand-in for the Facebook Audience Network ad SDK: the ad service is not rebuilt here. Only the
 * members that MainActivity uses are present.
 */
package com.facebook.ads;

public interface Ad {
}
