// Stand-in for the Yahoo Ads SDK's AdSession (an app embeds the real SDK): only what the bridges use.
package com.yahoo.ads;

public class AdSession {
}
