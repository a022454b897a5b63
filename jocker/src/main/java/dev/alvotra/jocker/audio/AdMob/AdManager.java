/*
 * Loads a Google Mobile Ads banner into the given AdView, then shows it once an ad arrives or
 * hides it when loading fails.
 */
package dev.alvotra.jocker.audio.AdMob;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdManager {
    public static final int AD_LOAD_INTERVAL = 60;

    Context context;

    public AdManager(Context context) {
        this.context = context;
    }

    /**
     * Builds a default request with no targeting or extras, so the banner asks for whatever ad the
     * network serves.
     */
    public void showAdmobBanner(final AdView admobBanner){
        final AdRequest request = new AdRequest.Builder().build();
        admobBanner.loadAd(request);
        admobBanner.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                admobBanner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // GONE rather than INVISIBLE lets neighbouring views reclaim the empty banner's
                // space.
                admobBanner.setVisibility(View.GONE);
            }
        });
    }
}
