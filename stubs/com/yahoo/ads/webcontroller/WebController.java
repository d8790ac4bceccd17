// Stand-in for the Yahoo Ads SDK's WebController (an app embeds the real SDK): only what the bridges use.
package com.yahoo.ads.webcontroller;

public class WebController {
    public interface WebControllerListener {
    }
}
