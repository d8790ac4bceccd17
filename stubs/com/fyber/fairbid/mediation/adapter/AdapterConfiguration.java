// Stand-in for the Fyber FairBid SDK's AdapterConfiguration (an app embeds the real SDK): only what the bridges use.
package com.fyber.fairbid.mediation.adapter;

public class AdapterConfiguration {
}
