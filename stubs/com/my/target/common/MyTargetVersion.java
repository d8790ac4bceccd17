// Stand-in for the myTarget SDK's MyTargetVersion (an app embeds the real SDK): only what the bridges use.
package com.my.target.common;

public class MyTargetVersion {
}
