// Stand-in for the Five (FiveAd) SDK's CreativeType (an app embeds the real SDK): only what the bridges use.
package com.five_corp.ad;

public enum CreativeType {
    MOVIE, IMAGE
}
