// Stand-in for the Pangle (TTAdSdk) SDK's TTAdSdk (an app embeds the real SDK): only what the bridges use.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
}
