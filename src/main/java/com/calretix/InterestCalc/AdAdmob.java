package com.calretix.InterestCalc;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Static holder for the consent flow and the AdMob banner of MainActivity.
 */
public class AdAdmob {
	// Set once the consent flow is done; MainActivity shows the privacy menu item only while it is set.
	public static boolean privacy_menu_visible = false;
	/**
	 * Set only by AdPrivacy, so AdPrivacy must run before canRequestAds or afterConsent reads this
	 * field.
	 */
	private static ConsentInformation consentInformation;

	/**
	 * Updates the user's consent, shows the consent form where one is required, then shows the
	 * menu button and asks for the banner.
	 */
	public static void AdPrivacy(MainActivity activity) {
		// Stored before the request, because afterConsent reads it from either callback.
		consentInformation = UserMessagingPlatform.getConsentInformation(activity);
		consentInformation.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(),
				() -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, formError -> afterConsent(activity)),
				requestConsentError -> afterConsent(activity));
	}

	/**
	 * Runs after the form step, whether or not it gave an error, and also when the update fails,
	 * so the menu and the banner follow every outcome.
	 */
	private static void afterConsent(MainActivity activity) {
		privacy_menu_visible = consentInformation.getPrivacyOptionsRequirementStatus()
				== ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
		activity.visibleMenu();
		activity.afterLoadBanner();
	}

	public static boolean canRequestAds() {
		return consentInformation.canRequestAds();
	}

	public static void initAdmob(Activity activity) {
		MobileAds.initialize(activity);
	}

	/**
	 * Each call adds one more view to adLayout. The caller keeps the returned view for pause,
	 * resume and destroy.
	 */
	public static AdView loadBanner(Activity activity, String id) {
		AdView adView = new AdView(activity);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(id);
		LinearLayout adLayout = activity.findViewById(R.id.adLayout);
		adLayout.addView(adView);
		adView.loadAd(new AdRequest.Builder().build());
		return adView;
	}

	/**
	 * A null view is ignored, so lifecycle calls may come before any banner exists.
	 */
	public static void adPause(AdView adView) {
		if (adView != null) adView.pause();
	}

	public static void adResume(AdView adView) {
		if (adView != null) adView.resume();
	}

	public static void adDestroy(AdView adView) {
		if (adView != null) adView.destroy();
	}

	public static void presentForm(Activity activity) {
		// Errors from the form are dropped.
		UserMessagingPlatform.showPrivacyOptionsForm(activity, formError -> { });
	}
}
