// Stand-in for the Fyber FairBid SDK's ImpressionData (an app embeds the real SDK): only what the bridges use.
package com.fyber.fairbid.ads;

public class ImpressionData {
    public PlacementType placementType;
    public String renderingSdk;
    public String renderingSdkVersion;
    public String demandSource;
    public String variantId;
    public double netPayout;
    public String creativeId;
    public String advertiserDomain;
    public String campaignId;

    public PlacementType getPlacementType() {
        return placementType;
    }

    public String getRenderingSdk() {
        return renderingSdk;
    }

    public String getRenderingSdkVersion() {
        return renderingSdkVersion;
    }

    public String getDemandSource() {
        return demandSource;
    }

    public String getVariantId() {
        return variantId;
    }

    public double getNetPayout() {
        return netPayout;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public String getAdvertiserDomain() {
        return advertiserDomain;
    }

    public String getCampaignId() {
        return campaignId;
    }
}
