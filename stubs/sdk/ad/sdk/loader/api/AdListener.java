// Stand-in for the guide ad SDK (ad.sdk): the ad callbacks.
package ad.sdk.loader.api;

import ad.sdk.model.bean.AdError;
import ad.sdk.model.bean.AdItem;

public interface AdListener {
    void onAdError(AdError adError);

    void onAdLoaded();

    void onAdClicked(AdItem adItem);

    void onAdRewarded(AdItem adItem);

    void onAdClosed(AdItem adItem);
}
