// Stand-in for the Verizon Ads SDK's VASTController (an app embeds the real SDK): only what the bridges use.
package com.verizon.ads.vastcontroller;

public class VASTController {
    private VASTControllerListener listener;

    public void setListener(VASTControllerListener listener) {
        this.listener = listener;
    }

    // Reports that the VAST ad was shown, to the listener that was set.
    public void reportAd() {
        if (listener != null) {
            listener.onAdShown(this);
        }
    }

    public interface VASTControllerListener {
        void onAdShown(VASTController controller);
    }
}
