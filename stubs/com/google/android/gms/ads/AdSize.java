// Stand-in for the Mobile Ads SDK's banner size (the ads service is not rebuilt here).
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
