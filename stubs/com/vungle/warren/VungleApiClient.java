// Stand-in for the Vungle SDK's VungleApiClient (an app embeds the real SDK): only what the bridges use.
package com.vungle.warren;

public class VungleApiClient {
}
