/*
 * Gathers facts about the host app: whether a permission is granted, package data written into a
 * caller-supplied JSON object, the version name, and which of two classes is present on the
 * classpath. Every JSON key, log tag, log message and probed class name comes from one of two
 * private decoders, decodeBlocks or decodeChars. Each decoder holds the lock of its helper class
 * (CipherState or CharCipher) while it works, because the loop counters and halves live in static
 * fields there and concurrent calls would overwrite them.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static methods for gathering static data about application
 *
 */
public final class AppInfo {

  /**
   * Round keys for decodeBlocks; entries 0 to 15 are used once per round and 16 and 17 for the
   * final mix, and each call works on a clone.
   */
  private static int[] blockKeys = {};
  /**
   * Seed for CharCipher.decode, also multiplied by each character's position in decodeChars.
   */
  private static long charKey = -8153166045727758380L;

  /**
   * Granted counts whether the permission is held by the calling process over IPC or by this one.
   */
  public static boolean hasPermission(Context context, String permission) {
    return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * Adds the package name, installer package name, version code, version name and app name
   * to the given json object.
   *
   * @param packageInfoJson the json object that receives the package data
   */
  public static void putPackageInfo(Context context, JSONObject packageInfoJson) {
    // One tag is shared by every log call below.
    final String logTag = decodeBlocks(new int[]{}, 8 - (ViewConfiguration.getEdgeSlop() >> 16)).intern();
    final String packageName = context.getPackageName();
    try {
      String packageNameKey = decodeBlocks(new int[]{}, 2 - Color.argb(0, 0, 0, 0)).intern();
      packageInfoJson.put(packageNameKey, packageName);
    } catch (JSONException e) {
      Logger.log(logTag, decodeBlocks(new int[]{}, Long.compare(ExpandableListView.getPackedPositionForGroup(0), 0L) + 34).intern(), e);
    }
    PackageManager packageManager = context.getPackageManager();
    // Each field sits in its own try block, so a failure on one still lets the later fields be
    // written; a null installer name makes JSONObject.put remove the key.
    try {
      String installerPackageName = packageManager.getInstallerPackageName(packageName);
      String installerPackageNameKey = decodeChars("", 1 - Long.compare(android.os.Process.getElapsedCpuTime(), 0L)).intern();
      packageInfoJson.put(installerPackageNameKey, installerPackageName);
    } catch (JSONException e) {
      Logger.log(logTag, decodeChars("", View.MeasureSpec.makeMeasureSpec(0, 0)).intern() + e.getLocalizedMessage());
    }
    try {
      PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
      int versionCode = packageInfo.versionCode;

      String versionCodeKey = decodeBlocks(new int[]{}, 2 - TextUtils.indexOf("", "", 0, 0)).intern();
      // The version code is stored as a string, not a number.
      packageInfoJson.put(versionCodeKey, Integer.toString(versionCode));

      String versionName = packageInfo.versionName;
      String versionNameKey = decodeBlocks(new int[]{}, android.os.Process.getGidForName("") + 3).intern();
      packageInfoJson.put(versionNameKey, versionName);
    } catch (PackageManager.NameNotFoundException e) {
      String errorMsg = decodeBlocks(new int[]{}, (android.os.Process.myTid() >> 22) + 33).intern() + packageName
          + decodeChars("", android.os.Process.getThreadPriority(0) + 20 >> 6).intern() + e.getLocalizedMessage();
      Logger.log(logTag, errorMsg);
    } catch (JSONException e) {
      Logger.log(logTag,
          decodeBlocks(new int[]{}, (ViewConfiguration.getTapTimeout() >> 16) + 46).intern()
              + e.getLocalizedMessage());
    }
    // The label is read only after getApplicationInfo succeeds, since it needs the
    // ApplicationInfo.
    try {
      ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
      CharSequence applicationLabel = packageManager.getApplicationLabel(appInfo);
      String applicationLabelStr = applicationLabel.toString();
      String appNameKey = decodeBlocks(new int[]{}, 2 - Gravity.getAbsoluteGravity(0, 0)).intern();
      packageInfoJson.put(appNameKey, applicationLabelStr);
    } catch (PackageManager.NameNotFoundException e) {
      Logger.log(logTag,
          decodeBlocks(new int[]{}, 33 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern()
              + packageName
              + decodeChars("", -1 - TextUtils.lastIndexOf("", '0', 0, 0)).intern()
              + e.getLocalizedMessage());
    } catch (JSONException e) {
      Logger.log(logTag,
          decodeChars("", ViewConfiguration.getMaximumFlingVelocity() >> 16).intern() + e.getLocalizedMessage());
    }
  }

  /**
   * Gets the app version name from the app's PackageManager.
   * Returns null if the package is not found.
   */
  public static String getVersionName(Context context) {
    PackageManager packageManager = context.getPackageManager();
    String packageName = context.getPackageName();
    // Ends up null on a missing package, and can also be null when the package has no versionName
    // set.
    String versionName;
    try {
      PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
      versionName = packageInfo.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      Logger.log(decodeBlocks(new int[]{}, TextUtils.lastIndexOf("", '0') + 9).intern(),
          decodeBlocks(new int[]{}, 32 - TextUtils.indexOf("", '0', 0, 0)).intern()
              + packageName + decodeChars("", View.MeasureSpec.makeMeasureSpec(0, 0)).intern() + e.getLocalizedMessage());
      versionName = null;
    }
    return versionName;
  }

  /**
   * Probes are tried in order and the first class that loads decides the result; if neither loads,
   * a third fixed label is returned.
   */
  public static String detectFramework() {
    try {
      Class.forName(decodeBlocks(new int[]{}, (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 30).intern());
      return decodeChars("", View.getDefaultSize(0, 0)).intern();
    } catch (ClassNotFoundException exception) {
      try {
        Class.forName(decodeBlocks(new int[]{}, 60 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern());
        return decodeChars("", -1 - TextUtils.lastIndexOf("", '0', 0, 0)).intern();
      } catch (ClassNotFoundException ex) {
        return decodeChars("", ViewConfiguration.getLongPressTimeout() >> 16).intern();
      }
    }
  }

  // Decodes a string stored as pairs of 32-bit blocks run through a 16-round Feistel cipher.
  private static String decodeBlocks(int[] data, int length) {
    // Empty input returns at once without taking the lock; otherwise ints are read in pairs, so
    // data is expected to have an even length.
    if (data.length == 0) return "";
    String result;
    synchronized (CipherState.lock) {
      char[] block = new char[4];
      char[] out = new char[data.length << 1];
      // Cloning keeps whatever prepareKeys does to the keys from touching the static blockKeys.
      int[] keys = (int[]) blockKeys.clone();
      CipherState.index = 0;
      while (CipherState.index < data.length) {
        block[0] = (char) (data[CipherState.index] >> 16);
        block[1] = (char) data[CipherState.index];
        block[2] = (char) (data[CipherState.index + 1] >> 16);
        block[3] = (char) data[CipherState.index + 1];
        CipherState.left = (block[0] << 16) + block[1];
        CipherState.right = (block[2] << 16) + block[3];
        // Called once before and once after each block, so each pair of ints sees the key array as
        // left by the previous block.
        CipherState.prepareKeys(keys);
        // Each round XORs the left half with a round key, feeds it through feistel into the right
        // half, then swaps the halves.
        for (int round = 0; round < 16; round++) {
          CipherState.right = CipherState.feistel(CipherState.left ^= keys[round]) ^ CipherState.right;
          int swap = CipherState.left;
          CipherState.left = CipherState.right;
          CipherState.right = swap;
        }
        // Undoes the last round's swap, then mixes in keys 16 and 17, so the output halves are
        // left then right.
        int swap = CipherState.left;
        CipherState.left = CipherState.right;
        CipherState.right = swap;
        CipherState.right = swap ^ keys[16];
        CipherState.left ^= keys[17];
        block[0] = (char) (CipherState.left >>> 16);
        block[1] = (char) CipherState.left;
        block[2] = (char) (CipherState.right >>> 16);
        block[3] = (char) CipherState.right;
        CipherState.prepareKeys(keys);
        out[CipherState.index << 1] = block[0];
        out[(CipherState.index << 1) + 1] = block[1];
        out[(CipherState.index << 1) + 2] = block[2];
        out[(CipherState.index << 1) + 3] = block[3];
        CipherState.index += 2;
      }
      // Each int yields two chars, so out holds 2 × data.length chars; length trims trailing
      // padding, for example 4 ints give 8 chars and length 6 keeps the first 6.
      result = new String(out, 0, length);
    }
    return result;
  }

  // Decodes a string whose characters are XOR-masked with a key derived from charKey.
  private static String decodeChars(String encoded, int length) {
    // A null input goes to CharCipher.decode as null, while an empty one returns at once.
    char[] chars = encoded != null ? encoded.toCharArray() : null;
    if (chars != null && chars.length == 0) return "";
    String result;
    synchronized (CharCipher.lock) {
      char[] decoded = CharCipher.decode(charKey, chars, length);
      // The first four decoded chars act as a per-string mask and are not part of the result.
      CharCipher.index = 4;
      while (CharCipher.index < decoded.length) {
        CharCipher.offset = CharCipher.index - 4;
        // For index 5, offset is 1, so the char is XORed with decoded[1] and with charKey × 1 cut
        // to 16 bits; index 9 reuses decoded[1] with charKey × 5.
        decoded[CharCipher.index] = (char) (int) (decoded[CharCipher.index] ^ decoded[CharCipher.index % 4] ^ CharCipher.offset * charKey);
        CharCipher.index++;
      }
      // Drops the four mask chars, so the result is four shorter than decoded.
      result = new String(decoded, 4, decoded.length - 4);
    }
    return result;
  }
}
