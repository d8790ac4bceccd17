// Stand-in for the Tapjoy SDK's TJAdUnit (an app embeds the real SDK): only what the bridges use.
package com.tapjoy;

public class TJAdUnit {
    public interface TJAdUnitWebViewListener {
    }

    public interface TJAdUnitVideoListener {
    }
}
