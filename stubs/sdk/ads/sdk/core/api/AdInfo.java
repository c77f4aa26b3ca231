// Stand-in for the splash ad SDK (ads.sdk): a shown ad. No ad is ever shown here, so it carries
// nothing.
package ads.sdk.core.api;

public class AdInfo {
}
