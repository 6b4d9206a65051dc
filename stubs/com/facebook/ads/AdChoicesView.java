/*
 * Stand-in for the Facebook Audience Network ad SDK: the ad service is not rebuilt here. Only the
 * members that MainActivity uses are present.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {

    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
