// Stand-in for the Fyber OfferWall SDK's OfferWallActivity (an app embeds the real SDK): only what the bridges use.
package com.fyber.ads.ofw;

import android.app.Activity;

public class OfferWallActivity extends Activity {
}
