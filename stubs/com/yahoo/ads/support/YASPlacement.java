// Stand-in for the Yahoo Ads SDK's YASPlacement (an app embeds the real SDK): only what the bridges use.
package com.yahoo.ads.support;

import com.yahoo.ads.CreativeInfo;

public class YASPlacement {
    private final CreativeInfo creativeInfo;

    public YASPlacement(CreativeInfo creativeInfo) {
        this.creativeInfo = creativeInfo;
    }

    public CreativeInfo getCreativeInfo() {
        return creativeInfo;
    }
}
