// Stand-in for the Verizon Ads SDK's Waterfall (an app embeds the real SDK): only what the bridges use.
package com.verizon.ads;

public class Waterfall {
}
