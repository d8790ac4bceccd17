// Stand-in for the maio SDK's MaioAdsInstance (an app embeds the real SDK): only what the bridges use.
package jp.maio.sdk.android;

public class MaioAdsInstance {
}
