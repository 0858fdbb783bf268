/*
 * Counts the app's starts in the private "rate" preferences and, only on start number RATE_LAUNCH,
 * offers a dialog whose positive button opens the app's store page; each call counts as one start.
 */
package com.calretix.InterestCalc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts the app's starts and, on the RATE_LAUNCH-th one, asks the user to rate the app.
 */
public class CRate {
	static final int RATE_LAUNCH = 5;

	public static void checkRate(Activity activity) {
		SharedPreferences prefs = activity.getSharedPreferences("rate", Context.MODE_PRIVATE);
		int count = prefs.getInt("launch_count", 0) + 1;
		prefs.edit().putInt("launch_count", count).apply();
		// The check is equality, not >=, so starts 4 and 6 show nothing and the prompt appears
		// once unless the stored count is reset.
		if (count != RATE_LAUNCH) return;

		new AlertDialog.Builder(activity)
				.setTitle(R.string.rate_title)
				.setMessage(R.string.rate_message)
				.setPositiveButton(R.string.rate_yes, (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()))))
				.setNegativeButton(R.string.rate_no, null)
				.show();
	}
}
