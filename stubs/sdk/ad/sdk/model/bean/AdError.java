// Stand-in for the guide ad SDK (ad.sdk): why no ad was shown.
package ad.sdk.model.bean;

public class AdError {
}
