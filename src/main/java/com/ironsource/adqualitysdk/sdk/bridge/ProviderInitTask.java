/*
 * Starts the providers for an EventSender and marks the sender ready once SdkHub signals
 * readiness. execute applies the hub's current config to the sender's provider switches,
 * initialises the sender with the registry's provider names and the caller's callback, and then
 * registers an InitCallback with the hub. When the hub later calls onReady, the callback applies
 * the config again, writes one log line through Logger, and calls EventSender.setIsReady. The
 * config is applied both before registration and on readiness, so the enabled set reflects
 * whatever config the hub holds at each point.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.graphics.Color;

final class ProviderInitTask extends Task {

    final EventSender sender;

    private Context context;
    private Runnable callback;

    ProviderInitTask(EventSender sender, Context context, Runnable callback) {
        this.sender = sender;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        // Provider switches are set before init so that init sees the enabled set taken from the
        // current config.
        EventSender.setProvidersEnabled(this.sender, SdkHub.getInstance().getConfig());
        EventSender.init(this.sender, context, ProviderRegistry.getProviderNames(), callback);
        // Registration comes last, so readiness handling is attached only after init has been
        // started.
        SdkHub.getInstance().register(new InitCallback(this));
    }

    /**
     * Bridges SdkHub's readiness signal back to the owning task's sender, and keeps the owner so
     * onReady can reach that sender.
     */
    private static final class InitCallback implements Callback {

        private static int stateA = 1;
        private static int stateB;
        private static short[] shortTable;
        private static int lengthBase = 19;
        private static int charBase = 1532758553;
        private static int tableBase = -798441609;
        private static byte[] byteTable = {};

        private ProviderInitTask owner;

        InitCallback(ProviderInitTask owner) {
            this.owner = owner;
        }

        @Override
        public final void onReady() {
            int i = stateB + 55;
            stateA = i % 128;
            // The config is read again here because it may have changed between execute and
            // readiness.
            EventSender.setProvidersEnabled(owner.sender, SdkHub.getInstance().getConfig());
            // The first decoded string is used as the log tag. Every argument is built from fixed
            // values plus platform calls on constant inputs.
            String tag = decode((byte) (-24 - TextUtils.indexOf("", "", 0, 0)), -1532758487 - TextUtils.indexOf("", '0', 0, 0),
                    (short) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 123),
                    798441609 - ExpandableListView.getPackedPositionType(0L), TextUtils.indexOf("", '0', 0) - 2).intern();
            // The sign of the global action key timeout (-1, 0 or 1) is subtracted from 102 to
            // form the key byte for the message decode.
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            Logger.log(tag, decode((byte) (102 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                    View.MeasureSpec.getSize(0) - 1532758485, (short) (-16777307 - Color.rgb(0, 0, 0)),
                    TextUtils.indexOf("", "", 0, 0) + 798441624, 12 - TextUtils.indexOf("", '0')).intern());
            // The sender is marked ready only after the config refresh and the log write.
            EventSender.setIsReady(owner.sender);
            int next = stateA + 53;
            stateB = next % 128;
        }

        // Decodes a string where each character is derived from the previous one and a table entry.
        private static String decode(byte key, int start, short offset, int tableOffset, int length) {
            // A non-null but empty byteTable returns at once, skipping the lock and all index
            // arithmetic.
            if (byteTable != null && byteTable.length == 0) return "";
            String result;
            synchronized (SequenceCipherState.lock) {
                StringBuilder builder = new StringBuilder();
                // The output length is length + lengthBase. For example, a length argument of 1
                // gives 1 + 19 = 20 characters.
                int count = length + lengthBase;
                int extra = 0;
                int lengthFromTable;
                // The sum -1 is a special value that makes the length come from the table entry at
                // tableBase + tableOffset plus lengthBase. That entry is cast to byte or short, so
                // the length can wrap.
                if (count == -1) {
                    lengthFromTable = 1;
                } else {
                    lengthFromTable = 0;
                }
                if (lengthFromTable != 0) {
                    if (byteTable != null) {
                        count = (byte) (byteTable[tableBase + tableOffset] + lengthBase);
                    } else {
                        count = (short) (shortTable[tableBase + tableOffset] + lengthBase);
                    }
                }
                // A length of zero or less produces an empty string. Otherwise the read position
                // starts at the far end of the slice, one further when the length came from the
                // table.
                if (count > 0) {
                    SequenceCipherState.position = tableOffset + count - 2 + tableBase + (lengthFromTable != 0 ? 1 : extra);
                    SequenceCipherState.key = key;
                    // The first character is start + charBase cut to a char, and it needs no table
                    // entry.
                    SequenceCipherState.current = (char) (start + charBase);
                    builder.append(SequenceCipherState.current);
                    SequenceCipherState.previous = SequenceCipherState.current;
                    SequenceCipherState.count = 1;
                    // Each later character is the previous one plus ((entry + offset) XOR key),
                    // with the table read backwards. Every character therefore depends on all the
                    // ones before it, and the order cannot change.
                    while (SequenceCipherState.count < count) {
                        if (byteTable != null) {
                            byte value = byteTable[SequenceCipherState.position--];
                            SequenceCipherState.current = (char) (SequenceCipherState.previous + ((byte) (value + offset) ^ SequenceCipherState.key));
                        } else {
                            short value = shortTable[SequenceCipherState.position--];
                            SequenceCipherState.current = (char) (SequenceCipherState.previous + ((short) (value + offset) ^ SequenceCipherState.key));
                        }
                        builder.append(SequenceCipherState.current);
                        SequenceCipherState.previous = SequenceCipherState.current;
                        SequenceCipherState.count++;
                    }
                }
                result = builder.toString();
            }
            return result;
        }

    }

}
