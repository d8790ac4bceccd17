/*
 * Implements the greater-or-equal test on the int result it is handed and decodes its operator
 * symbol from a char-pair string. decryptPairs undoes a sixteen-round keyed mix on each pair of
 * chars. It uses four static char keys and the shared FlagState fields under that class's lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

public final class GreaterOrEqualOperator extends ComparisonOperation {

    public GreaterOrEqualOperator(RuleSource leftAccessor, RuleSource rightAccessor, Endpoint endpoint) {
        super(leftAccessor, rightAccessor, endpoint);
    }

    @Override
    final boolean matchesResult(int compareResult) {
        int i = seedS + 23;
        seedR = i % 128;
        char c = '6';
        if (i % 2 == 0) {
            c = 'B';
        }
        // On this branch a result of 0 or 1 returns true, while -1 falls through to the later
        // return false.
        if(c=='6'){
            if(compareResult >= 0)
                return true;
        }else{
            try{
                Object[] obj = null;
                int length = obj.length;
            } catch(Throwable e){
                throw e;
            }
            if(compareResult >= 0)
                return true;
        }

        int i2 = seedS + 91;
        seedR = i2 % 128;
        char c2 = (char) ((i2 % 2) == 0 ? 0 : 1);

        if (c2 != 0) {
            return false;
        }
        try {
            Object[] objArr = null;
            int length = objArr.length;
            return false;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final String getSymbol() {
        int i = seedS + 111;
        seedR = i % 128;
        int length;
        if (i % 2 != 0) {
            length = TextUtils.indexOf("", "") + 2;
        } else {
            length = 4 % TextUtils.indexOf("", "");
        }
        return decryptPairs("\u4b75\ub83e", length).intern();
    }

    private static int seedS;

    private static int seedR = 1;

    private static char keyG = 37975;
    private static char keyH = 18698;
    private static char keyI = 43062;
    private static char keyJ = 48670;

    // Decodes a hidden string constant.
    private static String decryptPairs(String source, int mod) {
        // source must be non-null and of even length, because chars are read two at a time.
        char[] chars = (char[]) (source != null ? source.toCharArray() : source);
        synchronized (FlagState.lock) {
            char[] output = new char[chars.length];
            FlagState.count = 0;
            char[] pair = new char[2];
            while (FlagState.count < chars.length) {
                pair[0] = chars[FlagState.count];
                pair[1] = chars[FlagState.count + 1];
                int i2 = 58224;
                // Each round updates the second char from the first, then the first from the
                // second. The round value starts at 58224 and drops by 40503 per round, and each
                // result is cut to 16 bits by the char cast.
                for (int i3 = 0; i3 < 16; i3++) {
                    pair[1] = (char) (pair[1] - ((pair[0] + i2) ^ (((pair[0] << 4) + keyJ) ^ ((pair[0] >>> 5) + keyI))));
                    pair[0] = (char) (pair[0] - ((pair[1] + i2) ^ (((pair[1] << 4) + keyG) ^ ((pair[1] >>> 5) + keyH))));
                    i2 -= 40503;
                }
                output[FlagState.count] = pair[0];
                output[FlagState.count + 1] = pair[1];
                FlagState.count += 2;
            }
            // mod trims the result to that many chars.
            return new String(output, 0, mod);
        }
    }

}
