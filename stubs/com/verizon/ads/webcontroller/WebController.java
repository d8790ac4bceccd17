// Stand-in for the Verizon Ads SDK's WebController (an app embeds the real SDK): only what the bridges use.
package com.verizon.ads.webcontroller;

public class WebController {
    public interface WebControllerListener {
    }
}
