// Stand-in for the Yahoo Ads SDK's VASTVideoView (an app embeds the real SDK): only what the bridges use.
package com.yahoo.ads.vastcontroller;

public class VASTVideoView {
}
