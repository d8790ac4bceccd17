// Stand-in for the Verizon Ads SDK's VASTVideoView (an app embeds the real SDK): only what the bridges use.
package com.verizon.ads.vastcontroller;

public class VASTVideoView {
}
