// Stand-in for the Fyber FairBid SDK's ShowOptions (an app embeds the real SDK): only what the bridges use.
package com.fyber.fairbid.ads;

public class ShowOptions {
}
