// Stand-in for the HyprMX SDK's Ad (an app embeds the real SDK): only what the bridges use.
package com.hyprmx.android.sdk.api.data;

public class Ad {
    public String type;

    public Ad(String type) {
        this.type = type;
    }
}
