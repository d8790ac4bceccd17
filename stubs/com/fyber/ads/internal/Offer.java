// Stand-in for the Fyber OfferWall SDK's Offer (an app embeds the real SDK): only what the bridges use.
package com.fyber.ads.internal;

public class Offer {
}
