/*
 * Measures how long a source has spent active and in the background, then folds those durations
 * into a JSON payload. The constructor registers a callback with SdkHub. When that callback runs,
 * it reads stamps from AppBackgroundDetector and sets isActive and both durations, so mergeJson
 * does nothing before then. mergeJson calls mergeDurations, which picks the active or the
 * background figure through its sameSession flag and passes that flag on to writeActiveDuration
 * and mergeSavedTime. JSON keys come from the static decoders at the bottom, which share locked
 * static state.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

final class ElapsedTimeTracker {
  private int sourceId;

  /**
   * Stays null until the SdkHub callback runs, and mergeJson checks it so that nothing is merged
   * before any durations exist.
   */
  Boolean isActive = null;

  /**
   * Both durations are measured up to the same instant: the current stamp, or the last background
   * stamp when the app is inactive.
   */
  long activeDuration;
  long backgroundDuration;
  long lastActiveStamp;
  long lastBackgroundStamp;

  ElapsedTimeTracker(int sourceId) {
    this.sourceId = sourceId;

    SdkHub.getInstance().register(new Callback() {
      @Override
      public void onReady() {
        AppBackgroundDetector detector = AppBackgroundDetector.current;

        // A zero current stamp marks the inactive case. For example, current 10000, last active
        // 4000 and last background 7000 give an active duration of 6000 and a background duration
        // of 3000.
        long now = detector.getCurrentStamp();
        if (now != 0) {
          isActive = true;
        } else {
          isActive = false;
          // Using the last background stamp as now makes backgroundDuration zero in this case.
          now = detector.getLastBackgroundStamp();
          ErrorReporter.report(decodeReversed(null, null, View.resolveSizeAndState(0, 0, 0) + 127, "").intern(), decodeReversed(null, null, 127 - (ViewConfiguration.getWindowTouchSlop() >> 8), "").intern(), null, false);
        }

        lastActiveStamp = detector.getLastActiveStamp();
        lastBackgroundStamp = detector.getLastBackgroundStamp();
        activeDuration = now - lastActiveStamp;
        backgroundDuration = now - lastBackgroundStamp;
      }
    });
  }

  /**
   * Returns true only when the payload had no timing keys, the callback has run and mergeDurations
   * finished without throwing. Any exception is reported and gives false.
   */
  final boolean mergeJson(JSONObject data) {
    if (!hasTimingData(data) && isActive != null) {
      try {
        mergeDurations(data);
        return true;
      } catch (Exception e) {
        ErrorReporter.report(decrypt("", 20 - TextUtils.indexOf("", '0')).intern(), decrypt("", (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 25).intern(), e, false);
      }
    }

    return false;
  }

  private void mergeDurations(JSONObject data) {
    boolean sameSession;
    long duration;

    try {
      // The source id defaults to 1 when absent. A payload from another source whose stamp gap is
      // also outside tolerance gets the background figure, and any other payload gets the active
      // one.
      if (data.optInt(decryptWithKey(-2055677829 - View.combineMeasuredStates(0, 0), "\0\0\0\0", (char) (Color.blue(0) + 5889), "", "").intern(), 1) != sourceId
              && !isWithinTolerance(data)) {
        sameSession = false;
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // Adds the stored value to backgroundDuration, so 3000 tracked plus 2000 stored writes
        // 5000 under DURATION_KEY.
        duration = backgroundDuration + data.optLong(decrypt("", 3 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)).intern());


        data.put(decrypt("", Color.blue(0) + 3).intern(), backgroundDuration);
      } else {
        sameSession = true;
        duration = activeDuration + data.optLong(decrypt("", (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 2).intern());


        data.put(decryptWithKey(2132138892 - ImageFormat.getBitsPerPixel(0), "\0\0\0\0", (char) (47851 + TextUtils.indexOf("", '0', 0)), "", "").intern(), activeDuration);
      }

      data.put(AndroidConstants.DURATION_KEY, duration);

      // Only the inactive case writes a false flag into the payload.
      if (!isActive) {
        int hash = TextUtils.getTrimmedLength("") + 1250482704;

        long uptime = SystemClock.uptimeMillis();
        data.put(decryptWithKey(hash, "\0\0\0\0", (char) (56280 - (uptime < 0 ? -1 : uptime == 0 ? 0 : 1)), "", "").intern(), false);
      }
    } catch (JSONException e) {
      // A JSON failure returns here before writeActiveDuration and mergeSavedTime, so those two
      // run only after every write above has succeeded.
      return;
    }

    writeActiveDuration(data, sameSession);
    mergeSavedTime(data, sameSession);
  }

  private static boolean hasTimingData(JSONObject data) {
    float maxVolume = AudioTrack.getMaxVolume();
    return data.has(decryptWithKey( 2132138893 - View.MeasureSpec.getSize(0), "\0\0\0\0", (char) (47851 - (maxVolume > 0 ? 1 : maxVolume == 0 ? 0 : -1)), "", "").intern())
            || data.has(decrypt("", TextUtils.getOffsetAfter("", 0) + 3).intern());
  }

  private void writeActiveDuration(JSONObject data, boolean sameSession) {
    // Nothing is written unless the payload already carries this key.
    if (!(data.has(decrypt("", 3 - (ViewConfiguration.getScrollBarSize() >> 8)).intern()))) {
      return;
    }

    // The stored total grows by whichever duration the sameSession flag selected in
    // mergeDurations.
    long total = !sameSession
                    ? data.optLong(decrypt("", Color.rgb(0, 0, 0) + 16777219).intern()) + backgroundDuration
                    : data.optLong(decrypt("", TextUtils.getTrimmedLength("") + 3).intern()) + activeDuration;
    try {
      float length = PointF.length(0, 0);
      data.put(decrypt("", length > 0 ? 4 : length == 0 ? 3 : 2).intern(), total);
    } catch (JSONException e) {

    }
  }

  /**
   * Works on a nested object. A missing object, or a saved value of zero or less, leaves the
   * payload unchanged.
   */
  private void mergeSavedTime(JSONObject data, boolean sameSession) {
    try {
      JSONObject savedTime = data.optJSONObject(decryptWithKey(TextUtils.getTrimmedLength("") + 863476391, "\0\0\0\0", (char) (KeyEvent.getMaxKeyCode() >> 16), "", "").intern());
      if (savedTime == null) {
        return;
      }
      Long sum = null;
      if (sameSession) {
        long saved = savedTime.optLong(decrypt("", 1 + ((android.os.Process.getThreadPriority(0) + 20) >> 6)).intern());
        if (saved > 0) {
          sum = saved + activeDuration;
        }
      } else {
        long saved = savedTime.optLong(decrypt("", 1 - TextUtils.getOffsetBefore("", 0)).intern());
        if (saved > 0) {
          sum = saved + backgroundDuration;
        }
      }

      if (sum != null) {
        savedTime.put(decrypt("", -ImageFormat.getBitsPerPixel(0)).intern(), sum);
      }

    } catch (JSONException e) {

    }
  }

  // True when the stamp gap in the data differs from the tracked gap by at most 10.
  private boolean isWithinTolerance(JSONObject data) {
    // For example, a tracked gap of 500 and a payload gap of 508 differ by 8 and pass, while a
    // payload gap of 515 differs by 15 and fails.
    return Math.abs((lastBackgroundStamp - lastActiveStamp) - (data.optLong(decrypt("", Color.alpha(0) + 3).intern()) - data.optLong(decrypt("", ImageFormat.getBitsPerPixel(0) + 3).intern()))) <= 10;
  }

  /**
   * keyA and the two cipher fields are XORed into every output char of decryptWithKey, and keyB to
   * keyE are the round keys of decrypt.
   */
  private static char keyA = 24311;

  private static long cipherState;
  private static int cipherOffset;
  private static char keyB = (char) 47359;
  private static char keyC = (char) 2285;
  private static char keyD = (char) 48988;
  private static char keyE = (char) 37363;
  /**
   * Decodes chars in pairs, running 16 rounds that undo each half using shifted copies of the
   * other half, the round keys and a sum lowered by 40503 per round. It then returns the first
   * region chars. The input length must be even, because each step reads positions count and count
   * + 1. The counter is a shared static, hence the lock.
   */
  private static String decrypt(String s, int region) {
    if (s.isEmpty()) return "";
    char[] chars;
    if (s != null) {
      chars = s.toCharArray();
    } else {
      chars = null;
    }
    synchronized (FlagState.lock) {
      char[] output = new char[chars.length];
      FlagState.count = 0;

      int sum;
      char[] buffer;
      for (buffer = new char[2]; FlagState.count < chars.length; FlagState.count += 2) {
        buffer[0] = chars[FlagState.count];
        buffer[1] = chars[FlagState.count + 1];
        int i = 0;
        sum = 58224;
        while (i < 16) {
          buffer[1] -= (buffer[0] + sum ^ (buffer[0] << 4) + keyC ^ (buffer[0] >>> 5) + keyB);
          buffer[0] -= (buffer[1] + sum ^ (buffer[1] << 4) + keyD ^ (buffer[1] >>> 5) + keyE);
          sum -= 40503;
          i++;
        }
        output[FlagState.count] = buffer[0];
        output[FlagState.count + 1] = buffer[1];
      }
      return new String(output, 0, region);
    }
  }

  /**
   * Builds a keystream from two four-char seeds. Each step multiplies a seed char by 32718 and
   * adds a carry char, then keeps the remainder mod 65535 as the next stream char and the quotient
   * as the new carry. Both seeds are cloned before being changed, and both need at least four
   * chars because indices are taken mod 4.
   */
  private static String decryptWithKey(int initialValue, String keyString, char key, String inputString, String fixedKey) {
    if (inputString.isEmpty()) return "";
    char[] key2;
    char[] input;
    char[] initialKey;
    if (fixedKey != null) {
      key2 = fixedKey.toCharArray();
    } else {
      key2 = null;
    }
    if (inputString != null) {
      input = inputString.toCharArray();
    } else {
      input = null;
    }
    if (keyString != null) {
      initialKey = keyString.toCharArray();
    } else {
      initialKey = null;
    }
    synchronized(KeyStreamDecodeState.lock) {
      char[] buffer = (char[])key2.clone();
      char[] stateBuffer = (char[])initialKey.clone();
      buffer[0] = (char)(key ^ (int)buffer[0]);
      stateBuffer[2] = (char)((int)stateBuffer[2] + initialValue);
      int length = input.length;
      char[] output = new char[length];
      for(KeyStreamDecodeState.index = 0; KeyStreamDecodeState.index < length; ++KeyStreamDecodeState.index) {
        int state1 = (KeyStreamDecodeState.index + 2) % 4;
        int state2 = (KeyStreamDecodeState.index + 3) % 4;
        int outputValue = 32718 * buffer[KeyStreamDecodeState.index % 4] + (int)stateBuffer[state1];
        KeyStreamDecodeState.streamChar = (char)(outputValue % 65535);
        stateBuffer[state2] = (char)((32718 * buffer[state2] + (int)stateBuffer[state1]) / 65535);
        buffer[state2] = KeyStreamDecodeState.streamChar;
        // Each input char is XORed with the new stream char and with the static key fields.
        output[KeyStreamDecodeState.index] = (char) (input[KeyStreamDecodeState.index] ^ (int) buffer[state2] ^ cipherState ^ cipherOffset ^ keyA);
      }
      return new String(output);
    }
  }

  private static boolean useBytes = true;
  private static boolean useChars = true;
  private static int reverseBase = 129;
  private static char[] reverseTable = {};

  // Decodes a string by looking up its codes in reverse order in the lookup table.
  private static String decodeReversed(int[] codes, String charsText, int offset, String bytesText) {
    // Each code is shifted by offset, looked up in reverseTable, and has reverseBase subtracted.
    // Byte input adds offset, while char and int input subtract it.
    if ("".equals(bytesText)) return "";
    try {
      byte[] bytes = bytesText != null ? bytesText.getBytes("") : null;
      char[] chars = charsText != null ? charsText.toCharArray() : null;
      synchronized (ReverseDecodeState.lock) {
        char[] table = reverseTable;
        int base = reverseBase;
        // useBytes is tested first, so the char and int paths are reached only when it is false.
        if (useBytes) {
          char[] output = new char[ReverseDecodeState.length = bytes.length];
          ReverseDecodeState.index = 0;
          while (ReverseDecodeState.index < ReverseDecodeState.length) {
            output[ReverseDecodeState.index] = (char) (table[bytes[ReverseDecodeState.length - 1 - ReverseDecodeState.index] + offset] - base);
            ReverseDecodeState.index++;
          }
          return new String(output);
        }
        if (useChars) {
          char[] output = new char[ReverseDecodeState.length = chars.length];
          ReverseDecodeState.index = 0;
          while (ReverseDecodeState.index < ReverseDecodeState.length) {
            output[ReverseDecodeState.index] = (char) (table[chars[ReverseDecodeState.length - 1 - ReverseDecodeState.index] - offset] - base);
            ReverseDecodeState.index++;
          }
          return new String(output);
        }
        char[] output = new char[ReverseDecodeState.length = codes.length];
        ReverseDecodeState.index = 0;
        while (ReverseDecodeState.index < ReverseDecodeState.length) {
          output[ReverseDecodeState.index] = (char) (table[codes[ReverseDecodeState.length - 1 - ReverseDecodeState.index] - offset] - base);
          ReverseDecodeState.index++;
        }
        return new String(output);
      }
    } catch (Throwable thrown) {
      // Any failure, including a checked one from getBytes, is rethrown as it is, without
      // wrapping.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * The cast to T is erased at runtime, so a checked Throwable escapes without a throws clause.
   * The RuntimeException return type only lets callers write throw before the call.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
