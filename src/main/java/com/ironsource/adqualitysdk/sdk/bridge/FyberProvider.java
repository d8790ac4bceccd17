/*
 * Answers the NetworkProvider calls for the OfferWallActivity library, returning that class from
 * getSdkClass and building every string through decodeTable with a key shift before interning it.
 * decodeTable picks one of three sources by the static flags useBytes and useForward, reads it
 * back to front and maps each value through keyTable minus keyOffset. Its loop counters live in
 * ReverseDecodeState and are guarded by that class's lock. The public methods step phase and
 * flagCounter modulo 128, and none of the returned values depends on them.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.fyber.ads.ofw.OfferWallActivity;

public final class FyberProvider implements NetworkProvider {
    /**
     * Picks the char-source branch when useBytes is false; with both flags false the int-array
     * branch runs instead.
     */
    private static boolean useForward = true;
    /**
     * Subtracted from each keyTable entry that a decoded character is taken from.
     */
    private static int keyOffset = 67;
    private static int phase;
    private static int flagCounter = 1;
    /**
     * While true, decodeTable decodes the bytes of byteSource and ignores the other two sources.
     */
    private static boolean useBytes = true;
    /**
     * Lookup table indexed by each source value plus or minus the key shift.
     */
    private static char[] keyTable = {};

    @Override
    public final String getSdkClassName() {
        int value = flagCounter + 35;
        phase = value % 128;
        // getKeyRepeatDelay() >> 16 is 0 for any delay under 65536 ms, which gives a key shift of
        // 127.
        String result = decodeTable(null, null, 127 - (ViewConfiguration.getKeyRepeatDelay() >> 16), "").intern();

        int next = flagCounter + 83;
        phase = next % 128;

        return result;
    }

    @Override
    public final Class getSdkClass() {
        int next = phase + 49;
        flagCounter = next % 128;
        Class offerWallClass = OfferWallActivity.class;

        int after = phase + 81;
        flagCounter = after % 128;

        return offerWallClass;
    }

    @Override
    public final NamePair getCredentials() {
        NamePair pair = new NamePair(
                decodeTable(null, null, (ViewConfiguration.getEdgeSlop() >> 16) + 127, "").intern(),
                decodeTable(null, null, TextUtils.indexOf("", "", 0) + 127, "").intern());

        int value = phase + 61;
        flagCounter = value % 128;
        if (value % 2 == 0) {
            ((FyberProvider) null).superHashCode();
        }
        return pair;
    }

    @Override
    public final BaseBridge createBridge() {
        // makeMeasureSpec(0, 0) packs size 0 with mode 0 into 0, so the shift is 127.
        FyberBridge bridge = new FyberBridge(decodeTable(null, null, 127 - View.MeasureSpec.makeMeasureSpec(0, 0), "").intern());
        int value = flagCounter + 97;
        phase = value % 128;
        return bridge;
    }

    @Override
    public final String getPackageName() {
        int value = phase + 25;
        flagCounter = value % 128;

        // lastIndexOf finds no '0' and returns -1, so the shift is 126 - (-1) = 127.
        String result = decodeTable(null, null, 126 - TextUtils.lastIndexOf("", '0', 0, 0), "").intern();
        int next = phase + 99;
        flagCounter = next % 128;

        return result;
    }

    // Maps each input value, read back to front, through the key table
    private static String decodeTable(int[] indices, String charSource, int keyShift, String byteSource) {
        // An empty byte source returns an empty string before any encoding or table work.
        if ("".equals(byteSource)) return "";
        byte[] bytes;
        if (byteSource != null) {
            try {
                bytes = byteSource.getBytes("");
            } catch (Throwable ex) {
                // Passes the caught throwable on unchanged, checked or not, without wrapping it.
                throw rethrow(ex);
            }
        } else {
            bytes = (byte[]) null;
        }

        char[] chars;
        if (charSource != null) {
            chars = charSource.toCharArray();
        } else {
            chars = (char[]) null;
        }

        // primaryCount and secondaryCount are shared static fields, so the lock keeps concurrent
        // decodes from moving each other's loop position.
        synchronized (ReverseDecodeState.lock) {
            char[] keyBuf = keyTable;
            int shift = keyOffset;
            char[] decoded;
            if (useBytes) {
                decoded = new char[ReverseDecodeState.secondaryCount = bytes.length];
                ReverseDecodeState.primaryCount = 0;
                while (ReverseDecodeState.primaryCount < ReverseDecodeState.secondaryCount) {
                    // Output position i reads source position n - 1 - i, so a three-value source
                    // is read at 2, 1, 0. This branch adds keyShift to the index, while the other
                    // two subtract it.
                    decoded[ReverseDecodeState.primaryCount] = (char) (keyBuf[bytes[ReverseDecodeState.secondaryCount - 1 - ReverseDecodeState.primaryCount] + keyShift] - shift);
                    ReverseDecodeState.primaryCount++;
                }

                return new String(decoded);
            }

            if (useForward) {
                decoded = new char[ReverseDecodeState.secondaryCount = chars.length];
                ReverseDecodeState.primaryCount = 0;
                while (ReverseDecodeState.primaryCount < ReverseDecodeState.secondaryCount) {
                    decoded[ReverseDecodeState.primaryCount] = (char) (keyBuf[chars[ReverseDecodeState.secondaryCount - 1 - ReverseDecodeState.primaryCount] - keyShift] - shift);
                    ReverseDecodeState.primaryCount++;
                }

                return new String(decoded);
            }

            decoded = new char[ReverseDecodeState.secondaryCount = indices.length];
            ReverseDecodeState.primaryCount = 0;
            while (ReverseDecodeState.primaryCount < ReverseDecodeState.secondaryCount) {
                decoded[ReverseDecodeState.primaryCount] = (char) (keyBuf[indices[ReverseDecodeState.secondaryCount - 1 - ReverseDecodeState.primaryCount] - keyShift] - shift);
                ReverseDecodeState.primaryCount++;
            }

            return new String(decoded);
        }
    }

    /**
     * Because T is erased the cast is not checked, so a checked exception escapes without a throws
     * clause; the declared return type lets callers write throw rethrow(ex) to end a branch.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable toRethrow) throws T {
        throw (T) toRethrow;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
