// Stand-in for the Fyber FairBid SDK's EventStream (an app embeds the real SDK): only what the bridges use.
package com.fyber.fairbid.common.lifecycle;

public class EventStream {
}
