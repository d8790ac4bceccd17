// Stand-in for the HyprMX SDK's WebTrafficObject (an app embeds the real SDK): only what the bridges use.
package com.hyprmx.android.sdk.api.data;

import java.util.ArrayList;
import java.util.List;

public class WebTrafficObject {
    public List<WebTrafficURL> urls = new ArrayList<>();

    public static class WebTrafficURL {
        public final String url;

        public WebTrafficURL(String url) {
            this.url = url;
        }
    }
}
