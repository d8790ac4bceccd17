/*
 * Maps requested class names onto classes of the Fyber SDK and reports that SDK's release version
 * to the BaseBridge it extends. resolveClass narrows a name by its hashCode, confirms it with
 * equals against a string built by decryptString, then a second switch turns the resulting index
 * into a Class or null. getHandlers supplies an empty handler map. The static fields lastIndex and
 * counter are shared by every instance and rewritten by several methods, always reduced modulo 128
 * so they stay within 0..127.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.View;

import com.fyber.Fyber;
import com.fyber.ads.internal.Offer;
import com.fyber.ads.ofw.OfferWallActivity;

import java.util.HashMap;
import java.util.Map;

public final class FyberBridge extends BaseBridge {

	// rolling counters mixed into the branch choices
	private static int lastIndex;
	private static int counter = 1;
	/**
	 * Key schedule for decryptString, which reads entries 0 through 17 of its own copy of this
	 * array.
	 */
	private static int[] keyTable = {};

	public FyberBridge(final String name) {
		super(name);
	}

	@SuppressWarnings("rawtypes")
	@Override
	final Class resolveClass(final String className) {
		// Stays -1 when no case matches, which the second switch turns into a null result.
		int classIndex = -1;

		// The hashCode switch means at most one equals comparison runs per call, and a matching
		// hash alone never sets classIndex.
		switch (className.hashCode()) {
		case -2030618966:
			// The second argument is how many characters of the decoded buffer are kept, built
			// from a platform call plus a constant.
			if (className.equals(decryptString(new int[]{}, (TextUtils.getOffsetBefore("", 0) + 35)).intern())) {
				lastIndex = (counter + 27) % 128;
				classIndex = 2;
			}
			break;
		case 68348604:
			if (className.equals(decryptString(new int[]{}, (android.os.Process.getGidForName("") + 6)).intern())) {
				counter = (lastIndex + 51) % 128;
				classIndex = 0;
			}
			break;
		case 76098108:
			if (className.equals(decryptString(new int[]{}, (5 - View.MeasureSpec.makeMeasureSpec(0, 0))).intern())) {
				lastIndex = (counter + 15) % 128;
				classIndex = 3;
			}
			break;
		case 701989717:
			if (className.equals(decryptString(new int[]{}, (TextUtils.getCapsMode("", 0, 0) + 17)).intern())) {
				counter = (lastIndex + 85) % 128;
				classIndex = 1;
			}
			break;
		default:
			break;
		}

		// Indices 1 and 2 both yield OfferWallActivity, so two different names resolve to the same
		// class.
		switch (classIndex) {
		case 0:
			return Fyber.class;
		case 1:
		case 2:
			return OfferWallActivity.class;
		case 3:
			return Offer.class;
		default:
			return null;
		}
	}

	@Override
	final Map<String, Handler> getHandlers() {
		// A new map is built on every call and returned with nothing in it.
		final Map<String, Handler> handlers = new HashMap<String, Handler>();
		// we have no handlers
		lastIndex = (counter + 85) % 128;
		return handlers;
	}

	@Override
	public final String getSdkVersion() {
		lastIndex = (counter + 51) % 128;
		final String version = Fyber.RELEASE_VERSION_STRING;
		final int next = lastIndex + 125;
		counter = next % 128;
		if (next % 2 != 0) {
			return version;
		}
		((FyberBridge) null).superHashCode();
		return version;
	}

	/**
	 * Decodes enc two ints at a time as one 64-bit block, running 16 Feistel-style rounds on the
	 * two 32-bit halves with keys[round] and IntArrayOps.substituteWord, then a final swap and XOR
	 * with keys[16] and keys[17]. Each block yields four chars, so the buffer is twice enc's
	 * length and is cut to length. The block loop reads offset + 1, so enc needs an even length.
	 * The lock is held because cursor, index and offset are static fields of IntArrayOps.
	 */
	private static String decryptString(final int[] enc, final int length) {
		if (enc.length == 0) return "";
		final String result;
		synchronized (IntArrayOps.lock) {
			final char[] state = new char[4];
			final char[] buffer = new char[enc.length << 1];
			// IntArrayOps.reverse is called on this copy before and after each block, so keyTable
			// itself is never modified.
			final int[] keys = keyTable.clone();
			for (IntArrayOps.offset = 0; IntArrayOps.offset < enc.length; IntArrayOps.offset += 2) {
				state[0] = (char) (enc[IntArrayOps.offset] >> 16);
				state[1] = (char) enc[IntArrayOps.offset];
				state[2] = (char) (enc[IntArrayOps.offset + 1] >> 16);
				state[3] = (char) enc[IntArrayOps.offset + 1];
				// Chars are unsigned 16-bit, so the halves rejoin exactly: 0x12345678 splits into
				// 0x1234 and 0x5678 and rebuilds as 0x12345678.
				IntArrayOps.cursor = (state[0] << 16) + state[1];
				IntArrayOps.index = (state[2] << 16) + state[3];
				IntArrayOps.reverse(keys);

				for (int round = 0; round < 16; ++round) {
					IntArrayOps.cursor ^= keys[round];
					IntArrayOps.index ^= IntArrayOps.substituteWord(IntArrayOps.cursor);

					final int temp = IntArrayOps.cursor;

					IntArrayOps.cursor = IntArrayOps.index;
					IntArrayOps.index = temp;
				}
				// The swap here cancels the swap made at the end of the last round.
				final int temp1 = IntArrayOps.cursor;

				IntArrayOps.cursor = IntArrayOps.index;
				IntArrayOps.index = temp1;
				IntArrayOps.index ^= keys[16];
				IntArrayOps.cursor ^= keys[17];
				// The unsigned shift keeps the sign bit from spreading into the high char.
				state[0] = (char) (IntArrayOps.cursor >>> 16);
				state[1] = (char) IntArrayOps.cursor;
				state[2] = (char) (IntArrayOps.index >>> 16);
				state[3] = (char) IntArrayOps.index;
				IntArrayOps.reverse(keys);
				buffer[IntArrayOps.offset << 1] = state[0];
				buffer[(IntArrayOps.offset << 1) + 1] = state[1];
				buffer[(IntArrayOps.offset << 1) + 2] = state[2];
				buffer[(IntArrayOps.offset << 1) + 3] = state[3];
			}
			// A length larger than the buffer makes the String constructor throw an index
			// exception.
			result = new String(buffer, 0, length);
		}
		return result;
	}

	/**
	 * Calls the superclass hashCode, skipping any override in this class.
	 */
	private int superHashCode() {
		return super.hashCode();
	}
}
