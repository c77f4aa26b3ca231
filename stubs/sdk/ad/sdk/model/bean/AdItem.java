// Stand-in for the guide ad SDK (ad.sdk): a shown ad. No ad is ever shown here, so it carries
// nothing.
package ad.sdk.model.bean;

public class AdItem {
}
