// Stand-in for the Tapjoy SDK's TJVideoListener (an app embeds the real SDK): only what the bridges use.
package com.tapjoy;

public interface TJVideoListener {
}
