// Stand-in for the splash ad SDK (ads.sdk): ads come from the ad network's servers, which can't be
// reached here, so every load reports "no ad" through onAdError, on the main thread.
package ads.sdk.splash.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import ads.sdk.core.api.AdError;

public class AdLoader {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public AdLoader(Context context, ViewGroup container, final String placementId, final AdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdError(new AdError(40001, "no ad for placement " + placementId));
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
