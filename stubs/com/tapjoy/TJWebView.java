// Stand-in for the Tapjoy SDK's TJWebView (an app embeds the real SDK): only what the bridges use.
package com.tapjoy;

public class TJWebView {
}
