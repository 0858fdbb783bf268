// Stand-in for Google's User Messaging Platform consent state (not served by Maven Central): the
// update succeeds at once and ads may be requested; tests set privacyOptionsStatus.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {
	public enum PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }

	public interface OnConsentInfoUpdateSuccessListener {
		void onConsentInfoUpdateSuccess();
	}

	public interface OnConsentInfoUpdateFailureListener {
		void onConsentInfoUpdateFailure(FormError formError);
	}

	public static PrivacyOptionsRequirementStatus privacyOptionsStatus = PrivacyOptionsRequirementStatus.NOT_REQUIRED;

	public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
			OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
		// Never calls onFailure, which the real method calls when the update fails.
		onSuccess.onConsentInfoUpdateSuccess();
	}

	public boolean canRequestAds() {
		return true;
	}

	public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
		return privacyOptionsStatus;
	}
}
