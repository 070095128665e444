// Stand-in for Audience Network's com.facebook.ads.NativeAd (decompiled name m): no ads are served,
// so an ad never has content and no image is downloaded.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class m {
    /** NativeAd.Image: an ad image's address. */
    public static class Image {
        public final String url;

        public Image(String url) {
            this.url = url;
        }
    }

    public m(Context context, String placementId) {
    }

    /** downloadAndDisplayImage: nothing is fetched, the view keeps what it shows. */
    public static void a(Image image, ImageView imageView) {
    }

    /** registerViewForInteraction: no ad, so no clicks or impressions to track. */
    public void a(View view) {
    }

    /** getAdIcon */
    public Image c() {
        return null;
    }

    /** getAdTitle */
    public String e() {
        return null;
    }

    /** getAdSocialContext */
    public String f() {
        return null;
    }

    /** getAdCallToAction */
    public String g() {
        return null;
    }
}
