// Stand-in for the maio SDK's HtmlBasedAdActivity (an app embeds the real SDK): only what the bridges use.
package jp.maio.sdk.android;

public class HtmlBasedAdActivity {
}
