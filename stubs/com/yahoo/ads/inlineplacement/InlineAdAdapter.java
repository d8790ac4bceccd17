// Stand-in for the Yahoo Ads SDK's InlineAdAdapter (an app embeds the real SDK): only what the bridges use.
package com.yahoo.ads.inlineplacement;

public class InlineAdAdapter {
    public interface InlineAdAdapterListener {
    }
}
