/*
 * Holds a session id, a ResultCode status, a token, a user id, an ordered set of tags and a JSON
 * object of extra strings, and exposes them through one name-based entry point. dispatch maps a
 * requested method name to an index, and a second switch calls the matching private getter or
 * setter, taking setter values from the first element of args. hasData and toJson read all fields
 * together, so values set by earlier dispatch calls decide what they report. The static decode
 * routines supply the names that dispatch compares against. The static counters stateIndex and
 * stateOffset are shared by all instances and are advanced as the accessors run.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileData extends ArgumentReader implements BridgeHandler {
    /**
     * addTag keeps this list free of empty strings and duplicates, in insertion order. getTags
     * hands out this same list, so a caller that changes it also changes what hasData and toJson
     * read.
     */
    private final List<String> tags = new ArrayList<String>();
    /**
     * Holds the label, version, timestamp and source strings under JsonKeys entries. toJson embeds
     * this object as one serialized string, and only when it has at least one key.
     */
    private final JSONObject extras = new JSONObject();
    /**
     * sessionId, token and userId are written only by their setters and may stay null. hasData
     * treats null and empty alike, because it checks them through TextUtils.isEmpty.
     */
    private String sessionId;
    /**
     * Stays null until it is set. toJson writes STATUS only when both this field and sessionId are
     * non-null, and dispatch index 2 returns null while it is unset.
     */
    private ResultCode status;
    private String token;
    private String userId;

    /**
     * Resolves a name in two steps. The hashCode switch narrows the name to one candidate, and
     * equals against a decoded name confirms it, so a different name with the same hash falls to
     * -1. The second switch then runs the handler: getters return their value, while setters and
     * unmatched names return null. Each setter reads its value from args index 0 through
     * getArgument, with the type it expects.
     */
    @Override
    public final Object dispatch(final String methodName, final List<Object> args, final CallContext context) {
        int methodIndex;
        switch (methodName.hashCode()) {
            case -2118395364:
                methodIndex = methodName.equals(decodeString(true, "", new int[]{}).intern()) ? 0 : -1;
                break;
            case -1836320845:
                if (!methodName.equals(decodeString(true, "", new int[]{}).intern())) {
                    methodIndex = -1;
                    break;
                }
                int i = stateOffset + 9;
                stateIndex = i % 128;
                methodIndex = i % 2 == 0 ? 88 : 9;
                break;
            case -1700761801:
                methodIndex = methodName.equals(decodeString(true, "", new int[]{}).intern()) ? 4 : -1;
                break;
            case -1409157227:
                methodIndex = methodName.equals(decodeKeyed(new int[]{}, 13 - View.MeasureSpec.getMode(0)).intern()) ? 8 : -1;
                break;
            case -1296571754: {
                float minVolume = AudioTrack.getMinVolume();
                // getMinVolume returns 0.0, so the sign term is 0 and the char count passed here
                // is 17.
                if (methodName.equals(decodeKeyed(new int[]{}, 17 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern())) {
                    int i2 = stateOffset + 57;
                    stateIndex = i2 % 128;
                    methodIndex = i2 % 2 == 0 ? 59 : 16;
                    break;
                }
                methodIndex = -1;
                break;
            }
            case -1247838300: {
                float complexToFloat = TypedValue.complexToFloat(0);
                if (methodName.equals(decodeKeyed(new int[]{}, (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 23).intern())) {
                    int i2 = stateOffset + 67;
                    stateIndex = i2 % 128;
                    methodIndex = i2 % 2 == 0 ? 58 : 19;
                    break;
                }
                methodIndex = -1;
                break;
            }
            case -1207642840:
                if (methodName.equals(decodeKeyed(new int[]{}, 14 - ExpandableListView.getPackedPositionChild(0L)).intern())) {
                    int i2 = stateIndex + 35;
                    stateOffset = i2 % 128;
                    methodIndex = 1;
                    break;
                }
                methodIndex = -1;
                break;
            case -1091371232: {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                methodIndex = methodName.equals(decodeKeyed(new int[]{}, 14 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)).intern()) ? 10 : -1;
                break;
            }
            case -869156349:
                methodIndex = methodName.equals(decodeKeyed(new int[]{}, 6 - TextUtils.getTrimmedLength("")).intern()) ? 21 : -1;
                break;
            case -772930430:
                // Color.rgb(0, 0, 0) puts alpha 0xFF in the top byte, giving -16777216, so the
                // char count passed here is -16777216 + 16777235 = 19.
                methodIndex = methodName.equals(decodeKeyed(new int[]{}, Color.rgb(0, 0, 0) + 16777235).intern()) ? 3 : -1;
                break;
            case -407028174:
                methodIndex = methodName.equals(decodeString(false, "", new int[]{}).intern()) ? 13 : -1;
                break;
            case -356418934:
                methodIndex = methodName.equals(decodeString(false, "", new int[]{}).intern()) ? 15 : -1;
                break;
            case -140869031:
                // The jump-tap timeout is a small millisecond value, so shifting it right by 16
                // gives 0 and the count stays 18.
                methodIndex = methodName.equals(decodeKeyed(new int[]{}, 18 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern()) ? 17 : -1;
                break;
            case 205499235:
                methodIndex = methodName.equals(decodeString(false, "", new int[]{}).intern()) ? 12 : -1;
                break;
            case 236043435:
                methodIndex = methodName.equals(decodeString(false, "", new int[]{}).intern()) ? 5 : -1;
                break;
            case 770797430:
                methodIndex = methodName.equals(decodeString(true, "", new int[]{}).intern()) ? 2 : -1;
                break;
            case 779164621:
                methodIndex = methodName.equals(decodeKeyed(new int[]{}, TextUtils.indexOf("", "", 0) + 18).intern()) ? 18 : -1;
                break;
            case 1308044955: {
                long uptimeMillis = SystemClock.uptimeMillis();
                // uptimeMillis is positive once the device is running, so the sign term is 1 and
                // the count is 12 - 1 = 11.
                methodIndex = methodName.equals(decodeKeyed(new int[]{}, 12 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern()) ? 7 : -1;
                break;
            }
            case 1396624783:
                if (methodName.equals(decodeString(true, null, new int[]{}).intern())) {
                    int i2 = stateOffset + 59;
                    stateIndex = i2 % 128;
                    methodIndex = 6;
                    break;
                }
                methodIndex = -1;
                break;
            case 1924460979:
                methodIndex = methodName.equals(decodeString(true, "", new int[]{}).intern()) ? 20 : -1;
                break;
            case 1964255575:
                methodIndex = methodName.equals(decodeKeyed(new int[]{}, ExpandableListView.getPackedPositionType(0L) + 21).intern()) ? 11 : -1;
                break;
            case 2056496294:
                if (methodName.equals(decodeString(true, "", new int[]{}).intern())) {
                    int i2 = stateOffset + 3;
                    stateIndex = i2 % 128;
                    methodIndex = i2 % 2 == 0 ? 30 : 14;
                    break;
                }
                methodIndex = -1;
                break;
            default:
                methodIndex = -1;
                break;
        }
        switch (methodIndex) {
            case 0:
                return getSessionId();
            case 1:
                setSessionId(getArgument(args, 0, String.class));
                break;
            case 2:
                // The null check keeps getCode from being called before any status has been set.
                // In that case the answer is null rather than a code.
                if (getStatus() != null) {
                    int i2 = stateOffset + 99;
                    stateIndex = i2 % 128;
                    if (i2 % 2 == 0) {
                        Integer code = getStatus().getCode();
                        int length = ((Object[]) null).length;
                        return code;
                    }
                    return getStatus().getCode();
                }
                return null;
            case 3:
                // The Integer argument is unboxed with intValue before ResultCode.fromCode maps
                // it. The stored status is whatever fromCode returns for that code.
                setStatus(ResultCode.fromCode(getArgument(args, 0, Integer.class).intValue()));
                break;
            case 4:
                return getToken();
            case 5:
                setToken(getArgument(args, 0, String.class));
                break;
            case 6:
                return getUserId();
            case 7:
                setUserId(getArgument(args, 0, String.class));
                break;
            case 8:
                return getTags();
            case 9:
                addTag(getArgument(args, 0, String.class));
                break;
            case 10:
                // The raw List reaches addTags through an unchecked conversion. Each element must
                // be a String when addTags hands it to addTag, otherwise iteration fails with a
                // ClassCastException.
                addTags(getArgument(args, 0, List.class));
                break;
            case 11:
                return getLabel();
            case 12:
                setLabel(getArgument(args, 0, String.class));
                break;
            case 13:
                return getVersion();
            case 14:
                setVersion(getArgument(args, 0, String.class));
                break;
            case 15:
                return getTimestamp();
            case 16:
                setTimestamp(getArgument(args, 0, String.class));
                break;
            case 17:
                return getSource();
            case 18:
                setSource(getArgument(args, 0, String.class));
                break;
            case 19:
                return getExtras();
            case 20:
                return hasData();
            case 21:
                return toJson();
            default:
                break;
        }
        return null;
    }

    private String getSessionId() {
        int i = stateOffset + 93;
        stateIndex = i % 128;
        String value;
        if (i % 2 != 0) {
            value = this.sessionId;
        } else {
            value = this.sessionId;
            ((ProfileData) null).superHashCode();
        }
        int i2 = stateIndex + 21;
        stateOffset = i2 % 128;
        return value;
    }

    private void setSessionId(String value) {
        int i = stateIndex + 79;
        stateOffset = i % 128;
        this.sessionId = value;
        int i3 = stateOffset + 123;
        stateIndex = i3 % 128;
    }

    private ResultCode getStatus() {
        int i = stateOffset + 111;
        stateIndex = i % 128;
        ResultCode resultCode = this.status;
        int i3 = stateIndex + 109;
        stateOffset = i3 % 128;
        return resultCode;
    }

    private void setStatus(ResultCode resultCode) {
        int i = stateIndex + 33;
        stateOffset = i % 128;
        this.status = resultCode;
        int i3 = stateIndex + 61;
        stateOffset = i3 % 128;
    }

    private String getToken() {
        int i = stateOffset + 19;
        stateIndex = i % 128;
        String value = this.token;
        int i3 = stateOffset + 109;
        stateIndex = i3 % 128;
        if (i3 % 2 != 0) {
            return value;
        }
        int length = ((Object[]) null).length;
        return value;
    }

    private void setToken(String value) {
        int i = stateOffset + 83;
        stateIndex = i % 128;
        this.token = value;
        int i3 = stateIndex + 47;
        stateOffset = i3 % 128;
        if (i3 % 2 == 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    private String getUserId() {
        int i = stateIndex + 107;
        stateOffset = i % 128;
        String value;
        if (i % 2 != 0) {
            value = this.userId;
            int i2 = 10 / 0;
        } else {
            value = this.userId;
        }
        int i3 = stateOffset + 33;
        stateIndex = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 57 / 0;
        }
        return value;
    }

    private void setUserId(String value) {
        int i = stateIndex + 41;
        stateOffset = i % 128;
        int i2 = i % 2;
        this.userId = value;
        if (i2 != 0) {
            ((ProfileData) null).superHashCode();
        }
        int i3 = stateIndex + 41;
        stateOffset = i3 % 128;
    }

    private List<String> getTags() {
        int i = stateOffset + 107;
        stateIndex = i % 128;
        List<String> list;
        if (i % 2 != 0) {
            list = this.tags;
        } else {
            list = this.tags;
            int i2 = 60 / 0;
        }
        return list;
    }

    /**
     * Skips values that are null or empty and values already in the list, so calling addTag("a")
     * twice leaves one "a". contains scans the whole list, so each add takes time linear in the
     * number of tags.
     */
    private void addTag(String value) {
        if (!TextUtils.isEmpty(value) && !this.tags.contains(value)) {
            int i = stateIndex + 125;
            stateOffset = i % 128;
            this.tags.add(value);
            int i3 = stateOffset + 71;
            stateIndex = i3 % 128;
        }
        int i5 = stateIndex + 15;
        stateOffset = i5 % 128;
    }

    /**
     * Sends each element through addTag, so the same filtering applies: ["a", "", "a", "b"] added
     * to an empty list leaves ["a", "b"]. newTags must be non-null, because iterator() is called
     * on it directly.
     */
    private void addTags(List<String> newTags) {
        int i = stateIndex + 13;
        stateOffset = i % 128;
        Iterator<String> iterator = newTags.iterator();
        while (iterator.hasNext()) {
            int i3 = stateOffset + 51;
            stateIndex = i3 % 128;
            if (i3 % 2 == 0) {
                addTag(iterator.next());
                int i4 = 87 / 0;
            } else {
                addTag(iterator.next());
            }
        }
    }

    /**
     * optString returns an empty string, not null, when the key is absent. Callers therefore
     * cannot tell an unset label from an empty one.
     */
    private String getLabel() {
        int i = stateIndex + 57;
        stateOffset = i % 128;
        String value;
        if (i % 2 != 0) {
            value = this.extras.optString(JsonKeys.LABEL);
            ((ProfileData) null).superHashCode();
        } else {
            value = this.extras.optString(JsonKeys.LABEL);
        }
        return value;
    }

    /**
     * JSONObject.put removes the key when the value is null, so passing null clears the label. A
     * JSONException is swallowed by returning early.
     */
    private void setLabel(String label) {
        int i = stateIndex + 119;
        stateOffset = i % 128;
        try {
            this.extras.put(JsonKeys.LABEL, label);
        } catch (JSONException e) {
            return;
        }
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    private String getVersion() {
        int i = stateOffset + 57;
        stateIndex = i % 128;
        String value = this.extras.optString(JsonKeys.VERSION);
        int i3 = stateIndex + 37;
        stateOffset = i3 % 128;
        return value;
    }

    /**
     * As in setLabel, a null value removes VERSION from extras. Removing a key also lowers
     * extras.length(), which toJson checks.
     */
    private void setVersion(String value) {
        int i = stateOffset + 29;
        stateIndex = i % 128;
        try {
            this.extras.put(JsonKeys.VERSION, value);
        } catch (JSONException e) {
            return;
        }
        int i3 = stateIndex + 123;
        stateOffset = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 23 / 0;
        }
    }

    /**
     * Returns the stored string typed as Object. As with the other extras getters, a missing key
     * yields an empty string.
     */
    private Object getTimestamp() {
        int i = stateOffset + 13;
        stateIndex = i % 128;
        String value = this.extras.optString(JsonKeys.TIMESTAMP);
        int i3 = stateIndex + 63;
        stateOffset = i3 % 128;
        if (i3 % 2 != 0) {
            ((ProfileData) null).superHashCode();
        }
        return value;
    }

    private void setTimestamp(String value) {
        int i = stateIndex + 61;
        stateOffset = i % 128;
        try {
            this.extras.put(JsonKeys.TIMESTAMP, value);
        } catch (JSONException e) {
            return;
        }
        if (i % 2 != 0) {
            int i2 = 88 / 0;
        }
    }

    private String getSource() {
        int i = stateIndex + 27;
        stateOffset = i % 128;
        String value;
        if (i % 2 != 0) {
            value = this.extras.optString(JsonKeys.SOURCE);
            int i2 = 9 / 0;
        } else {
            value = this.extras.optString(JsonKeys.SOURCE);
        }
        int i3 = stateIndex + 31;
        stateOffset = i3 % 128;
        if (i3 % 2 == 0) {
            return value;
        }
        int length = ((Object[]) null).length;
        return value;
    }

    private void setSource(String value) {
        int i = stateIndex + 45;
        stateOffset = i % 128;
        try {
            this.extras.put(JsonKeys.SOURCE, value);
        } catch (JSONException e) {
            return;
        }
        int i3 = stateOffset + 101;
        stateIndex = i3 % 128;
        if (i3 % 2 != 0) {
            return;
        }
        ((ProfileData) null).superHashCode();
    }

    /**
     * Returns the live extras object, not a copy. Keys a caller puts into it therefore show up in
     * the extras getters and in later toJson output.
     */
    private JSONObject getExtras() {
        int i = stateOffset + 103;
        stateIndex = i % 128;
        JSONObject json = this.extras;
        int i3 = stateOffset + 11;
        stateIndex = i3 % 128;
        return json;
    }

    /**
     * Returns true as soon as sessionId, token or userId is non-empty, checked in that order, or
     * when at least one tag exists; extras and status are not consulted. For example, all three
     * strings null with tags ["x"] gives true, while a label set only in extras gives false.
     */
    private Object hasData() {
        boolean result;
        int i = stateIndex + 49;
        stateOffset = i % 128;
        if (i % 2 != 0) {
            boolean empty = TextUtils.isEmpty(this.sessionId);
            ((ProfileData) null).superHashCode();
            if (!empty) {
                result = true;
                return result;
            }
        } else if (!TextUtils.isEmpty(this.sessionId)) {
            result = true;
            return result;
        }
        // This point is reached only when sessionId is null or empty.
        if (TextUtils.isEmpty(this.token)) {
            int i2 = stateIndex + 45;
            stateOffset = i2 % 128;
            if (TextUtils.isEmpty(this.userId) && this.tags.size() <= 0) {
                result = false;
            } else {
                result = true;
            }
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Builds a fresh object on every call, so the result is a snapshot that later setter calls do
     * not change. putOpt skips null values, so an unset token or userId simply leaves its key out.
     */
    private JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // sessionId and status are written as a pair: if either is null, neither LABEL nor
            // STATUS appears. In this outer object LABEL holds sessionId, while the extras object
            // uses the same key name for the label.
            if (this.sessionId != null && this.status != null) {
                int i = stateOffset + 101;
                stateIndex = i % 128;
                int i2 = i % 2;
                json.putOpt(JsonKeys.LABEL, this.sessionId);
                json.putOpt(JsonKeys.STATUS, this.status.getCode());
                if (i2 == 0) {
                    int length = ((Object[]) null).length;
                }
            }
            // token goes under VERSION and userId under TIMESTAMP. These are keys of the outer
            // object, separate from the keys of the same name inside extras.
            json.putOpt(JsonKeys.VERSION, this.token);
            json.putOpt(JsonKeys.TIMESTAMP, this.userId);
            // Tags are written as a JSONArray only when at least one exists, so an empty list
            // produces no SOURCE key rather than an empty array.
            if (this.tags.size() > 0) {
                json.putOpt(JsonKeys.SOURCE, new JSONArray(this.tags));
            }
            // When extras is empty the method ends here, so EXTRA is present only when extras
            // holds at least one key.
            if (this.extras.length() <= 0) {
                return json;
            }
        } catch (JSONException e) {
            // On a JSONException the method returns the object as filled so far rather than
            // failing the call.
            return json;
        }
        int i3 = stateIndex + 115;
        stateOffset = i3 % 128;
        int i4 = i3 % 2;
        try {
            // extras.toString() stores the extras as JSON text, so a reader has to parse the EXTRA
            // value again to reach its keys. The catch below again returns whatever has been
            // built.
            json.putOpt(JsonKeys.EXTRA, this.extras.toString());
        } catch (JSONException e) {
            return json;
        }
        if (i4 != 0) {
            int length = ((Object[]) null).length;
        }
        return json;
    }

    /**
     * decodeString copies a slice of this table, so the start offset plus the length in seedData
     * must fit inside it.
     */
    private static char[] charTable;
    /**
     * decodeKeyed clones this schedule on each call and reads the clone's entries 0 to 17, so when
     * it is non-empty it needs at least 18 entries.
     */
    private static int[] keySchedule;
    // Counters stirred by every accessor; on some parities the accessors take paths that throw
    private static int stateIndex;
    /**
     * Both counters are written only as a non-negative sum % 128, so they stay within 0 to 127.
     * stateOffset starts at the int default of 0, and stateIndex starts at 1.
     */
    private static int stateOffset;
    static {
        // With keySchedule empty, decodeKeyed returns at its length guard without reading the
        // schedule.
        charTable = new char[]{};
        keySchedule = new int[]{};
        stateIndex = 1;
    }

    // Decodes chars out of charTable
    // seedData[0] - start offset in charTable
    // seedData[1] - amount of chars
    // seedData[2] - value subtracted from every char
    // seedData[3] - rotation

    private static String decodeString(final boolean flag, final String str, final int... seedData)
    {
        // Works on a copy of the slice in a fixed order: optional bit-seeding from str, left
        // rotation by seedData[3], reversal when flag is true, then subtraction of seedData[2]
        // from every char. An empty seedData returns at once, before charTable or str is touched.
        if (seedData.length == 0) return "";
        try {
            // When str is non-null, each of its bytes drives one char in the seeding loop, so it
            // must encode to at least seedData[1] bytes.
            final byte[] bytes = (str != null ? str.getBytes("") : null);
            // CharRotationState.index is a shared static loop counter. The lock keeps concurrent
            // decodes from advancing each other's loops.
            synchronized(CharRotationState.lock)
            {
                final int firstRot = seedData[0];
                final int length = seedData[1];
                final int lastRot = seedData[2];
                final int secondRot = seedData[3];
                char[] original = new char[length];
                System.arraycopy(charTable, firstRot, original, 0, length);
                // Seed Bytes if specified
                if (bytes != null) {

                    // Each output char is the input char doubled, plus one when the matching byte
                    // equals 1, minus the previous output char. tmpXor carries that previous
                    // output and starts at 0.
                    char[] tmp = new char[length];
                    char tmpXor = 0;
                    for (CharRotationState.index = 0; CharRotationState.index < length; CharRotationState.index++) {
                        if ((int)(bytes[CharRotationState.index]) == 1) tmp[CharRotationState.index] = (char)((original[CharRotationState.index] << 1) + 1 - tmpXor);
                        else tmp[CharRotationState.index] = (char)((original[CharRotationState.index] << 1) - tmpXor);
                        tmpXor = tmp[CharRotationState.index];
                    }
                    original = tmp;

                }
                // Rotate if specified (secondRot first)
                if (secondRot > 0) {

                    // Rotates left by secondRot through a temporary copy: with length 5 and
                    // secondRot 2, "abcde" becomes "cdeab". secondRot must not exceed length, or
                    // the arraycopy bounds fail.
                    char[] tmp = new char[length];
                    System.arraycopy(original,0,tmp,0,length);
                    System.arraycopy(tmp,0,original,length - secondRot,secondRot);
                    System.arraycopy(tmp,secondRot,original,0,length - secondRot);

                }
                // Reverse Order if specified
                if (flag) {

                    char[] tmp = new char[length];
                    for (CharRotationState.index = 0; CharRotationState.index < length; ) tmp[CharRotationState.index] = original[length - (CharRotationState.index++) - 1];
                    original = tmp;
                }
                // Subtract lastRot from every char if specified
                if (lastRot > 0) for (CharRotationState.index = 0; CharRotationState.index < length; ) original[CharRotationState.index] = (char)(original[CharRotationState.index++] - seedData[2]);
                // Create a string out of the resulting decoded chars and return it

                return new String(original);

            }
        } catch (Throwable undeclared) {
            // Any failure, checked or unchecked, passes through sneakyRethrow unchanged. Callers
            // therefore see the original exception type even though the method declares no throws
            // clause.
            throw sneakyRethrow(undeclared);
        }

    }

    // Integer Decoding Functions
    // blocks - encrypted blocks, two ints each
    // charAmount - amount of chars to keep

    private static String decodeKeyed(final int[] blocks, final int charAmount)
    {
        // Empty blocks or an empty keySchedule return before the lock is taken. Each pair of ints
        // in blocks is one 64-bit block that yields four 16-bit chars. An odd length makes the
        // last pair read past the end of the array and throw.
        if (blocks.length == 0 || keySchedule.length == 0) return "";
        // IntArrayOps.offset, cursor and index are shared statics that serve as the loop position
        // and the two halves of the block. For that reason the whole decode runs under a single
        // lock.
        synchronized(IntArrayOps.lock)
        {
            // Create a copy of the key schedule and work with it
            final int[] blowfishKey = keySchedule.clone();

            // blockChars is scratch space for one block and is reused on every iteration.
            // resultChars holds two chars per int, so 4 ints give 8 chars.
            final char[] blockChars = new char[4];
            final char[] resultChars = new char[blocks.length << 1];
            // Decode the integers
            for (IntArrayOps.offset = 0; IntArrayOps.offset < blocks.length; IntArrayOps.offset += 2) {

                // Split the 32bit integer into 16bit chars
                blockChars[0] = (char) (blocks[IntArrayOps.offset] >> 16);
                blockChars[1] = (char) (blocks[IntArrayOps.offset]);
                blockChars[2] = (char)(blocks[IntArrayOps.offset + 1] >> 16);
                blockChars[3] = (char)(blocks[IntArrayOps.offset + 1]);

                // Rebuilds each half from its two chars. The high char shifted back up plus the
                // zero-extended low char restores the same 32 bits that were split above.
                IntArrayOps.cursor = (blockChars[0] << 16) + blockChars[1];
                IntArrayOps.index = (blockChars[2] << 16) + blockChars[3];

                // Start processing
                IntArrayOps.reverse(blowfishKey);
                // Runs sixteen rounds: XOR a key word into cursor, mix substituteWord of cursor
                // into index, then swap the halves. The swap after the last round is undone below,
                // before the final XORs with entries 16 and 17.
                for (int i = 0; i < 16; i++) {
                    IntArrayOps.cursor = IntArrayOps.cursor ^ blowfishKey[i];
                    IntArrayOps.index = IntArrayOps.substituteWord(IntArrayOps.cursor) ^ IntArrayOps.index;

                    // Swap Variables
                    int temp = IntArrayOps.cursor;
                    IntArrayOps.cursor = IntArrayOps.index;
                    IntArrayOps.index = temp;
                }
                // Undo last swap
                int temp = IntArrayOps.cursor;
                IntArrayOps.cursor = IntArrayOps.index;
                IntArrayOps.index = temp;


                // The final XORs use entries 16 and 17 of the reversed clone, which is why the
                // schedule needs at least 18 entries.
                IntArrayOps.index = IntArrayOps.index ^ blowfishKey[16];
                IntArrayOps.cursor = IntArrayOps.cursor ^ blowfishKey[17];

                int x = (IntArrayOps.cursor);
                int y = (IntArrayOps.index);

                blockChars[0] = (char)(IntArrayOps.cursor >>> 16);
                blockChars[1] = (char) (IntArrayOps.cursor);
                blockChars[2] = (char)(IntArrayOps.index >>> 16);
                blockChars[3] = (char)(IntArrayOps.index);

                // Reversing the clone again restores its order, so every block starts its rounds
                // from the same key arrangement.
                IntArrayOps.reverse(blowfishKey);
                // Finished, insert the characters into the result array
                resultChars[IntArrayOps.offset << 1] = (char)blockChars[0];

                resultChars[(IntArrayOps.offset << 1) + 1] = (char)blockChars[1];
                resultChars[(IntArrayOps.offset << 1) + 2] = (char)blockChars[2];
                resultChars[(IntArrayOps.offset << 1) + 3] = (char)blockChars[3];





            }
            // Keeps the first charAmount chars. A charAmount larger than blocks.length * 2 throws
            // StringIndexOutOfBoundsException, and a smaller one drops the trailing chars.
            String result = new String(resultChars,0,charAmount);

            // Return the result
            return result;
        }

    }
    /**
     * The cast to T is unchecked and erased at runtime, so the Throwable is rethrown as it is,
     * with no checked-exception declaration needed. The RuntimeException return type only lets
     * callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
