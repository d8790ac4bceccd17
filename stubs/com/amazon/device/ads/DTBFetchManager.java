// Stand-in for the Amazon Publisher Services (DTB) SDK's DTBFetchManager (an app embeds the real SDK): only what the bridges use.
package com.amazon.device.ads;

public class DTBFetchManager {
}
