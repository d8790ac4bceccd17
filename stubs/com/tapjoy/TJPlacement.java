// Stand-in for the Tapjoy SDK's TJPlacement (an app embeds the real SDK): only what the bridges use.
package com.tapjoy;

public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private TJPlacementVideoListener videoListener;

    public TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public TJPlacementListener getListener() {
        return listener;
    }

    public TJPlacementVideoListener getVideoListener() {
        return videoListener;
    }

    public void setVideoListener(TJPlacementVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    // Reports that this placement's content was shown and its video started.
    public void reportAd() {
        if (listener != null) {
            listener.onContentShow(this);
        }
        if (videoListener != null) {
            videoListener.onVideoStart(this);
        }
    }
}
