/*
 * Hosts a calculator page in a WebView and wires native controls around it. onCreate sets up two
 * buttons, enables JavaScript with a bridge object named android, runs the AdAdmob privacy step
 * and CRate.checkRate, then loads a bundled asset page. On the first page finish the client writes
 * markup from CalcPage into that page. The done button runs the page's calcAct and hides the
 * keyboard. The menu button opens a popup whose items open store links or the privacy form.
 */
package com.calretix.InterestCalc;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

public class MainActivity extends Activity {
	/**
	 * Static so the static goUrl can reach it; each onCreate overwrites it, so it points to the
	 * most recently created activity's view.
	 */
	public static WebView webView;
	ImageView b_done, b_menu;

	private AdView adView;
	private String banner_id = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	/**
	 * Set only after a banner request starts and never reset, so one activity instance requests at
	 * most one banner.
	 */
	private boolean bannerLoaded = false;

	public static MainActivity mThis;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content);

		mThis = this;

		b_done = findViewById(R.id.b_done);
		b_done.setOnClickListener(view -> act_b_done());

		b_menu = findViewById(R.id.b_menu);
		b_menu.setOnClickListener(view -> act_b_menu());

		webView = findViewById(R.id.webView1);
		webView.setWebViewClient(new HelloWebViewClient());
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWillNotCacheDrawing(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setAllowFileAccess(true);

		// Its annotated methods become callable from page script as android.goParams,
		// android.cancelUpdate and android.anAlert once the object is registered below.
		class JavaScriptExtension {
			@JavascriptInterface
			public void goParams(String s) { }

			@JavascriptInterface
			public void cancelUpdate(String s) {
				handler.sendMessage(handler.obtainMessage());
			}

			@JavascriptInterface
			public void anAlert(String cmd) {
				Toast.makeText(mThis, cmd, Toast.LENGTH_LONG).show();
			}
		}

		JavaScriptExtension extension = new JavaScriptExtension();
		webView.addJavascriptInterface(extension, "android");
		
		AdAdmob.AdPrivacy(this);

		CRate.checkRate(this);
		// Called last, so the client and bridge are already attached when the first page loads.
		goUrl();

	}

	final Handler handler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
		}
	};

	private void act_b_done() {
		// Runs calcAct inside the page by loading a javascript: URL, then hides the keyboard; when
		// no view has focus, the keyboard is left as it is.
		webView.loadUrl("javascript:calcAct();");
		InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
		View focusedView = this.getCurrentFocus();
		if (focusedView != null) {
			imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
		}
	}
	
	public void afterLoadBanner() {
		if(bannerLoaded) return;
		// Returns before setting bannerLoaded, so a later call can still load the banner once ads
		// may be requested.
		if(!AdAdmob.canRequestAds()) return;
		AdAdmob.initAdmob(this);
		adView = AdAdmob.loadBanner(this, banner_id);
		bannerLoaded = true;
	}
	
	public void visibleMenu() {
		b_menu.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPause() {
		// adView stays null until afterLoadBanner loads a banner, so this and the resume and
		// destroy calls can receive null.
		AdAdmob.adPause(adView);
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		AdAdmob.adResume(adView);
	}

	@Override
	public void onDestroy() {
		AdAdmob.adDestroy(adView);
		super.onDestroy();
	}

	public static void goUrl() { webView.loadUrl("file:///android_asset/a.html"); }
	
	class HelloWebViewClient extends WebViewClient {
		/**
		 * Kept per client instance, so the injection happens once for the one client set in
		 * onCreate.
		 */
		private boolean isPageFinished = false;

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loads each navigated URL in this same WebView and returns true, so the system does
			// not pass the URL to another app.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			if (failingUrl.equals("에러 url")) {
				Toast.makeText(getApplicationContext(),
						"Oh no! " + failingUrl, Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Inject the generated page content only once, after the first load
			if (!isPageFinished) {
				// Runs only on the first page finish. document.write reloads the page, and without
				// the flag each later onPageFinished would write the content again. The value from
				// CalcPage.getHtml() goes inside a double-quoted JavaScript string.
				webView.loadUrl("javascript:document.write(\"" + CalcPage.getHtml() + "\")");

				isPageFinished = true;
			}
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	private void act_b_menu() {
		PopupMenu popupMenu =  new PopupMenu (this, b_menu);
		MenuInflater inflater = getMenuInflater ();
		inflater.inflate (R.menu.activity_main, popupMenu.getMenu ());

		MenuItem item = popupMenu.getMenu().findItem(R.id.menu_app_privacy);
		// The privacy item is shown only when AdAdmob.privacy_menu_visible is set, and the flag
		// is read again each time the menu opens.
		item.setVisible(AdAdmob.privacy_menu_visible);

		// Returning true marks the click as handled after clickMenu runs.
		popupMenu.setOnMenuItemClickListener (item1 -> {
			clickMenu(item1);
			return true;
		});

		popupMenu.show();
	}

	public void clickMenu(MenuItem menuItem) {
		Intent i;
		// An item id with no matching case falls through the switch and does nothing.
		switch (menuItem.getItemId()) {
		case R.id.menu_app1:
			i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.LoanCalc"));
			startActivity(i);
			break;
			
		case R.id.menu_app_apps:   // 기타 앱들
			i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
			startActivity(i);
			
			break;
		   
		case R.id.menu_app_privacy:   // 사생활 선택 폼
	    	AdAdmob.presentForm(this);
		   	break;
	    }
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding items, so the entries shown to the user come only from the
		// popup built in act_b_menu.
		return true;
	}
}
