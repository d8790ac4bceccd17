// Stand-in for the Meta Audience Network SDK's AdSettings (an app embeds the real SDK): only what the bridges use.
package com.facebook.ads;

public class AdSettings {
}
