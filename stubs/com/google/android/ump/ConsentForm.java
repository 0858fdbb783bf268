// Stand-in for Google's User Messaging Platform consent form (not served by Maven Central).
package com.google.android.ump;

public class ConsentForm {
	public interface OnConsentFormDismissedListener {
		void onConsentFormDismissed(FormError formError);
	}
}
