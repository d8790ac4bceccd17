// Stand-in for the myTarget SDK's MyTargetView (an app embeds the real SDK): only what the bridges use.
package com.my.target.ads;

public class MyTargetView {
    public static class AdSize {
    }

    public interface MyTargetViewListener {
    }
}
