// Stand-in for the Tapjoy SDK's TJActionRequest (an app embeds the real SDK): only what the bridges use.
package com.tapjoy;

public class TJActionRequest {
}
