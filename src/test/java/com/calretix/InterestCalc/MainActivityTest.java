/*
 * Builds MainActivity under Robolectric and checks its WebView setup, the calculator page it
 * writes after the first load, the done button, the page bridge, banner handling across the
 * lifecycle, the popup menu's store and privacy actions, and the rate prompt. MainActivity.webView
 * is static, so each check reads the view from the latest start.
 * ConsentInformation.privacyOptionsStatus is static too and is read during start, so it must be
 * set before start and is put back to NOT_REQUIRED after each test.
 */
package com.calretix.InterestCalc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.PopupMenu;

import com.google.android.gms.ads.AdView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static final String STORE = "https://play.google.com/store/apps/";

	@After
	public void resetConsent() {
		// Without this, REQUIRED set by one test would leave the privacy item visible in later
		// tests.
		ConsentInformation.privacyOptionsStatus = ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED;
	}

	private static MainActivity start() {
		// setup() drives the activity through create, start and resume, so the consent flow, the
		// banner and the launch count have all run when this returns.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void startShowsLayoutLoadsFirstPageAndRegistersBridge() {
		MainActivity activity = start();
		assertNotNull(activity.findViewById(R.id.b_done));
		ShadowWebView web = shadowOf(MainActivity.webView);
		assertEquals("file:///android_asset/a.html", web.getLastLoadedUrl());
		assertNotNull(web.getJavascriptInterface("android"));
		assertTrue(MainActivity.webView.getSettings().getJavaScriptEnabled());
	}

	@Test
	public void firstPageFinishWritesCalculatorPageOnce() {
		start();
		ShadowWebView web = shadowOf(MainActivity.webView);
		WebViewClient client = web.getWebViewClient();
		// Finishing the first asset page swaps in the calculator HTML through a javascript:
		// document.write URL.
		client.onPageFinished(MainActivity.webView, "file:///android_asset/a.html");
		String url = web.getLastLoadedUrl();
		assertTrue(url.startsWith("javascript:document.write(\""));
		assertTrue(url.contains(CalcPage.getHtml()));
		assertTrue(url.contains("Deposit amount"));
		// Under the default locale the page lacks the 15.4% tax note.
		assertFalse(url.contains("15.4%"));

		MainActivity.webView.loadUrl("about:blank");
		// A later page finish loads nothing, so the last URL stays about:blank.
		client.onPageFinished(MainActivity.webView, "about:blank");
		assertEquals("about:blank", web.getLastLoadedUrl());
	}

	@Test
	@Config(qualifiers = "ko-rKR")
	public void taxNoteOnlyInKorea() {
		start();
		assertTrue(CalcPage.getHtml().contains("15.4%"));
	}

	@Test
	public void doneButtonRunsCalcAct() {
		MainActivity activity = start();
		activity.findViewById(R.id.b_done).performClick();
		assertEquals("javascript:calcAct();", shadowOf(MainActivity.webView).getLastLoadedUrl());
	}

	@Test
	public void pageAlertShowsToast() throws Exception {
		start();
		Object bridge = shadowOf(MainActivity.webView).getJavascriptInterface("android");
		// The method is looked up by name on the object registered as "android", the same way page
		// script would call it.
		java.lang.reflect.Method anAlert = bridge.getClass().getMethod("anAlert", String.class);
		anAlert.setAccessible(true);
		anAlert.invoke(bridge, "hello");
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void linksLoadInSameWebView() {
		start();
		ShadowWebView web = shadowOf(MainActivity.webView);
		// Returning true tells the WebView that the client handled the link, which it did by
		// loading the link in the same view.
		assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(MainActivity.webView, "https://example.org/a"));
		assertEquals("https://example.org/a", web.getLastLoadedUrl());
	}

	@Test
	public void oneBannerLoadsAndLifecycleHandsItOn() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.b_menu).getVisibility());
		ViewGroup adLayout = activity.findViewById(R.id.adLayout);
		assertEquals(1, adLayout.getChildCount());
		assertEquals("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", ((AdView) adLayout.getChildAt(0)).getAdUnitId());
		// A second call must not add another banner, so the layout still holds one child.
		activity.afterLoadBanner();
		assertEquals(1, adLayout.getChildCount());
		controller.pause().resume().pause().stop().destroy();
		AdAdmob.adPause(null);
		AdAdmob.adResume(null);
		// The pause, resume and destroy helpers must accept null without throwing.
		AdAdmob.adDestroy(null);
	}

	private static PopupMenu openMenu(MainActivity activity) {
		activity.findViewById(R.id.b_menu).performClick();
		// Clicking b_menu builds the popup, and the shadow keeps the last popup shown.
		return ShadowPopupMenu.getLatestPopupMenu();
	}

	@Test
	public void menuOpensStorePagesAndHidesPrivacyItem() {
		MainActivity activity = start();
		PopupMenu popup = openMenu(activity);
		// With NOT_REQUIRED status the privacy item stays hidden.
		assertFalse(popup.getMenu().findItem(R.id.menu_app_privacy).isVisible());

		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_app1));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.getDataString().startsWith(STORE + "details?id="));

		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_app_apps));
		intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.getDataString().startsWith(STORE + "dev?id="));
	}

	@Test
	public void privacyItemShownWhenRequiredAndOpensForm() {
		ConsentInformation.privacyOptionsStatus = ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
		MainActivity activity = start();
		PopupMenu popup = openMenu(activity);
		assertTrue(popup.getMenu().findItem(R.id.menu_app_privacy).isVisible());
		// The counter is static and grows across tests, so the test compares it with its value
		// before the click.
		int shown = UserMessagingPlatform.privacyFormsShown;
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_app_privacy));
		assertEquals(shown + 1, UserMessagingPlatform.privacyFormsShown);
	}

	@Test
	public void ratePromptOnlyOnSetStartAndOpensStorePage() {
		start();
		// Preferences are fresh here, so this start stores a count of 1 and shows no dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		Context context = RuntimeEnvironment.getApplication();
		// commit writes 4 synchronously, so the next start raises the count to RATE_LAUNCH.
		context.getSharedPreferences("rate", Context.MODE_PRIVATE).edit().putInt("launch_count", CRate.RATE_LAUNCH - 1).commit();
		MainActivity activity = start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The dialog button's listener runs from a main-looper message, so the looper is idled
		// before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The store link ends in the package name, which is com.calretix.InterestCalc under test.
		assertEquals(STORE + "details?id=com.calretix.InterestCalc", intent.getDataString());
	}
}
