// Stand-in for Google's User Messaging Platform (not served by Maven Central): no form is shown,
// each closes at once with no error; privacyFormsShown counts the privacy options forms asked for.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public class UserMessagingPlatform {
	public static int privacyFormsShown = 0;
	private static final ConsentInformation consentInformation = new ConsentInformation();

	public static ConsentInformation getConsentInformation(Context context) {
		return consentInformation;
	}

	public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
		listener.onConsentFormDismissed(null);
	}

	public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
		privacyFormsShown++;
		listener.onConsentFormDismissed(null);
	}
}
