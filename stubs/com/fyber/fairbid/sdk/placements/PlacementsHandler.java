// Stand-in for the Fyber FairBid SDK's PlacementsHandler (an app embeds the real SDK): only what the bridges use.
package com.fyber.fairbid.sdk.placements;

public class PlacementsHandler {
}
