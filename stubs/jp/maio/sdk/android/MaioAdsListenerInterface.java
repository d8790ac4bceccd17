// Stand-in for the maio SDK's MaioAdsListenerInterface (an app embeds the real SDK): only what the bridges use.
package jp.maio.sdk.android;

public interface MaioAdsListenerInterface {
    void onOpenAd(String zoneId);
}
