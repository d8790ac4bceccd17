// Stand-in for the Tapjoy SDK's ActionHandler (an app embeds the real SDK): only what the bridges use.
package com.tapjoy.mraid.view;

public class ActionHandler {
}
