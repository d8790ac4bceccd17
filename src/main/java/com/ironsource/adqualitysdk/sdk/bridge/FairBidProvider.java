/*
 * Supplies the NetworkProvider values for one ad network: an SDK class name, the imported SDK
 * entry class, a FairBidBridge, a NamePair of credentials and a package name. Each string is built
 * at call time by the private decodeString, which runs a 16-round pairwise decoder keyed by the
 * four static chars and then cuts the output to a length computed from platform calls. Results are
 * interned, so equal text comes back as one canonical String instance.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.fyber.FairBid;

public final class FairBidProvider implements NetworkProvider {
    @Override
    public final String getSdkClassName() {
        return decodeString("",16 -
                Long.signum(ExpandableListView.getPackedPositionForChild(0, 0)))
                .intern();
    }

    @Override
    public final Class getSdkClass() {
        return FairBid.class;
    }

    @Override
    public final BaseBridge createBridge() {
        return new FairBidBridge(decodeString("",6 - ImageFormat.getBitsPerPixel(0)).intern());
    }

    @Override
    public final NamePair getCredentials() {
        return new NamePair(decodeString("",18 + ((TextUtils.getOffsetAfter("", 0)))).intern(),
                  decodeString("",3 - ((Color.argb(0,0, 0, 0)))).intern());
    }

    @Override
    public final String getPackageName() {
        return decodeString("",
                7 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern();
    }

    /**
     * Four 16-bit key words shared by every decodeString call; keyA and keyD feed the update of
     * the second char of each pair, keyC and keyB the update of the first.
     */
    private static char keyA = '\uf252';
    private static char keyB = '\u8180';
    private static char keyC = '\ua955';
    private static char keyD = '\u9f0f';

    // Decrypts the chars pairwise with 16 TEA-style rounds, keeping the first length chars
    private static String decodeString(String input, int length) {
        if (input.isEmpty()) return "";
        char[] chars = input != null ? input.toCharArray() : (char[]) null;
        String result;
        synchronized (FlagState.lock) {
            char[] decoded = new char[chars.length]; FlagState.count = 0; char[] block = new char[2];
            while (FlagState.count < chars.length) {
                block[0] = chars[FlagState.count];
                block[1] = chars[FlagState.count + 1];

                // delta starts at 58224 and drops by 40503 per round (58224, 17721, -22782, ...);
                // because block is a char array, each compound subtraction wraps its result to 16
                // bits.
                int delta = 58224;
                for (int i = 0; i < 16; i++) {
                    block[1] -= block[0] + delta ^ (block[0] << 4) + keyA ^ (block[0] >>> 5) + keyD;
                    block[0] -= block[1] + delta ^ (block[1] << 4) + keyC ^ (block[1] >>> 5) + keyB;
                    delta -= 40503;
                }

                decoded[FlagState.count] = block[0];
                decoded[FlagState.count + 1] = block[1];
                FlagState.count += 2;
            }
            result = new String(decoded, 0, length);
        }
        return result;
    }
}
