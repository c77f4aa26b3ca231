// Stand-in for the splash ad SDK (ads.sdk): the splash ad callbacks.
package ads.sdk.splash.api;

import ads.sdk.core.api.AdError;
import ads.sdk.core.api.AdInfo;

public interface AdListener {
    void onAdLoaded();

    void onAdShown(AdInfo adInfo);

    void onAdClicked(AdInfo adInfo);

    void onAdError(AdError adError);

    void onAdClosed(AdInfo adInfo);
}
