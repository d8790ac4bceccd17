// Stand-in for the myTarget SDK's Reward (an app embeds the real SDK): only what the bridges use.
package com.my.target.ads;

public class Reward {
    public String type;

    public Reward(String type) {
        this.type = type;
    }
}
