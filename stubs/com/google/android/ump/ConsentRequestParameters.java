// Stand-in for Google's User Messaging Platform request parameters (not served by Maven Central).
package com.google.android.ump;

public class ConsentRequestParameters {
	/**
	 * Unlike the real builder, has no setters such as setTagForUnderAgeOfConsent.
	 */
	public static class Builder {
		public ConsentRequestParameters build() {
			return new ConsentRequestParameters();
		}
	}
}
