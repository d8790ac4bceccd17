// Stand-in for the Fyber FairBid SDK's CachedAd (an app embeds the real SDK): only what the bridges use.
package com.fyber.fairbid.mediation.abstr;

public class CachedAd {
}
