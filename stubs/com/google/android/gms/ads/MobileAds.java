// Stand-in for Google Mobile Ads' entry point (not served by Maven Central): there is no SDK to start.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
	/**
	 * This does nothing here, whereas the real call starts the Mobile Ads SDK.
	 */
	public static void initialize(Context context) { }
}
