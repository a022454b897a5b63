/*
 * Requests a banner ad into a supplied AdView and switches the view's visibility by outcome: the
 * banner becomes visible once an ad arrives and is removed from the layout when loading fails.
 */
package dev.alvotra.hakim.audio.AdMob;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdManager {

    public static final int AD_LOAD_INTERVAL = 60;

    Context context;

    public AdManager(Context context){
        this.context=context;
    }

    public void showAdmobBanner(final AdView admobBanner){
        AdRequest adRequest = new AdRequest.Builder().build();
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
                // GONE rather than INVISIBLE, so a failed banner reserves no layout space.
                admobBanner.setVisibility(View.GONE);
            }
        });

    }

}
