// Stand-in for the Five (FiveAd) SDK's FiveAdState (an app embeds the real SDK): only what the bridges use.
package com.five_corp.ad;

public enum FiveAdState {
    NOT_LOADED, LOADED, SHOWING, CLOSED
}
