/*
 * Runs tracking for one ad entry when that entry is present and its provider is not yet in the
 * sender's provider set. It first hands a ClockSourceTask for the entry to the main thread. For a
 * trackable entry it logs a line naming the placement, loads the bridge and posts onComplete to a
 * background thread. While AdQualityInitializer is not ready, it also keeps the entry and may
 * record the provider. An untrackable entry is passed to TrackingFallbackTask on the main thread.
 * Message strings come from decodeString under the CipherState lock it shares with InitTask.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;
import android.util.TypedValue;

final class TrackingTask extends Task {

    private static int stateA = 1;
    private static int stateB;
    private static long longKey = 7214406744854253610L;
    final EventSender sender;
    final AdEntry adEntry;
    private NetworkProvider provider;
    private String packageName;
    private boolean secure;
    private String placement;
    private BaseBridge bridge;
    private Runnable onComplete;
    private Context context;

    TrackingTask(EventSender eventSender, AdEntry adEntry, NetworkProvider provider, String packageName, boolean secure, String placement, BaseBridge bridge, Runnable onComplete, Context context) {
        this.sender = eventSender;
        this.adEntry = adEntry;
        this.provider = provider;
        this.packageName = packageName;
        this.secure = secure;
        this.placement = placement;
        this.bridge = bridge;
        this.onComplete = onComplete;
        this.context = context;
    }

    @Override
    public final void execute() {
        tracking:
        {
            // A null entry skips all tracking and drops straight to the counter step after the
            // labelled block.
            if (this.adEntry != null) {
                int i = stateA + 1;
                stateB = i % 128;
                if (i % 2 != 0) {
                    // The sender's provider set acts as a guard, so a provider already in it makes
                    // this task do nothing beyond the counter step.
                    boolean contains = EventSender.getProviders(this.sender).contains(this.provider);
                    // Always throws an ArithmeticException
                    int trap = 16 / 0;
                    if (contains) {
                        break tracking;
                    }
                } else if (EventSender.getProviders(this.sender).contains(this.provider)) {
                    break tracking;
                }
                ClockSource clockSource = EventSender.getClockSource(this.sender);
                // The clock source is read without a null check and handed to ClockSourceTask.
                // That call happens before the trackable check, so it runs for trackable and
                // untrackable entries alike.
                HandlerExecutor.runOnMainThread(new ClockSourceTask(clockSource, this.packageName, this.adEntry, this.secure));
                if (EventSender.isTrackable(this.adEntry)) {
                    float fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                    // The tag's key is 23827 minus the sign of complexToFraction(0, 0, 0), which
                    // is zero for these inputs, so the key is 23827.
                    String tag = decodeString("", 23827 - (fraction > 0.0f ? 1 : fraction == 0.0f ? 0 : -1)).intern();
                    StringBuilder message = new StringBuilder()
                            .append(decodeString("", TextUtils.indexOf("", "", 0, 0) + 31319).intern())
                            .append(this.placement)
                            .append(decodeString("", Process.getGidForName("") + 24392).intern());
                    int key;
                    String suffix;
                    // The secure flag only chooses the key used to decode the last part of the log
                    // message.
                    if (this.secure) {
                        int next = stateA + 43;
                        stateB = next % 128;
                        key = 22171 - TextUtils.getOffsetAfter("", 0);
                        suffix = "";
                    } else {
                        key = 37861 - ((Process.getThreadPriority(0) + 20) >> 6);
                        suffix = "";
                    }
                    Logger.log(tag, message.append(decodeString(suffix, key).intern()).toString());
                    // The bridge is loaded after the log line and before onComplete is posted, so
                    // the callback is queued only once load has returned.
                    this.bridge.load();
                    if (this.onComplete != null) {
                        HandlerExecutor.postToBackground(this.onComplete);
                    }
                    // When the initializer is already ready, the entry is neither kept nor has its
                    // provider recorded, and control goes on to the counter step.
                    if (!AdQualityInitializer.getInstance().isReady()) {
                        EventSender.keepEntry(this.sender, this.adEntry, this.placement);
                        // The provider is added to the set only if this ad unit has not been
                        // tracked yet. That makes later tasks for the same provider stop at the
                        // guard above.
                        if (!EventSender.wasTracked(this.sender, this.adEntry.getAdUnit())) {
                            EventSender.getProviders(this.sender).add(this.provider);
                            return;
                        }
                    }
                } else {
                    // An untrackable entry goes to TrackingFallbackTask on the main thread, which
                    // receives this whole task as its owner.
                    HandlerExecutor.runOnMainThread(new TrackingFallbackTask(this));
                    int next = stateB + 65;
                    stateA = next % 128;
                }
            }
        }
        // Every path except the early return after recording the provider ends with this counter
        // step. Its parity decides how the method leaves.
        int i = stateB + 51;
        stateA = i % 128;
        if (i % 2 != 0) {
            return;
        }
        // Always throws an ArithmeticException
        int trap = 4 / 0;
    }

    /**
     * Each output char is the input char XOR (index times key XOR longKey), so the output is as
     * long as str. The shared index and key sit in CipherState, which the lock protects.
     */
    private static String decodeString(String str, int i) {
        char[] charArray;
        if (str != null) {
            charArray = str.toCharArray();
        } else {
            charArray = null;
        }
        synchronized (CipherState.lock) {
            CipherState.key = i;
            char[] cArr = new char[charArray.length];
            CipherState.index = 0;
            while (CipherState.index < charArray.length) {
                cArr[CipherState.index] = (char) (charArray[CipherState.index] ^ ((CipherState.index * CipherState.key) ^ longKey));
                CipherState.index = CipherState.index + 1;
            }
            return new String(cArr);
        }
    }
}
