// Stand-in for the Amazon Publisher Services (DTB) SDK's DTBAdBaseBannerListener (an app embeds the real SDK): only what the bridges use.
package com.amazon.device.ads;

public interface DTBAdBaseBannerListener {
}
