// Stand-in for the Tapjoy SDK's TJAwardCurrencyListener (an app embeds the real SDK): only what the bridges use.
package com.tapjoy;

public interface TJAwardCurrencyListener {
}
