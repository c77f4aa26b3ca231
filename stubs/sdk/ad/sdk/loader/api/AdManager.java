// Stand-in for the guide ad SDK (ad.sdk): the ad manager. The app never loads an ad through it
// (ads can't be had here anyway), so it only has the release the app calls.
package ad.sdk.loader.api;

public class AdManager {

    public void release() {
        // Nothing was loaded, so there is nothing to release.
    }
}
