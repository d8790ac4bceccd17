// Stand-in for the Smaato SDK's SmaatoSdk (an app embeds the real SDK): only what the bridges use.
package com.smaato.sdk.core;

public class SmaatoSdk {
}
