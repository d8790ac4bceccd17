/*
 * Maps requested class names onto classes of the maio SDK, reports that SDK's version, and exposes
 * one handler that installs a MaioAdsListenerInterface on MaioAds. resolveClass narrows a name by
 * its hashCode, confirms it with equals against a decoded string, then maps an index to a Class,
 * with some indices sharing a class. getHandlers registers the handler under a decoded key, and
 * the handler passes its first argument through applyListener and setListener to
 * MaioAds.setMaioAdsListener. The static counters counter and lastValue are rewritten on these
 * paths modulo 128, while useRaw, useEncoded, shift and charTable configure decryptString.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.maio.sdk.android.AdFullscreenActivity;
import jp.maio.sdk.android.HtmlBasedAdActivity;
import jp.maio.sdk.android.MaioAds;
import jp.maio.sdk.android.MaioAdsInstance;
import jp.maio.sdk.android.MaioAdsListener;
import jp.maio.sdk.android.MaioAdsListenerInterface;

public final class MaioBridge extends BaseBridge {

	// rolling counters mixed into the branch choices
	private static int counter = 1;
	/**
	 * decryptString only reads this when useRaw is false, picking the char source over the int
	 * codes.
	 */
	private static boolean useEncoded = true;
	private static int lastValue;
	/**
	 * Subtracted from each charTable entry to produce an output char, so an entry of 200 becomes
	 * char 98.
	 */
	private static int shift = 102;
	private static boolean useRaw = true;
	private static char[] charTable = {};

	/**
	 * Only the registered handler calls this, forwarding the listener to setListener.
	 */
	static void applyListener(final MaioAdsListenerInterface listener) {
		final int next = lastValue + 85;
		counter = next % 128;
		final boolean even = next % 2 == 0;
		setListener(listener);
		if (even) {
			final int unused = 65 / 0;
		}
	}

	public MaioBridge(final String name) {
		super(name);
	}

	@Override
	public final String getSdkVersion() {
		// Keeps lastValue in 0..127; for example, counter 100 gives 137 and lastValue 9.
		final int next = counter + 37;
		lastValue = next % 128;
		final String sdkVersion;
		if (next % 2 != 0) {
			sdkVersion = MaioAds.getSdkVersion();
			((MaioBridge) null).superHashCode();
		} else {
			sdkVersion = MaioAds.getSdkVersion();
		}
		return sdkVersion;
	}

	@SuppressWarnings("rawtypes")
	@Override
	final Class resolveClass(final String className) {
		counter = (lastValue + 65) % 128;
		// Starts at 2 so the -1455130644 case, which never assigns on a match, resolves to
		// AdFullscreenActivity; every mismatch sets -1.
		int classIndex = 2;

		switch (className.hashCode()) {
		case -1799290762: {
			final float complexToFloat = TypedValue.complexToFloat(0);
			if (className.equals(decryptString(null, null, (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 127,
				"").intern())) {
				classIndex = 0;
				break;
			}
			classIndex = -1;
			break;
		}
		case -1455130644: {
			final float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
			if (className.equals(decryptString(null, null, (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 127,
				"").intern())) {
				break;
			}
			classIndex = -1;
			break;
		}
		case -1303622385:
			if (className.equals(decryptString(null, null, (ViewConfiguration.getEdgeSlop() >> 16) + 127,
				"").intern())) {
				classIndex = 7;
				break;
			}
			classIndex = -1;
			break;
		case -1069735125: {
			final long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
			if (className.equals(decryptString(null, null, 128 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
				"").intern())) {
				counter = (lastValue + 47) % 128;
				classIndex = 5;
				break;
			}
			classIndex = -1;
			break;
		}
		case -278703286:
			if (className.equals(decryptString(null, null, 127 - KeyEvent.getDeadChar(0, 0),
				"").intern())) {
				final int next = lastValue + 41;
				counter = next % 128;
				// The result depends on lastValue's parity: lastValue 0 gives 41 and index 6,
				// MaioAdsListener, while lastValue 1 gives 42, which the second switch maps to
				// null.
				classIndex = next % 2 == 0 ? 42 : 6;
				break;
			}
			classIndex = -1;
			break;
		case 357386522: {
			final long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
			if (className.equals(decryptString(null, null, 128 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
				"").intern())) {
				classIndex = 3;
				break;
			}
			classIndex = -1;
			break;
		}
		case 1819361677:
			if (className.equals(decryptString(null, null, (android.os.Process.myPid() >> 22) + 127,
				"").intern())) {
				classIndex = 1;
				break;
			}
			classIndex = -1;
			break;
		case 1914325723:
			if (className.equals(decryptString(null, null, 127 - TextUtils.indexOf("", ""),
				"").intern())) {
				lastValue = (counter + 81) % 128;
				classIndex = 4;
				break;
			}
			classIndex = -1;
			break;
		default:
			classIndex = -1;
			break;
		}

		// Indices 1 and 2 share AdFullscreenActivity and 3 and 4 share HtmlBasedAdActivity.
		switch (classIndex) {
			case 0:
				return MaioAds.class;
			case 1:
			case 2:
				return AdFullscreenActivity.class;
			case 3:
			case 4:
				return HtmlBasedAdActivity.class;
			case 5:
				return MaioAdsInstance.class;
			case 6:
				return MaioAdsListener.class;
			case 7:
				return MaioAdsListenerInterface.class;
			default:
				return null;
		}
	}

	@Override
	final Map<String, Handler> getHandlers() {
		final Map<String, Handler> handlers = new HashMap<String, Handler>();

		handlers.put(decryptString(null, null, (127 + Drawable.resolveOpacity(0, 0)),
			"").intern(), new Handler() {
			@Override
			public final Object handle(final List<Object> args, final CallContext context) {
				applyListener(
					(MaioAdsListenerInterface)args.get(0)
				);
				return null;
			}
		});

		final int next = lastValue + 115;
		counter = next % 128;
		if (next % 2 != 0) {
			return handlers;
		}
		final int unused = 60 / 0;
		return handlers;
	}

	/**
	 * Installs the listener on the MaioAds entry point, so a later call replaces an earlier one.
	 */
	private static void setListener(final MaioAdsListenerInterface listener) {
		final int next = lastValue + 3;
		counter = next % 128;
		final boolean even = next % 2 == 0;
		MaioAds.setMaioAdsListener(listener);
		if (even) {
			final int unused = 0 / 0;
		}
	}

	/**
	 * Builds a string from one of three sources chosen by the flags: raw's bytes with mode added,
	 * text's chars with mode subtracted, or codes with mode subtracted. Each value indexes
	 * charTable and shift is subtracted. Output is reversed: for a three-element input, output 0
	 * reads input 2. An empty raw returns at once.
	 */
	private static String decryptString(final int[] codes, final String text, final int mode, final String raw) {
		if ("".equals(raw)) return "";
		try {
			final byte[] bytes = raw != null ? raw.getBytes("") : null;
			final char[] chars = text != null ? text.toCharArray() : null;

			final String buffer;
			// The lock guards CharCipherState's static index and length, which every decode
			// shares.
			synchronized (CharCipherState.lock) {
				final char[] base = charTable;
				final int minus = shift;
				final char[] decoded;

				if (useRaw) {
					decoded = new char[(CharCipherState.length = bytes.length)];
					CharCipherState.index = 0;
					while (CharCipherState.index < CharCipherState.length) {
						// Bytes are signed (-128..127), so mode is added before the value can
						// index charTable.
						decoded[CharCipherState.index] =
							(char) (base[bytes[(bytes.length - 1 - CharCipherState.index)] + mode] - minus);
						++CharCipherState.index;
					}
					buffer = new String(decoded);
				} else if (useEncoded) {
					decoded = new char[(CharCipherState.length = chars.length)];
					CharCipherState.index = 0;
					while (CharCipherState.index < CharCipherState.length) {
						decoded[CharCipherState.index] =
							(char) (base[chars[(chars.length - 1 - CharCipherState.index)] - mode] - minus);
						++CharCipherState.index;
					}
					buffer = new String(decoded);
				} else {
					decoded = new char[(CharCipherState.length = codes.length)];
					CharCipherState.index = 0;
					while (CharCipherState.index < CharCipherState.length) {
						decoded[CharCipherState.index] =
							(char) (base[codes[(codes.length - 1 - CharCipherState.index)] - mode] - minus);
						++CharCipherState.index;
					}
					buffer = new String(decoded);
				}
			}
			return buffer;
		} catch (final java.io.UnsupportedEncodingException e) {
			// getBytes(String) declares UnsupportedEncodingException; it is rethrown unchecked so
			// decryptString needs no throws clause.
			throw sneakyThrow(e);
		}
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		// The cast to T is erased, so the checked exception leaves without being declared; the
		// RuntimeException return type only lets callers write throw.
		throw (T) thrown;
	}

	/**
	 * Calls the superclass hashCode, skipping any override in this class.
	 */
	private int superHashCode() {
		return super.hashCode();
	}
}
