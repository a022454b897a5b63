/*
 * Loads a Google Mobile Ads banner into a given AdView and switches its visibility by result:
 * visible once an ad arrives, removed from layout when loading fails.
 */
package dev.alvotra.hussaindeek.audio.AdMob;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdManager {
    Context context;
    public static final int AD_LOAD_INTERVAL = 60;
    public AdManager(Context context){
        this.context = context;
    }


    /**
     * Builds a default request with no extra options, starts the load, then attaches the listener.
     * GONE on failure frees the banner's space instead of leaving an empty slot.
     */
    public void showAdmobBanner(final AdView admobBanner) {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        admobBanner.loadAd(adRequest);
        admobBanner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                admobBanner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                admobBanner.setVisibility(View.GONE);
            }
        });

    }
}
