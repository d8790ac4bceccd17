// Stand-in for the Verizon Ads SDK's AdSession (an app embeds the real SDK): only what the bridges use.
package com.verizon.ads;

public class AdSession {
}
