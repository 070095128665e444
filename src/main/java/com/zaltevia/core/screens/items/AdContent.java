package com.zaltevia.core.screens.items;

import com.facebook.ads.m;
import com.flurry.android.ads.FlurryAdNative;
import com.mopub.nativeads.NativeAd;

/**
 * One fetched ad. adType tells which network's object is set: 1 Facebook native, 2 Flurry
 * native, 3 MoPub native, 4 interstitial.
 */
public class AdContent
{
	/** A full-screen ad that can be shown once loaded. */
	public interface Interstitial
	{
		void displayAd();
	}

	public int adType;
	public m facebookAd;
	public FlurryAdNative flurryAd;
	public NativeAd nativeAd;
	public Interstitial interstitial;
}
