/*
 * Stand-in for the Facebook Audience Network ad SDK: the ad service is not rebuilt here. Only the
 * members that MainActivity uses are present.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
