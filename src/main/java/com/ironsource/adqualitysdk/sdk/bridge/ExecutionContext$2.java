package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import java.util.Collections;
import java.util.List;

final class ExecutionContext$2 implements ViewFinder {
    private static int counter = 1;
    private static int tempIndex;
    private static char shift = '\u0005';
    private static char[] keys = {};
    private ExecutionContext owner;
    private String prefix;
    private Callback2 request;

    ExecutionContext$2(ExecutionContext owner, Callback2 function, String str) {
        this.owner = owner;
        this.request = function;
        this.prefix = str;
    }

    @Override
    public final List<WebView> find(Object obj) {
        // Obfuscator-inserted counter checks; on odd values a null dereference is thrown.
        int i = counter + 39;
        tempIndex = i % 128;
        int branch = i % 2 != 0 ? 51 : 6;
        List list;
        try {
            list = (List) this.request.call(this.owner.getRequest(), this.owner, Collections.singletonList(obj)).getValue();
            if (branch == 51) {
                int length = ((Object[]) null).length;
            }
        } catch (Exception e) {
            float scrollFriction = ViewConfiguration.getScrollFriction();
            Logger.log(decode((byte) (78 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                    (ViewConfiguration.getScrollDefaultDelay() >> 16) + 16,
                    "").intern(),
                    new StringBuilder()
                    .append(decode((byte) (4 - (byte) KeyEvent.getModifierMetaStateMask()), 28 - Color.green(0),
                    "")
                    .intern()).append(this.prefix).toString());
            return null;
        }
        int i2 = counter + 107;
        tempIndex = i2 % 128;
        if (i2 % 2 == 0) {
            return list;
        }
        ((ExecutionContext$2) null).superHashCode();
        return list;
    }

    // Decodes a string by substituting character pairs through the digraph table in keys.
    private static String decode(byte b, int i, String str) {
        if (str != null && str.isEmpty()) return "";
        char[] chars = str != null ? str.toCharArray() : null;
        String result;
        synchronized (DigraphState.lock) {
            char[] table = keys;
            char c = shift;
            char[] decoded = new char[i];
            if (i % 2 != 0) {
                i--;
                decoded[i] = (char) (chars[i] - b);
            }
            if (i > 1) {
                DigraphState.index = 0;
                while (DigraphState.index < i) {
                    DigraphState.charA = chars[DigraphState.index];
                    DigraphState.charB = chars[DigraphState.index + 1];
                    if (DigraphState.charA == DigraphState.charB) {
                        decoded[DigraphState.index] = (char) (DigraphState.charA - b);
                        decoded[DigraphState.index + 1] = (char) (DigraphState.charB - b);
                    } else {
                        DigraphState.row1 = DigraphState.charA / c;
                        DigraphState.col1 = DigraphState.charA % c;
                        DigraphState.row2 = DigraphState.charB / c;
                        DigraphState.col2 = DigraphState.charB % c;
                        if (DigraphState.col1 == DigraphState.col2) {
                            DigraphState.row1 = ((DigraphState.row1 + c) - 1) % c;
                            DigraphState.row2 = ((DigraphState.row2 + c) - 1) % c;
                            int first = (DigraphState.row1 * c) + DigraphState.col1;
                            int second = (DigraphState.row2 * c) + DigraphState.col2;
                            decoded[DigraphState.index] = table[first];
                            decoded[DigraphState.index + 1] = table[second];
                        } else if (DigraphState.row1 == DigraphState.row2) {
                            DigraphState.col1 = ((DigraphState.col1 + c) - 1) % c;
                            DigraphState.col2 = ((DigraphState.col2 + c) - 1) % c;
                            int first = (DigraphState.row1 * c) + DigraphState.col1;
                            int second = (DigraphState.row2 * c) + DigraphState.col2;
                            decoded[DigraphState.index] = table[first];
                            decoded[DigraphState.index + 1] = table[second];
                        } else {
                            int first = (DigraphState.row1 * c) + DigraphState.col2;
                            int second = (DigraphState.row2 * c) + DigraphState.col1;
                            decoded[DigraphState.index] = table[first];
                            decoded[DigraphState.index + 1] = table[second];
                        }
                    }
                    DigraphState.index += 2;
                }
            }
            result = new String(decoded);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
