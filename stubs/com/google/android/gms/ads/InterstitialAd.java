// Stand-in for the Mobile Ads SDK's interstitial (the ads service is not rebuilt here): there is
// no ad server, so a load tells the listener that no ad is there, and it is never loaded.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		if (listener != null)
			listener.onAdFailedToLoad(3); // no fill: there is no ad
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
