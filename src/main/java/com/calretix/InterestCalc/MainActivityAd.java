/*
 * Shows one banner ad in the main activity: the Daum Ad@m network when the device locale's country
 * is KR, AdMob otherwise. All state lives in static fields filled from views of
 * MainActivity.mThis, so initAd must run after that activity's layout exists and before the pause,
 * resume or destroy calls. If Ad@m fails, its failure listener hides the Ad@m layout and falls
 * back to AdMob.
 */
package com.calretix.InterestCalc;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

import net.daum.adam.publisher.impl.AdError;

public class MainActivityAd {
    public  final static String LOGTAG = "BannerTypeXML1";
    static AdView adMobView = null;
    static net.daum.adam.publisher.AdView adamView = null;
    static LinearLayout adamLayout;
    static LinearLayout admobLayout;

    public static void initAd() {
        // 애드몹 설정.
        admobLayout = MainActivity.mThis.findViewById(R.id.admobLayout);
        adamLayout  = MainActivity.mThis.findViewById(R.id.adamLayout);
        // The Ad@m layout stays hidden until its OnAdLoaded callback reveals it.
        adamLayout.setVisibility(View.GONE);

        // 국가 판단해서 애드몹 / 다음 광고 결정.
        Locale systemLocale = MainActivity.mThis.getResources().getConfiguration().locale;
        // The comparison is exact and case-sensitive: a ko_KR locale yields "KR" and picks Ad@m,
        // while en_US picks AdMob.
        if(systemLocale.getCountry().equals("KR") ) {
            initAdam();
        } else {
            initAdmob();
        }
    }

    /**
     * Only the view for the network actually set up is non-null, so the null checks skip the other
     * one.
     */
    public static void AdDestroy() {
        if(adMobView != null) adMobView.destroy();
        if(adamView != null) adamView.destroy();
        adamView = null;
    }

    /**
     * This does nothing while Ad@m is in use and has not fallen back to AdMob.
     */
    public static void AdmobPause() {
        if(adMobView != null) adMobView.pause();
    }

    public static  void AdmobResume() {
        if(adMobView != null) adMobView.resume();
    }

    /**
     * Reached directly from initAd or from the Ad@m failure listener, so it re-hides the Ad@m
     * layout itself.
     */
    public static void initAdmob() {
        adamLayout.setVisibility(View.GONE);
        admobLayout.setVisibility(View.VISIBLE);

        // Look up the AdView as a resource and load a request.
        adMobView = MainActivity.mThis.findViewById(R.id.adMobView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adMobView.loadAd(adRequest);
    }

    public static void initAdam() {
        adamView = MainActivity.mThis.findViewById(R.id.adamView);
        adamView.setOnAdClickedListener(new net.daum.adam.publisher.AdView.OnAdClickedListener() {
            public void OnAdClicked() {
                Log.i(LOGTAG, "광고를 클릭했습니다.");
            }
        });

        adamView.setOnAdFailedListener(new net.daum.adam.publisher.AdView.OnAdFailedListener() {
            public void OnAdFailed(final AdError error, final String message) {
                Log.w(LOGTAG, message);
                adamLayout.setVisibility(View.GONE);
                initAdmob();
            }
        });

        adamView.setOnAdLoadedListener(new net.daum.adam.publisher.AdView.OnAdLoadedListener() {
            public void OnAdLoaded() {
                Log.i(LOGTAG, "광고가 정상적으로 로딩되었습니다.");
                // Hiding the AdMob layout here keeps only one banner on screen at a time.
                admobLayout.setVisibility(View.GONE);
                adamLayout.setVisibility(View.VISIBLE);
            }
        });

        adamView.setOnAdWillLoadListener(new net.daum.adam.publisher.AdView.OnAdWillLoadListener() {
            public void OnAdWillLoad(final String url) {
                Log.i(LOGTAG, "광고를 불러옵니다. : " + url);
            }
        });

        adamView.setOnAdClosedListener(new net.daum.adam.publisher.AdView.OnAdClosedListener() {
            public void OnAdClosed() {
                Log.i(LOGTAG, "광고를 닫았습니다.");
                adamLayout.setVisibility(View.GONE);
            }
        });

        // 광고 전면전환 애니메이션 설정
        adamView.setAdCache(false);
        adamView.setAnimationType(net.daum.adam.publisher.AdView.AnimationType.FLIP_HORIZONTAL);
        // The view is visible, but its enclosing layout stays hidden until an ad loads.
        adamView.setVisibility(View.VISIBLE);
    }
}
