/*
 * Chooses between two rules by a condition: the condition is resolved against the request and
 * context, a truthy value runs the primary rule, and otherwise the secondary rule runs if present,
 * else a false Result is returned. toString joins decoded text fragments with the string forms of
 * the condition and both rules, and picks some fragments by whether a rule is a ChainedHandler.
 * equals and hashCode compare and combine the same three fields. Most methods also step two static
 * counters modulo 128, whose parity selects branches, and decode rebuilds text from static tables
 * under a shared lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class ConditionalResponder extends Rule {
    /**
     * seed is added to decode's firstChar argument to give the first character of each decoded
     * string.
     */
    private static int seed = 533948238;
    /**
     * stateIndex and tempIndex are shared by all instances; each update sets one from the other
     * plus a constant, modulo 128, so both stay in 0..127 and their parity picks a branch.
     */
    private static int stateIndex;
    private static int tempIndex = 1;
    private static short[] shortTable;
    /**
     * tableOffset is added to every table index in decode; the offsets callers pass sit close to
     * its negation, so 936829621 plus this value gives index 3.
     */
    private static int tableOffset = -936829618;
    /**
     * lengthOffset is added to the length argument, and also to a length read from the table.
     */
    private static int lengthOffset = 24;
    /**
     * byteTable is used whenever it is non-null, with shortTable only as the fallback; an empty
     * byteTable makes decode return at once.
     */
    private static byte[] byteTable = {};
    /**
     * condition decides the branch; primary runs for a truthy value, and secondary for any other
     * value, with null secondary handled in execute, toString, equals and hashCode.
     */
    private RuleSource condition;
    private Rule primary;
    private Rule secondary;

    public ConditionalResponder(RuleSource condition, Rule primary, Rule secondary) {
        this.condition = condition;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Result execute(Request scope, ExecutionContext executionContext) {
        // Only the truthiness of the resolved value matters, and the primary rule's Result is
        // returned unchanged.
        if (this.condition.resolve(scope, executionContext).isTruthy()) {
            int counter = tempIndex + 5;
            stateIndex = counter % 128;
            return this.primary.execute(scope, executionContext);
        }
        // This is the same test as secondary != null, since the ternary yields 92 only for a null
        // secondary.
        if ((this.secondary != null ? 13 : 92) != 92) {
            int counter = stateIndex + 101;
            tempIndex = counter % 128;
            if ((counter % 2 == 0 ? 0 : 1) != 0) {
                return this.secondary.execute(scope, executionContext);
            }
            Result result = this.secondary.execute(scope, executionContext);
            try {
                int trap = 51 / 0;
                return result;
            } catch (Throwable th) {
                throw th;
            }
        }
        // A non-truthy condition with no secondary rule gives a Result wrapping Boolean.FALSE
        // rather than null.
        Result ruleResult = new Result(Boolean.FALSE);
        int counter = tempIndex + 81;
        stateIndex = counter % 128;
        return ruleResult;
    }

    @Override
    public final String toString() {
        // The text is built in order: a decoded prefix, the condition, a decoded separator, a
        // fragment chosen by the primary rule's type, the primary rule, and, only for a non-null
        // secondary, three more fragments and the secondary rule.
        StringBuilder sb = new StringBuilder();
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        // Each decode call gets its five arguments from small arithmetic on platform calls; the
        // comparisons collapse a long or float result to -1, 0 or 1 before it adjusts the
        // constant.
        byte prefixKey = (byte) (-37 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
        int prefixStart = -533948133 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        short prefixDelta = (short) (TextUtils.indexOf("", '0', 0, 0) + 14);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        sb.append(decode(prefixKey, prefixStart, prefixDelta,
                936829618 - (complexToFraction > 0.0f ? 1 : complexToFraction == 0.0f ? 0 : -1),
                TextUtils.indexOf("", '0') - 19).intern());
        // Appending an object uses its toString, so a null condition appends the text null.
        sb.append(this.condition);
        byte thenKey = (byte) (43 - (byte) KeyEvent.getModifierMetaStateMask());
        int thenStart = -533948197 - ((android.os.Process.getThreadPriority(0) + 20) >> 6);
        float minVolume = AudioTrack.getMinVolume();
        short thenDelta = (short) ((minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1) - 27);
        int thenOffset = 936829621 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        long threadTime = SystemClock.currentThreadTimeMillis();
        sb.append(decode(thenKey, thenStart, thenDelta, thenOffset,
                (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 24).intern());
        // A ChainedHandler primary gets a different joining fragment from any other rule type.
        if (this.primary instanceof ChainedHandler) {
            int counter = tempIndex + 75;
            stateIndex = counter % 128;
            long uptimeMillis = SystemClock.uptimeMillis();
            sb.append(decode((byte) (95 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                    -533948206 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                    (short) (-1 - TextUtils.getOffsetAfter("", 0)),
                    (ViewConfiguration.getJumpTapTimeout() >> 16) + 936829621, Color.rgb(0, 0, 0) + 16777193).intern());
        } else {
            byte elseKey = (byte) (-9 - android.os.Process.getGidForName(""));
            float fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
            sb.append(decode(elseKey, -533948228 - (fraction > 0.0f ? 1 : fraction == 0.0f ? 0 : -1),
                    (short) (35 - KeyEvent.keyCodeFromString("")), TextUtils.lastIndexOf("", '0') + 936829622,
                    ExpandableListView.getPackedPositionChild(0L) - 22).intern());
        }
        sb.append(this.primary);
        // With no secondary rule, nothing is appended after the primary rule.
        if (this.secondary != null) {
            int counter = tempIndex + 13;
            stateIndex = counter % 128;
            // The ternary reduces to secondary instanceof ChainedHandler; the same test comes back
            // below, so both type-dependent fragments around the fixed middle fragment follow the
            // secondary rule's type.
            if ((this.secondary instanceof ChainedHandler ? 5 : 22) != 22) {
                int inner = tempIndex + 27;
                stateIndex = inner % 128;
                float volume = AudioTrack.getMinVolume();
                byte otherKey = (byte) (94 - (volume > 0.0f ? 1 : volume == 0.0f ? 0 : -1));
                int otherStart = -533948206 - (ViewConfiguration.getTapTimeout() >> 16);
                short otherDelta = (short) (View.combineMeasuredStates(0, 0) - 1);
                int otherOffset = 936829621 - ExpandableListView.getPackedPositionGroup(0L);
                float complexToFloat = TypedValue.complexToFloat(0);
                sb.append(decode(otherKey, otherStart, otherDelta, otherOffset,
                        (complexToFloat > 0.0f ? 1 : complexToFloat == 0.0f ? 0 : -1) - 23).intern());
            } else {
                byte otherKey = (byte) (-8 - TextUtils.getOffsetBefore("", 0));
                int otherStart = (ViewConfiguration.getMaximumFlingVelocity() >> 16) - 533948228;
                short otherDelta = (short) (35 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                sb.append(decode(otherKey, otherStart, otherDelta,
                        (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 936829621,
                        TextUtils.indexOf("", '0', 0) - 22).intern());
                int inner = stateIndex + 109;
                tempIndex = inner % 128;
            }
            // This middle fragment is appended for every non-null secondary, whatever its type.
            sb.append(decode((byte) (Color.green(0) + 122), -533948138 - (byte) KeyEvent.getModifierMetaStateMask(),
                    (short) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 85),
                    MotionEvent.axisFromString("") + 936829622, -20 - KeyEvent.keyCodeFromString("")).intern());
            if ((this.secondary instanceof ChainedHandler ? 1 : 0) != 0) {
                int inner = stateIndex + 45;
                tempIndex = inner % 128;
                float keyFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                byte lastKey = (byte) ((keyFraction > 0.0f ? 1 : keyFraction == 0.0f ? 0 : -1) + 94);
                int lastStart = -533948206 - View.resolveSizeAndState(0, 0, 0);
                short lastDelta = (short) (View.MeasureSpec.getMode(0) - 1);
                float offsetFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                sb.append(decode(lastKey, lastStart, lastDelta,
                        (offsetFraction > 0.0f ? 1 : offsetFraction == 0.0f ? 0 : -1) + 936829621,
                        -23 - TextUtils.getOffsetAfter("", 0)).intern());
            } else {
                sb.append(decode((byte) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) - 8),
                        -533948229 - TextUtils.indexOf("", '0', 0, 0), (short) (MotionEvent.axisFromString("") + 36),
                        KeyEvent.keyCodeFromString("") + 936829621, -23 - KeyEvent.normalizeMetaState(0)).intern());
            }
            // The secondary rule's own text always comes last, after its three fragments.
            sb.append(this.secondary);
        }
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        int counter = tempIndex + 57;
        stateIndex = counter % 128;
        int step;
        if (counter % 2 != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
            if (this == obj) {
                step = tempIndex + 111;
                stateIndex = step % 128;
                return true;
            }
        } else if (this == obj) {
            step = tempIndex + 111;
            stateIndex = step % 128;
            return true;
        }
        // Equality needs the exact same runtime class, so subclasses or other Rule types never
        // match; the fields are then compared one by one, null-safely, with two nulls counting as
        // equal.
        if (obj != null && getClass() == obj.getClass()) {
            ConditionalResponder other = (ConditionalResponder) obj;
            RuleSource ruleSource = this.condition;
            // A null condition matches only a null condition; otherwise the condition's equals
            // decides.
            if (ruleSource != null ? !ruleSource.equals(other.condition) : other.condition != null) {
                return false;
            }
            // The outer test is true when primary is null, and then other.primary must also be
            // null; a non-null primary defers to its equals, which receives other.primary even
            // when that is null.
            if ((this.primary != null ? 77 : 27) != 77) {
                if ((other.primary != null ? 1 : 41) != 41) {
                    return false;
                }
            } else {
                int next = stateIndex + 23;
                tempIndex = next % 128;
                if (!this.primary.equals(other.primary)) {
                    return false;
                }
            }
            Rule rule = this.secondary;
            Rule otherRule = other.secondary;
            // The secondary comparison gives the final answer, because condition and primary
            // already matched.
            if (rule != null) {
                return rule.equals(otherRule);
            }
            // With this secondary null, a non-null other secondary makes the objects unequal.
            if ((otherRule == null ? 1 : 0) != 1) {
                int next = stateIndex + 53;
                tempIndex = next % 128;
                return false;
            }
            return true;
        }
        // A null argument or an object of another class ends up here.
        int next = stateIndex + 61;
        tempIndex = next % 128;
        if ((next % 2 == 0 ? 37 : 58) != 58) {
            try {
                ((ConditionalResponder) null).baseHashCode();
                return false;
            } catch (Throwable th) {
                throw th;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int counter = tempIndex + 91;
        stateIndex = counter % 128;
        int parity = counter % 2;
        // fallback is any value other than 85, so the ternary in the result line picks 0 for a
        // null primary.
        int fallback = 25;
        int secondaryHash = 0;
        int conditionHash;
        hashCondition: {
            if (parity != 0) {
                RuleSource ruleSource = this.condition;
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
                // A null condition contributes 0 to the hash, matching equals, where two null
                // conditions are equal.
                if (ruleSource == null) {
                    conditionHash = 0;
                    break hashCondition;
                }
            } else if (this.condition == null) {
                conditionHash = 0;
                break hashCondition;
            }
            conditionHash = this.condition.hashCode();
            int next = stateIndex + 25;
            tempIndex = next % 128;
        }
        // Fields are combined with the usual multiplier 31 as (conditionHash * 31 + primaryHash) *
        // 31 + secondaryHash, with 0 for any null field, so objects equal under equals hash alike;
        // hashes 2, 3 and 5 give (2 * 31 + 3) * 31 + 5 = 2020.
        int result = (conditionHash * 31 + ((this.primary != null ? 85 : fallback) != 85 ? 0 : this.primary.hashCode())) * 31;
        // A null secondary leaves secondaryHash at 0.
        if ((this.secondary != null ? 1 : 0) != 0) {
            int next = stateIndex + 37;
            tempIndex = next % 128;
            if (next % 2 != 0) {
                secondaryHash = 1;
            }
            if (secondaryHash != 1) {
                secondaryHash = this.secondary.hashCode();
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                secondaryHash = this.secondary.hashCode();
            }
        }
        return result + secondaryHash;
    }

    // Rebuilds a hidden string from the static tables, one char at a time.
    private static String decode(byte key, int firstChar, short delta, int offset, int length) {
        // Only an empty byteTable returns early, before the lock is taken; a null byteTable falls
        // through to shortTable.
        if (byteTable != null && byteTable.length == 0) return "";
        String str;
        // The cursor and running character live in CharState's shared static fields, so the lock
        // keeps concurrent calls from mixing their state.
        synchronized (CharState.lock) {
            StringBuilder sb = new StringBuilder();
            // A length that becomes -1 after the offset is a marker: the real length is then read
            // from the entry at tableOffset + offset, and fromTable moves the character entries
            // one slot past it.
            length += lengthOffset;
            int fromTable;
            if (length == -1) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            if (fromTable != 0) {
                if (byteTable != null) {
                    // The sum with lengthOffset is narrowed to byte or short, matching the table's
                    // element type.
                    length = (byte) (byteTable[tableOffset + offset] + lengthOffset);
                } else {
                    length = (short) (shortTable[tableOffset + offset] + lengthOffset);
                }
            }
            // A length of zero or less appends nothing, so the result is empty.
            if (length > 0) {
                // Entries are read backwards: starting at offset + length - 2 + tableOffset +
                // fromTable and stepping down length - 1 times, the last read is at offset +
                // tableOffset + fromTable; for offset 5, length 3 and fromTable 0 the reads are at
                // tableOffset + 6, then tableOffset + 5.
                CharState.index = (offset + length) - 2;
                CharState.index += tableOffset;
                CharState.index += fromTable;
                CharState.flags = key;
                // The first character uses no table entry; it is firstChar plus seed, cast to
                // char.
                CharState.separator = (char) (firstChar + seed);
                sb.append(CharState.separator);
                CharState.delimiter = CharState.separator;
                for (CharState.length = 1; CharState.length < length; CharState.length++) {
                    if (byteTable != null) {
                        byte entry = byteTable[CharState.index];
                        CharState.index--;
                        // Each next character is the previous one plus the narrowed (entry +
                        // delta) XOR key, so the string is built from running differences; a
                        // previous char of 97 with entry 2, delta 1 and key 1 gives 97 + (3 ^ 1) =
                        // 99.
                        CharState.separator = (char) (CharState.delimiter + ((byte) (entry + delta) ^ CharState.flags));
                    } else {
                        short entry = shortTable[CharState.index];
                        CharState.index--;
                        CharState.separator = (char) (CharState.delimiter + ((short) (entry + delta) ^ CharState.flags));
                    }
                    sb.append(CharState.separator);
                    CharState.delimiter = CharState.separator;
                }
            }
            str = sb.toString();
        }
        return str;
    }

    /**
     * Returns the hash inherited from Rule, bypassing the field-based hashCode above.
     */
    private int baseHashCode() {
        return super.hashCode();
    }
}
