// Stand-in for the AdMob SDK, which is not served: only the callbacks that the apps override.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
