// Stand-in for the maio SDK's MaioAdsListener (an app embeds the real SDK): only what the bridges use.
package jp.maio.sdk.android;

public class MaioAdsListener {
}
