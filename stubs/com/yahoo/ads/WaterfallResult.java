// Stand-in for the Yahoo Ads SDK's WaterfallResult (an app embeds the real SDK): only what the bridges use.
package com.yahoo.ads;

public class WaterfallResult {
}
