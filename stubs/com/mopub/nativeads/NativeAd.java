// Stand-in for MoPub's com.mopub.nativeads.NativeAd: no ads are served, so its view is the
// binder's empty layout and there is nothing to render or track.
package com.mopub.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class NativeAd {
    private final ViewBinder viewBinder;

    public NativeAd(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    public View createAdView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(viewBinder.layoutId, parent, false);
    }

    public void renderAdView(View view) {
    }

    public void prepare(View view) {
    }
}
