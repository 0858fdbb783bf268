// Stand-in for Google Mobile Ads' banner size (not served by Maven Central).
package com.google.android.gms.ads;

public class AdSize {
	/**
	 * Only the height 50 is kept, while the real BANNER is 320 by 50.
	 */
	public static final AdSize BANNER = new AdSize(50);

	final int height;

	private AdSize(int height) {
		this.height = height;
	}
}
