// Stand-in for the Verizon Ads SDK's InlineAdAdapter (an app embeds the real SDK): only what the bridges use.
package com.verizon.ads.inlineplacement;

public class InlineAdAdapter {
    public interface InlineAdAdapterListener {
    }
}
