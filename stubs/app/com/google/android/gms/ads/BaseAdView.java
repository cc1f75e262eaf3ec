// Stand-in for the ad service's banner view: an empty view that loads and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import ads.AdLoadRequest;

public class BaseAdView extends View {
    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes the banner request; no ad is fetched.
     */
    public void a(AdLoadRequest request) {
    }
}
