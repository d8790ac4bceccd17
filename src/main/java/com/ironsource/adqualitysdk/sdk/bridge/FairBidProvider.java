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

    private static char keyA = '\uf252';
    private static char keyB = '\u8180';
    private static char keyC = '\ua955';
    private static char keyD = '\u9f0f';

    // Decrypts the chars pairwise with 16 TEA-style rounds, keeping the first len chars
    private static String decodeString(String id, int len) {
        if (id.isEmpty()) return "";
        char[] offsetId = id != null ? id.toCharArray() : (char[]) null;
        String stringId;
        synchronized (FlagState.lock) {
            char[] slipped = new char[offsetId.length]; FlagState.count = 0; char[] a = new char[2];
            while (FlagState.count < offsetId.length) {
                a[0] = (char) offsetId[FlagState.count];
                a[1] = (char) offsetId[FlagState.count + 1];

                int c = 58224;
                for (int i = 0; i < 16; i++) {
                    a[1] -= a[0] + c ^ (a[0] << 4) + keyA ^ (a[0] >>> 5) + keyD;
                    a[0] -= a[1] + c ^ (a[1] << 4) + keyC ^ (a[1] >>> 5) + keyB;
                    c -= 40503;
                }

                slipped[FlagState.count] = a[0];
                slipped[FlagState.count + 1] = a[1];
                FlagState.count += 2;
            }
            stringId = new String(slipped, 0, len);
        }
        return stringId;
    }
}
