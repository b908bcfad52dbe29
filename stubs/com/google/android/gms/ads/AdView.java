// Stand-in for the Mobile Ads SDK's banner (the ads service is not rebuilt here): an empty view
// whose loads bring no ad, and whose pause, resume and destroy have nothing to stop.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize size) {
	}

	public void loadAd(AdRequest request) {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
