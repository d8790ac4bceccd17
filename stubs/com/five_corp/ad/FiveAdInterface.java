// Stand-in for the Five (FiveAd) SDK's FiveAdInterface (an app embeds the real SDK): only what the bridges use.
package com.five_corp.ad;

public interface FiveAdInterface {
    String getSlotId();

    String getFiveAdTag();

    CreativeType getCreativeType();

    String getAdParameter();

    FiveAdListener getListener();

    void setListener(FiveAdListener listener);
}
