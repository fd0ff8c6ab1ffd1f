// Stand-in for Google Mobile Ads' interstitial: loaded once loadAd is called; show() displays nothing, as no ad service is here.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private boolean loaded;

	public InterstitialAd(Context context){}

	/**
	 * Loaded at once here. A real interstitial loads asynchronously.
	 */
	public void loadAd(AdRequest request){ loaded=true; }

	public boolean isLoaded(){ return loaded; }

	public void show(){}
}
