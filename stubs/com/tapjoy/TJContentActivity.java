// Stand-in for the Tapjoy SDK's TJContentActivity (an app embeds the real SDK): only what the bridges use.
package com.tapjoy;

public class TJContentActivity {
}
