// Stand-in for Google Mobile Ads' banner view (not served by Maven Central): a plain View that
// keeps its size and ad unit id and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private String adUnitId;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		setMinimumHeight(adSize.height);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	/**
	 * loadAd does nothing in this stub, whereas Google Mobile Ads fetches and shows an ad.
	 */
	public void loadAd(AdRequest request) { }

	public void pause() { }

	public void resume() { }

	public void destroy() { }
}
