// Stand-in for the myTarget SDK's MyTargetConfig (an app embeds the real SDK): only what the bridges use.
package com.my.target.common;

public class MyTargetConfig {
}
