// Stand-in for Flurry's com.flurry.android.ads.FlurryAdNative: no ads are served, so it has no assets.
package com.flurry.android.ads;

import android.content.Context;
import android.view.View;

public class FlurryAdNative {
    public FlurryAdNative(Context context, String adSpaceName) {
    }

    /** No clicks or impressions to track. */
    public void setTrackingView(View view) {
    }

    /** Null: an ad that was never served has no asset of any name. */
    public FlurryAdNativeAsset getAsset(String name) {
        return null;
    }
}
