// Stand-in for the maio SDK's MaioAds (an app embeds the real SDK): only what the bridges use.
package jp.maio.sdk.android;

public class MaioAds {
    public static String sdkVersion = "1.0.0";
    private static MaioAdsListenerInterface listener;

    public static String getSdkVersion() {
        return sdkVersion;
    }

    public static void setMaioAdsListener(MaioAdsListenerInterface newListener) {
        listener = newListener;
    }

    // Reports that an ad of the zone opened, to the listener that was set.
    public static void reportAd(String zoneId) {
        if (listener != null) {
            listener.onOpenAd(zoneId);
        }
    }
}
