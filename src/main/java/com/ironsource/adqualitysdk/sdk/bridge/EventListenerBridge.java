/*
 * Turns script functions into Android callbacks and installs them on views, media players,
 * broadcast receivers, interface proxies and web views, so that scripted code can observe UI,
 * playback and web events. Each create method reads positional arguments (a ScriptFunction, then
 * an optional list of extra arguments and flags), captures the Request and ExecutionContext, and
 * returns a callback that calls the function with the callback itself and the event data first and
 * the extra arguments last, as built by buildArgs. Each bind method installs such a callback
 * through VideoViewUtils, either as given or wrapped so the work is posted through
 * HandlerExecutor.runOnBackground, depending on an optional boolean flag argument. Static counters
 * are advanced on most calls and are shared by every caller and thread. Log messages for failed
 * setup are decoded at run time by decoders that serialise on shared lock objects.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stateless apart from its static fields, so one instance can serve every script call; instances
 * are handed to LayoutChangeListener, AttachStateListener and ProxyHandler as their bridge.
 */
public final class EventListenerBridge extends ArgumentReader {
    // Call counters; their parity selects between the branches below.
    static int cursorB;
    /**
     * Every update to either counter is a sum taken modulo 128, so both stay in the range 0 to
     * 127; cursorA starts at 1 and cursorB at 0.
     */
    static int cursorA = 1;
    /**
     * Source table for decodeString, which reads it at position index plus the offset argument for
     * each output character.
     */
    private static char[] encodedChars = {};
    /**
     * Multiplied by each output position in decodeString, so every position gets a different mask;
     * only the low 16 bits survive the final cast to char.
     */
    private static long mainMask = -412904144423421771L;
    /**
     * This value, mixInt and mixChar are XORed into every character produced by decodeMixed; after
     * the cast to char only their low 16 bits matter.
     */
    private static long mixLong = 1619630990697383358L;
    private static int mixInt = 0;
    private static char mixChar = '\0';

    /**
     * Expects args[0] to be the function and an optional args[1] list of extra arguments; returns
     * null when no function is present, so the caller has nothing to register.
     */
    public final TreeChangeCallback createChangeCallback(final ExecutionContext context,
                                                         final List<Object> args, final Request request) {
        final ScriptFunction function = getArgument(args, 0, ScriptFunction.class);
        final List<Object> callArgs = new ArrayList<>();
        // Extra arguments are copied once into callArgs, which is reused for every callback
        // invocation; with only args[0] given, each call passes just the callback.
        if (args.size() > 1) {
            cursorB = (cursorA + 77) % 128;
            callArgs.addAll(getArgument(args, 1, List.class));
        }
        if (function != null) {
            TreeChangeCallback callback = new TreeChangeCallback() {
                @Override
                public final void onTreeChanged() {
                    // The callback itself is passed as the first argument for the duration of the call.
                    callArgs.add(0, this);
                    // With args [fn, [a, b]], each invocation passes [callback, a, b] and the list
                    // shrinks back to [a, b] afterwards, so invocations must not overlap.
                    function.call(request, context, callArgs);
                    callArgs.remove(0);
                }
            };
            cursorB = (cursorA + 119) % 128;
            return callback;
        }
        return null;
    }

    /**
     * Registers a callback made by createChangeCallback with the FrameDispatcher singleton; it
     * returns null so the script sees no value.
     */
    public static Object registerListener(List<Object> args) {
        cursorB = (cursorA + 53) % 128;
        TreeChangeCallback callback = getArgument(args, 0, TreeChangeCallback.class);
        FrameDispatcher.getInstance().addListener(callback);
        cursorB = (cursorA + 91) % 128;
        if (cursorB % 2 == 0) {
            return null;
        }
        ((EventListenerBridge) null).superHashCode();
        return null;
    }

    /**
     * Removal goes through the same dispatcher, so args[0] must be the very callback object that
     * was registered, which the script has to keep.
     */
    public static Object unregisterListener(List<Object> args) {
        cursorA = (cursorB + 29) % 128;
        TreeChangeCallback callback = getArgument(args, 0, TreeChangeCallback.class);
        FrameDispatcher.getInstance().removeListener(callback);
        cursorA = (cursorB + 15) % 128;
        return null;
    }

    /**
     * Expects args [fn, extras]; the returned callback calls fn with [callback, wrapper, view,
     * extras...] on whichever thread delivers the click.
     */
    public final Object createClickListener(final ExecutionContext context, List<Object> args, final Request request) {
        ClickListenerWrapper.ClickCallback callback;
        try {
            final ScriptFunction function = getArgument(args, 0, ScriptFunction.class);
            final List<Object> extraArgs = getListArgument(args, 1);
            callback = new ClickListenerWrapper.ClickCallback() {
                @Override
                public final void dispatchClick(ClickListenerWrapper listenerWrapper, View view) {
                    function.call(request, context, buildArgs(extraArgs, this, listenerWrapper, view));
                }
            };
        } catch (Exception e) {
            String tag = context.getTag();
            int length = (android.os.Process.myPid() >> 22) + 34;
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            // Any failure while reading the arguments is logged under the context's tag with a
            // decoded message and the method returns null, so the script must check for null
            // before binding.
            Logger.logError(tag,
                    decodeString(length, (char) (-1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                    (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1).intern(), e);
            return null;
        }
        cursorA = (cursorB + 87) % 128;
        return callback;
    }

    /**
     * Expects args [view, callback, flag]; with the flag absent or false the callback is wrapped
     * so that each click is posted to the background and the click thread returns at once; with
     * the flag true the callback runs synchronously.
     */
    public final Object bindClick(List<Object> args) {
        View view = getArgument(args, 0, View.class);
        final ClickListenerWrapper.ClickCallback callback = getArgument(args, 1, ClickListenerWrapper.ClickCallback.class);
        if (!isFlagSet(args, 2)) {
            VideoViewUtils.setClickCallback(view, new ClickListenerWrapper.ClickCallback() {
                @Override
                public final void dispatchClick(final ClickListenerWrapper wrapper, final View clickedView) {
                    // The wrapper and view are captured as final parameters so the posted task
                    // sees the values from this click, not from a later one.
                    HandlerExecutor.runOnBackground(new Task() {
                        @Override
                        public final void execute() {
                            callback.dispatchClick(wrapper, clickedView);
                        }
                    });
                }
            });
            cursorB = (cursorA + 71) % 128;
        } else {
            VideoViewUtils.setClickCallback(view, callback);
        }
        cursorA = (cursorB + 107) % 128;
        return null;
    }

    /**
     * Reads back the OnClickListener currently set on the view in args[0], for example to inspect
     * or chain the app's own listener.
     */
    public static View.OnClickListener getClickListener(List<Object> args) {
        cursorB = (cursorA + 47) % 128;
        return VideoViewUtils.getClickListener(getArgument(args, 0, View.class));
    }

    /**
     * Same argument layout as createClickListener; the difference is that the callback reports
     * whether the touch was consumed.
     */
    public final Object createTouchListener(final ExecutionContext context, List<Object> args, final Request request) {
        TouchListenerWrapper.TouchCallback callback;
        try {
            final ScriptFunction function = getArgument(args, 0, ScriptFunction.class);
            final List<Object> extraArgs = getListArgument(args, 1);
            callback = new TouchListenerWrapper.TouchCallback() {
                @Override
                public final boolean dispatchTouch(TouchListenerWrapper listenerWrapper, View view, MotionEvent event) {
                    // The script's result is tested for truthiness, so a script returning a
                    // true-like value consumes the touch event and the view's other touch handling
                    // does not see it.
                    return function.call(request, context, buildArgs(extraArgs, this, listenerWrapper, view, event)).isTruthy();
                }
            };
        } catch (Exception e) {
            String tag = context.getTag();
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            Logger.logError(tag,
                    decodeString((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 35,
                    (char) View.combineMeasuredStates(0, 0), 33 - TextUtils.lastIndexOf("", '0', 0, 0)).intern(), e);
            return null;
        }
        cursorA = (cursorB + 47) % 128;
        return callback;
    }

    /**
     * Expects args [view, callback, flag]; the flag decides between synchronous dispatch and
     * posting to the background, as in bindClick.
     */
    public final Object bindTouch(List<Object> args) {
        View view = getArgument(args, 0, View.class);
        final TouchListenerWrapper.TouchCallback callback = getArgument(args, 1, TouchListenerWrapper.TouchCallback.class);
        if (!isFlagSet(args, 2)) {
            VideoViewUtils.setTouchCallback(view, new TouchListenerWrapper.TouchCallback() {
                @Override
                public final boolean dispatchTouch(final TouchListenerWrapper wrapper, final View touchedView, final MotionEvent event) {
                    HandlerExecutor.runOnBackground(new Task() {
                        @Override
                        public final void execute() {
                            callback.dispatchTouch(wrapper, touchedView, event);
                        }
                    });
                    // The script runs later on another thread, so its answer is unavailable here;
                    // returning false leaves the event unconsumed and normal touch handling goes
                    // ahead.
                    return false;
                }
            });
            cursorB = (cursorA + 109) % 128;
        } else {
            cursorA = (cursorB + 17) % 128;
            if (cursorA % 2 == 0) {
                VideoViewUtils.setTouchCallback(view, callback);
                ((EventListenerBridge) null).superHashCode();
            } else {
                VideoViewUtils.setTouchCallback(view, callback);
            }
        }
        cursorB = (cursorA + 63) % 128;
        if (cursorB % 2 == 0) {
            return null;
        }
        int length = ((Object[]) null).length;
        return null;
    }

    /**
     * Reads back the OnTouchListener currently set on the view in args[0].
     */
    public static View.OnTouchListener getTouchListener(List<Object> args) {
        cursorA = (cursorB + 53) % 128;
        return VideoViewUtils.getTouchListener(getArgument(args, 0, View.class));
    }

    /**
     * Builds a callback for a MediaPlayer becoming prepared; it calls fn with [callback, wrapper,
     * mediaPlayer, extras...] and returns null after logging when setup fails.
     */
    public final Object createPreparedListener(final ExecutionContext context, List<Object> args, final Request request) {
        PreparedListenerWrapper.PreparedCallback callback;
        try {
            final ScriptFunction function = getArgument(args, 0, ScriptFunction.class);
            final List<Object> extraArgs = getListArgument(args, 1);
            callback = new PreparedListenerWrapper.PreparedCallback() {
                @Override
                public final void dispatchPrepared(PreparedListenerWrapper preparedListenerWrapper, MediaPlayer mediaPlayer) {
                    function.call(request, context, buildArgs(extraArgs, this, preparedListenerWrapper, mediaPlayer));
                }
            };
        } catch (Exception e) {
            Logger.logError(context.getTag(),
                    decodeMixed(Color.red(0), "",
                    (char) ((ViewConfiguration.getTapTimeout() >> 16) + 34068),
                    "",
                    "").intern(), e);
            return null;
        }
        cursorB = (cursorA + 103) % 128;
        if (cursorB % 2 != 0) {
            ((EventListenerBridge) null).superHashCode();
        }
        return callback;
    }

    /**
     * Builds a MediaPlayer info callback; what and extra are passed on as the two integers from
     * the player, after the wrapper and player.
     */
    public final Object createInfoListener(final ExecutionContext context, List<Object> args, final Request request) {
        InfoListenerWrapper.InfoCallback callback;
        try {
            final ScriptFunction function = getArgument(args, 0, ScriptFunction.class);
            final List<Object> extraArgs = getListArgument(args, 1);
            callback = new InfoListenerWrapper.InfoCallback() {
                @Override
                public final boolean dispatchInfo(InfoListenerWrapper infoListenerWrapper, MediaPlayer mediaPlayer, int what, int extra) {
                    // The truthiness of the script result becomes the return value, which tells
                    // the player whether the info event was handled.
                    return function.call(request, context, buildArgs(extraArgs, this, infoListenerWrapper, mediaPlayer, what, extra)).isTruthy();
                }
            };
        } catch (Exception e) {
            Logger.logError(context.getTag(),
                    decodeMixed(ViewConfiguration.getFadingEdgeLength() >> 16, "",
                    (char) (View.combineMeasuredStates(0, 0) + 23181),
                    "",
                    "").intern(), e);
            return null;
        }
        cursorA = (cursorB + 87) % 128;
        if (cursorA % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return callback;
    }

    /**
     * Builds a callback for playback completion; fn receives [callback, wrapper, mediaPlayer,
     * extras...], and setup failures are logged and give null.
     */
    public final Object createCompletionListener(final ExecutionContext context, List<Object> args, final Request request) {
        CompletionListenerWrapper.CompletionCallback completionCallback;
        try {
            final ScriptFunction function = getArgument(args, 0, ScriptFunction.class);
            final List<Object> extraArgs = getListArgument(args, 1);
            completionCallback = new CompletionListenerWrapper.CompletionCallback() {
                @Override
                public final void dispatchCompletion(CompletionListenerWrapper completionListenerWrapper, MediaPlayer mediaPlayer) {
                    function.call(request, context, buildArgs(extraArgs, this, completionListenerWrapper, mediaPlayer));
                }
            };
        } catch (Exception e) {
            String tag = context.getTag();
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            Logger.logError(tag,
                    decodeString(46 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                    (char) KeyEvent.normalizeMetaState(0), 68 - (ViewConfiguration.getKeyRepeatTimeout() >> 16))
                    .intern(), e);
            return null;
        }
        cursorB = (cursorA + 1) % 128;
        return completionCallback;
    }

    /**
     * Builds a callback for the end of a seek, with the same argument order as the completion
     * callback.
     */
    public final Object createSeekCompleteListener(final ExecutionContext context, List<Object> args, final Request request) {
        SeekCompleteListenerWrapper.SeekCompleteCallback seekCompleteCallback;
        try {
            final ScriptFunction function = getArgument(args, 0, ScriptFunction.class);
            final List<Object> extraArgs = getListArgument(args, 1);
            seekCompleteCallback = new SeekCompleteListenerWrapper.SeekCompleteCallback() {
                @Override
                public final void dispatchSeekComplete(SeekCompleteListenerWrapper seekCompleteListenerWrapper, MediaPlayer mediaPlayer) {
                    function.call(request, context, buildArgs(extraArgs, this, seekCompleteListenerWrapper, mediaPlayer));
                }
            };
        } catch (Exception e) {
            Logger.logError(context.getTag(),
                    decodeString((ViewConfiguration.getKeyRepeatDelay() >> 16) + 48, (char) Drawable.resolveOpacity(0, 0),
                    MotionEvent.axisFromString("") + 115).intern(), e);
            return null;
        }
        cursorA = (cursorB + 123) % 128;
        return seekCompleteCallback;
    }

    /**
     * Expects args [fn, extras, flag]; all values are kept in a LayoutChangeListener, which the
     * script then adds to a view itself, and the flag selects direct or background calls.
     */
    public final Object createLayoutListener(final ExecutionContext context, List<Object> args, final Request request) {
        LayoutChangeListener changeListener;
        try {
            ScriptFunction function = getArgument(args, 0, ScriptFunction.class);
            List<Object> extraArgs = getListArgument(args, 1);
            boolean invokeDirectly = isFlagSet(args, 2);
            changeListener = new LayoutChangeListener(this, extraArgs, invokeDirectly, function, request, context);
        } catch (Exception e) {
            String tag = context.getTag();
            long uptimeMillis = SystemClock.uptimeMillis();
            Logger.logError(tag,
                    decodeString(38 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                    (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 835),
                    (ViewConfiguration.getTapTimeout() >> 16) + 162).intern(), e);
            return null;
        }
        cursorB = (cursorA + 49) % 128;
        return changeListener;
    }

    /**
     * Expects args [attachFn, detachFn, extras, flag]; one listener serves both events and picks
     * the function by which event fired.
     */
    public final Object createAttachListener(final ExecutionContext context, List<Object> args, final Request request) {
        AttachStateListener attachStateChangeListener;
        try {
            ScriptFunction attachCallback = getArgument(args, 0, ScriptFunction.class);
            ScriptFunction detachCallback = getArgument(args, 1, ScriptFunction.class);
            List<Object> extraArgs = getListArgument(args, 2);
            boolean invokeDirectly = isFlagSet(args, 3);
            attachStateChangeListener = new AttachStateListener(this, attachCallback, detachCallback, extraArgs,
                    invokeDirectly, request, context);
        } catch (Exception e) {
            Logger.logError(context.getTag(),
                    decodeMixed(TextUtils.indexOf("", '0') + 1, "",
                    (char) (58967 - android.os.Process.getGidForName("")),
                    "",
                    "").intern(), e);
            return null;
        }
        cursorA = (cursorB + 65) % 128;
        if (cursorA % 2 != 0) {
            return attachStateChangeListener;
        }
        int length = ((Object[]) null).length;
        return attachStateChangeListener;
    }

    /**
     * Expects args [player, callback, flag]; without a true flag each seek completion is posted to
     * the background so the player's callback thread is not held up by the script.
     */
    public final Object bindSeekComplete(List<Object> args) {
        cursorB = (cursorA + 17) % 128;
        MediaPlayer player = getArgument(args, 0, MediaPlayer.class);
        final SeekCompleteListenerWrapper.SeekCompleteCallback callback =
                getArgument(args, 1, SeekCompleteListenerWrapper.SeekCompleteCallback.class);
        if (!isFlagSet(args, 2)) {
            VideoViewUtils.setSeekCompleteCallback(player, new SeekCompleteListenerWrapper.SeekCompleteCallback() {
                @Override
                public final void dispatchSeekComplete(final SeekCompleteListenerWrapper wrapper, final MediaPlayer mediaPlayer) {
                    HandlerExecutor.runOnBackground(new Task() {
                        @Override
                        public final void execute() {
                            callback.dispatchSeekComplete(wrapper, mediaPlayer);
                        }
                    });
                }
            });
            cursorB = (cursorA + 107) % 128;
        } else {
            cursorB = (cursorA + 43) % 128;
            boolean trap = cursorB % 2 != 0;
            VideoViewUtils.setSeekCompleteCallback(player, callback);
            if (trap) {
                ((EventListenerBridge) null).superHashCode();
            }
        }
        return null;
    }

    /**
     * Same scheme for the prepared event: a true flag installs the callback as given, otherwise a
     * wrapper posts each call to the background.
     */
    public final Object bindPrepared(List<Object> args) {
        MediaPlayer player = getArgument(args, 0, MediaPlayer.class);
        final PreparedListenerWrapper.PreparedCallback callback =
                getArgument(args, 1, PreparedListenerWrapper.PreparedCallback.class);
        if (isFlagSet(args, 2)) {
            VideoViewUtils.setPreparedCallback(player, callback);
            cursorA = (cursorB + 65) % 128;
        } else {
            VideoViewUtils.setPreparedCallback(player, new PreparedListenerWrapper.PreparedCallback() {
                @Override
                public final void dispatchPrepared(final PreparedListenerWrapper wrapper, final MediaPlayer mediaPlayer) {
                    HandlerExecutor.runOnBackground(new Task() {
                        @Override
                        public final void execute() {
                            callback.dispatchPrepared(wrapper, mediaPlayer);
                        }
                    });
                }
            });
        }
        cursorA = (cursorB + 67) % 128;
        return null;
    }

    /**
     * Installs an info callback on a player; in the usual layout args are [player, callback,
     * flag].
     */
    public final Object bindInfo(List<Object> args) {
        cursorA = (cursorB + 67) % 128;
        MediaPlayer player;
        final InfoListenerWrapper.InfoCallback callback;
        boolean flag;
        if (cursorA % 2 == 0) {
            player = getArgument(args, 1, MediaPlayer.class);
            callback = getArgument(args, 1, InfoListenerWrapper.InfoCallback.class);
            flag = isFlagSet(args, 4);
        } else {
            player = getArgument(args, 0, MediaPlayer.class);
            callback = getArgument(args, 1, InfoListenerWrapper.InfoCallback.class);
            flag = isFlagSet(args, 2);
        }
        // With the flag set the callback is installed as given, so the script's truthy result
        // reaches the player as the handled value.
        if (flag) {
            VideoViewUtils.setInfoCallback(player, callback);
            cursorA = (cursorB + 91) % 128;
            return null;
        }
        VideoViewUtils.setInfoCallback(player, new InfoListenerWrapper.InfoCallback() {
            @Override
            public final boolean dispatchInfo(final InfoListenerWrapper wrapper, final MediaPlayer mediaPlayer,
                                              final int what, final int extra) {
                HandlerExecutor.runOnBackground(new Task() {
                    @Override
                    public final void execute() {
                        callback.dispatchInfo(wrapper, mediaPlayer, what, extra);
                    }
                });
                // The posted script cannot answer in time, so the wrapper always reports the info
                // event as not handled.
                return false;
            }
        });
        return null;
    }

    /**
     * Expects args [player, callback, flag]; a true flag installs the callback as given, otherwise
     * each completion is posted to the background.
     */
    public final Object bindCompletion(List<Object> args) {
        MediaPlayer player = getArgument(args, 0, MediaPlayer.class);
        final CompletionListenerWrapper.CompletionCallback callback =
                getArgument(args, 1, CompletionListenerWrapper.CompletionCallback.class);
        if (isFlagSet(args, 2)) {
            cursorB = (cursorA + 65) % 128;
            boolean trap = cursorB % 2 != 0;
            VideoViewUtils.setCompletionCallback(player, callback);
            if (trap) {
                ((EventListenerBridge) null).superHashCode();
            }
        } else {
            VideoViewUtils.setCompletionCallback(player, new CompletionListenerWrapper.CompletionCallback() {
                @Override
                public final void dispatchCompletion(final CompletionListenerWrapper wrapper, final MediaPlayer mediaPlayer) {
                    HandlerExecutor.runOnBackground(new Task() {
                        @Override
                        public final void execute() {
                            callback.dispatchCompletion(wrapper, mediaPlayer);
                        }
                    });
                }
            });
            cursorB = (cursorA + 115) % 128;
        }
        return null;
    }

    /**
     * Unwraps a Result holder, returning its stored value, or null when no holder was passed.
     */
    public static Object getResult(List<Object> args) {
        cursorA = (cursorB + 83) % 128;
        Result holder;
        if (cursorA % 2 == 0) {
            holder = getArgument(args, 1, Result.class);
        } else {
            holder = getArgument(args, 0, Result.class);
        }
        if (holder == null) {
            return null;
        }
        Object value = holder.getValue();
        cursorA = (cursorB + 111) % 128;
        if (cursorA % 2 != 0) {
            return value;
        }
        ((EventListenerBridge) null).superHashCode();
        return value;
    }

    /**
     * Expects args [fn, extras, flag]; the receiver calls fn with [receiver, androidContext,
     * intent, extras...], synchronously when the flag is true and otherwise through a background
     * task.
     */
    public final Object createReceiver(final ExecutionContext execContext, List<Object> args, final Request request) {
        BroadcastReceiver broadcastReceiver;
        try {
            final ScriptFunction function = getArgument(args, 0, ScriptFunction.class);
            final List<Object> extraArgs = getListArgument(args, 1);
            final boolean invokeDirectly = isFlagSet(args, 2);
            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public final void onReceive(final Context context, final Intent intent) {
                    if (invokeDirectly) {
                        function.call(request, execContext, buildArgs(extraArgs, this, context, intent));
                        return;
                    }
                    // Inside the anonymous Task, this would name the task, so the receiver is
                    // captured first to keep the receiver as the first script argument.
                    final BroadcastReceiver receiver = this;
                    HandlerExecutor.runOnBackground(new Task() {
                        @Override
                        public final void execute() {
                            function.call(request, execContext, buildArgs(extraArgs, receiver, context, intent));
                        }
                    });
                }
            };
        } catch (Exception e) {
            Logger.logError(execContext.getTag(),
                    decodeString(32 - Color.argb(0, 0, 0, 0), (char) (ViewConfiguration.getEdgeSlop() >> 16),
                    199 - (android.os.Process.myPid() >> 22)).intern(), e);
            return null;
        }
        cursorA = (cursorB + 79) % 128;
        return broadcastReceiver;
    }

    /**
     * Builds an interface proxy whose calls are routed to a ProxyHandler; the usual layout is
     * [interfaceClass, target, now, eventName], with now false and the name taken from the class
     * when those are missing.
     */
    public final Object createProxy(ExecutionContext context, List<Object> args) {
        cursorB = (cursorA + 33) % 128;
        Class type;
        Object target;
        boolean hasFlag;
        if (cursorB % 2 != 0) {
            type = getArgument(args, 1, Class.class);
            target = getArgument(args, 1, Object.class);
            hasFlag = args.size() > 3;
        } else {
            type = getArgument(args, 0, Class.class);
            target = getArgument(args, 1, Object.class);
            hasFlag = args.size() > 2;
        }
        boolean now;
        if (hasFlag) {
            cursorB = (cursorA + 65) % 128;
            now = getArgument(args, 2, Boolean.class).booleanValue();
        } else {
            cursorA = (cursorB + 41) % 128;
            now = false;
        }
        String eventName;
        // With three or fewer arguments the event name falls back to the simple class name, so a
        // proxy for Runnable with no explicit name reports events as Runnable.
        if (args.size() <= 3) {
            eventName = type.getSimpleName();
        } else {
            cursorB = (cursorA + 51) % 128;
            eventName = getArgument(args, 3, String.class);
        }
        // The handler keeps this bridge, the event name, the now flag and the context;
        // ProxyHandler.createProxy joins it to the type and target.
        Object proxy = ProxyHandler.createProxy(type, target, new ProxyHandler(this, eventName, now, context));
        cursorB = (cursorA + 83) % 128;
        if (cursorB % 2 != 0) {
            int i = 6 / 0;
        }
        return proxy;
    }

    /**
     * Delegates to ProxyHandler.isValid on the object in the argument list and returns its verdict
     * unchanged.
     */
    public static boolean isValidArg(List<Object> args) {
        cursorA = (cursorB + 21) % 128;
        return ProxyHandler.isValid(getArgument(args, cursorA % 2 == 0 ? 1 : 0, Object.class));
    }

    /**
     * Looks up the WebViewBridge for a WebView, passing a decoded string key and false as the
     * remaining arguments.
     */
    public static WebViewBridge getWebViewBridge(List<Object> args) {
        cursorB = (cursorA + 67) % 128;
        WebView webView;
        int i;
        if (cursorB % 2 != 0) {
            webView = getArgument(args, 1, WebView.class);
            i = -1292848065 << android.os.Process.getGidForName("");
        } else {
            webView = getArgument(args, 0, WebView.class);
            i = android.os.Process.getGidForName("") - 1292848065;
        }
        return WebViewBridge.getInstance(webView,
                decodeMixed(i, "", (char) View.combineMeasuredStates(0, 0),
                "", "").intern(), false);
    }

    /**
     * Expects args[0] to be a WebViewBridge, normally one from getWebViewBridge, and asks it to
     * attach its WebViewClient hooks.
     */
    public static Object attachWebViewClient(List<Object> args) {
        cursorB = (cursorA + 57) % 128;
        getArgument(args, 0, WebViewBridge.class).attachWebViewClient();
        cursorA = (cursorB + 105) % 128;
        return null;
    }

    /**
     * Same as attachWebViewClient, but for the WebChromeClient hooks.
     */
    public static Object attachChromeClient(List<Object> args) {
        cursorA = (cursorB + 29) % 128;
        getArgument(args, cursorA % 2 == 0 ? 1 : 0, WebViewBridge.class).attachChromeClient();
        return null;
    }

    /**
     * Returns the WebViewClient that UrlOverrideHandler holds as the app's client for the WebView
     * in args[0].
     */
    public static WebViewClient getWebViewClient(List<Object> args) {
        cursorB = (cursorA + 103) % 128;
        WebViewClient client = UrlOverrideHandler.getAppWebViewClient(getArgument(args, 0, WebView.class));
        cursorA = (cursorB + 49) % 128;
        return client;
    }

    /**
     * Returns the WebChromeClient that UrlOverrideHandler holds as current for the WebView in
     * args[0].
     */
    public static WebChromeClient getChromeClient(List<Object> args) {
        cursorB = (cursorA + 5) % 128;
        WebChromeClient client = UrlOverrideHandler.getCurrentChromeClient(getArgument(args, 0, WebView.class));
        cursorB = (cursorA + 59) % 128;
        return client;
    }

    // Puts the given values first, followed by the base arguments.
    private static List<Object> buildArgs(List<Object> baseArgs, Object... args) {
        // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList first;
        // otherwise addAll would throw UnsupportedOperationException. For example, buildArgs([x],
        // cb, view) gives [cb, view, x], and a null base list gives just [cb, view].
        List<Object> list = new ArrayList<>(Arrays.asList(args));
        if (baseArgs != null) {
            cursorB = (cursorA + 41) % 128;
            list.addAll(baseArgs);
            cursorB = (cursorA + 17) % 128;
        }
        return list;
    }

    /**
     * Treats a missing trailing argument as false: with a two-element list, isFlagSet(args, 2)
     * returns false without reading anything, so flags are optional.
     */
    private static boolean isFlagSet(List<Object> args, int index) {
        cursorB = (cursorA + 95) % 128;
        if (args.size() > index) {
            cursorA = (cursorB + 5) % 128;
            if (getArgument(args, index, Boolean.class).booleanValue()) {
                cursorA = (cursorB + 43) % 128;
                if (cursorA % 2 == 0) {
                    int i = 64 / 0;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Builds n characters, where character i is encodedChars[i + n2] XOR (i * mainMask) XOR ch,
     * truncated to 16 bits. The loop index lives in the shared XorDecodeState.index, so the lock
     * is held for the whole loop; without it two threads would advance each other's index.
     */
    private static String decodeString(int n, char ch, int n2) {
        if (encodedChars.length == 0) return "";
        String str;
        synchronized (XorDecodeState.lock) {
            char[] chars = new char[n];
            XorDecodeState.index = 0;
            while (XorDecodeState.index < n) {
                chars[XorDecodeState.index] = (char) (int) (encodedChars[XorDecodeState.index + n2]
                        ^ XorDecodeState.index * mainMask ^ ch);
                XorDecodeState.index++;
            }
            str = new String(chars);
        }
        return str;
    }

    /**
     * Runs a key stream over the characters of keys. The four-character state comes from seeds
     * with ch XORed into its first slot, and the carries come from str2 with n added to slot 2.
     * Both are cloned so the state can change freely, and both need at least four characters.
     */
    private static String decodeMixed(int n, String str2, char ch, String keys, String seeds) {
        if (seeds != null && seeds.isEmpty()) return "";
        char[] seedChars = (char[]) (seeds != null ? seeds.toCharArray() : seeds);
        char[] keyChars = (char[]) (keys != null ? keys.toCharArray() : keys);
        char[] strChars = (char[]) (str2 != null ? str2.toCharArray() : str2);
        String str;
        // The loop index and stream character are static fields of KeyStreamDecodeState, shared
        // with AttachStateListener.decodeMixed, so both decoders lock the same object.
        synchronized (KeyStreamDecodeState.lock) {
            char[] outputKeys = (char[]) seedChars.clone();
            char[] outputSeeds = (char[]) strChars.clone();
            outputKeys[0] = (char) (ch ^ outputKeys[0]);
            outputSeeds[2] += (char) n;
            int length = keyChars.length;
            char[] result = new char[length];
            KeyStreamDecodeState.index = 0;
            while (KeyStreamDecodeState.index < length) {
                int indexMod4a = (KeyStreamDecodeState.index + 2) % 4;
                int indexMod4b = (KeyStreamDecodeState.index + 3) % 4;
                // The product stays inside int range: 65535 * 32718 + 65535 is 2,144,239,665,
                // below 2,147,483,647, and the remainder modulo 65535 always fits in a char.
                KeyStreamDecodeState.streamChar = (char) ((outputKeys[KeyStreamDecodeState.index % 4] * 32718 + outputSeeds[indexMod4a]) % 65535);
                // The quotient of the same sum, at most 32718, becomes the new carry for the slot
                // being replaced, linking each step to the next.
                outputSeeds[indexMod4b] = (char) ((outputKeys[indexMod4b] * 32718 + outputSeeds[indexMod4a]) / 65535);
                outputKeys[indexMod4b] = KeyStreamDecodeState.streamChar;
                // The fresh stream value, now in slot (i + 3) % 4, is XORed with the input
                // character and the three mix constants to give output character i.
                result[KeyStreamDecodeState.index] = (char) (int) (outputKeys[indexMod4b] ^ keyChars[KeyStreamDecodeState.index]
                        ^ mixLong ^ mixInt ^ mixChar);
                KeyStreamDecodeState.index++;
            }
            str = new String(result);
        }
        return str;
    }

    /**
     * Returns the hashCode inherited from Object, going past any override in this class.
     */
    private int superHashCode() {
        return super.hashCode();
    }

    /**
     * Adapts a script function to View.OnLayoutChangeListener; it holds the function, extra
     * arguments, dispatch flag, request and context that createLayoutListener supplies.
     */
    private static final class LayoutChangeListener implements View.OnLayoutChangeListener {
        /**
         * These counters and this table belong to this nested class alone and are separate from
         * the outer class's fields of the same names.
         */
        private static int cursorA = 1;
        private static int cursorB;
        private static char[] encodedChars = {};
        private final EventListenerBridge bridge;
        private final List<Object> baseArgs;
        private final boolean invokeDirectly;
        final ScriptFunction callback;
        final Request request;
        final ExecutionContext context;

        LayoutChangeListener(EventListenerBridge bridge, List<Object> baseArgs, boolean invokeDirectly,
                             ScriptFunction callback, Request request, ExecutionContext context) {
            this.bridge = bridge;
            this.baseArgs = baseArgs;
            this.invokeDirectly = invokeDirectly;
            this.callback = callback;
            this.request = request;
            this.context = context;
        }

        @Override
        public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                                         int oldLeft, int oldTop, int oldRight, int oldBottom) {
            cursorB = (cursorA + 65) % 128;
            try {
                // The script receives [listener, view, left, top, right, bottom, oldLeft, oldTop,
                // oldRight, oldBottom, extras...], new bounds before old bounds.
                final List<Object> callArgs = buildArgs(baseArgs, this, view, left, top, right, bottom,
                        oldLeft, oldTop, oldRight, oldBottom);
                // When posted, the script's own exceptions arise on the background thread, so only
                // failures in building or posting the call reach the catch block below.
                if (!invokeDirectly) {
                    HandlerExecutor.runOnBackground(new Task() {
                        @Override
                        public final void execute() {
                            callback.call(request, context, callArgs);
                        }
                    });
                    return;
                }
                cursorB = (cursorA + 45) % 128;
                callback.call(request, context, callArgs);
            } catch (Throwable ex) {
                // The logged message is a decoded prefix followed by the function's description,
                // which names the failing script function.
                Logger.logError(context.getTag(),
                        new StringBuilder().append(decodeString(true, null, new int[]{}).intern())
                        .append(callback.getDescription()).toString(), ex);
                return;
            }
            cursorA = (cursorB + 45) % 128;
            if (cursorA % 2 == 0) {
                int i = 3 / 0;
            }
        }

        /**
         * Decodes params.length characters from encodedChars using params [offset, length, shift,
         * rotation]: it copies the slice, optionally undoes a running difference, rotates,
         * optionally reverses, and subtracts the shift, in that order.
         */
        private static String decodeString(boolean reverse, String bits, int[] params) {
            if (params.length == 0) return "";
            try {
                // ISO-8859-1 maps each character to exactly one byte, so bitBytes[i] lines up with
                // character i of the slice.
                byte[] bitBytes = (byte[]) (bits != null ? bits.getBytes("ISO-8859-1") : bits);
                String str;
                synchronized (ShiftDecodeState.lock) {
                    int offset = params[0];
                    int length = params[1];
                    int shift = params[2];
                    int rotation = params[3];
                    char[] source = encodedChars;
                    char[] chars = new char[length];
                    System.arraycopy(source, offset, chars, 0, length);
                    if (bitBytes != null) {
                        char[] decoded = new char[length];
                        ShiftDecodeState.index = 0;
                        char previous = '\0';
                        while (ShiftDecodeState.index < length) {
                            if (bitBytes[ShiftDecodeState.index] == 1) {
                                // Each character is doubled, plus 1 when its bit is set, minus the
                                // previously decoded character, so every output depends on the one
                                // before it.
                                decoded[ShiftDecodeState.index] = (char) ((chars[ShiftDecodeState.index] << 1) + 1 - previous);
                            } else {
                                decoded[ShiftDecodeState.index] = (char) ((chars[ShiftDecodeState.index] << 1) - previous);
                            }
                            previous = decoded[ShiftDecodeState.index];
                            ShiftDecodeState.index++;
                        }
                        chars = decoded;
                    }
                    if (rotation > 0) {
                        char[] copy = new char[length];
                        System.arraycopy(chars, 0, copy, 0, length);
                        // Rotates left by rotation: for "abcde" with rotation 2, "ab" moves to
                        // positions 3 and 4 and "cde" to positions 0 to 2, giving "cdeab".
                        int rest = length - rotation;
                        System.arraycopy(copy, 0, chars, rest, rotation);
                        System.arraycopy(copy, rotation, chars, 0, rest);
                    }
                    if (reverse) {
                        char[] reversed = new char[length];
                        ShiftDecodeState.index = 0;
                        while (ShiftDecodeState.index < length) {
                            reversed[ShiftDecodeState.index] = chars[length - ShiftDecodeState.index - 1];
                            ShiftDecodeState.index++;
                        }
                        chars = reversed;
                    }
                    if (shift > 0) {
                        ShiftDecodeState.index = 0;
                        while (ShiftDecodeState.index < length) {
                            // The shift is taken from params[2], the same value tested above, and
                            // subtracted from every character.
                            chars[ShiftDecodeState.index] = (char) (chars[ShiftDecodeState.index] - params[2]);
                            ShiftDecodeState.index++;
                        }
                    }
                    str = new String(chars);
                }
                return str;
            } catch (Throwable t) {
                // Any Throwable, including the checked UnsupportedEncodingException from getBytes,
                // is passed on unchanged rather than wrapped.
                throw rethrow(t);
            }
        }

        /**
         * The cast to the type parameter T is erased at run time, so a checked throwable leaves
         * without being declared. The RuntimeException return type lets callers write throw
         * rethrow(t), which keeps the compiler satisfied about the missing return.
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Adapts two script functions to View.OnAttachStateChangeListener, one for attach and one for
     * detach, with shared extra arguments and dispatch flag.
     */
    private static final class AttachStateListener implements View.OnAttachStateChangeListener {
        private static int cursorB;
        private static int cursorA = 1;
        private static int mixInt;
        private static long mixLong = 5305786981198496418L;
        private static char mixChar;
        private final EventListenerBridge bridge;
        private final ScriptFunction attachCallback;
        private final ScriptFunction detachCallback;
        private final List<Object> baseArgs;
        private final boolean invokeDirectly;
        final Request request;
        final ExecutionContext context;

        AttachStateListener(EventListenerBridge bridge, ScriptFunction attachCallback, ScriptFunction detachCallback,
                            List<Object> baseArgs, boolean invokeDirectly, Request request, ExecutionContext context) {
            this.bridge = bridge;
            this.attachCallback = attachCallback;
            this.detachCallback = detachCallback;
            this.baseArgs = baseArgs;
            this.invokeDirectly = invokeDirectly;
            this.request = request;
            this.context = context;
        }

        @Override
        public final void onViewAttachedToWindow(View view) {
            // Attach events go to attachCallback and detach events to detachCallback, so passing
            // the same function twice lets one script handle both.
            cursorA = (cursorB + 41) % 128;
            if (cursorA % 2 != 0) {
                notifyStateChange(attachCallback, view);
            } else {
                notifyStateChange(attachCallback, view);
                ((AttachStateListener) null).superHashCode();
            }
        }

        @Override
        public final void onViewDetachedFromWindow(View view) {
            cursorA = (cursorB + 77) % 128;
            notifyStateChange(detachCallback, view);
            cursorA = (cursorB + 109) % 128;
        }

        /**
         * Calls the chosen function with [listener, view, extras...], synchronously when
         * invokeDirectly is true and otherwise through a background task, so only setup and
         * posting failures are caught here.
         */
        private void notifyStateChange(final ScriptFunction callback, View view) {
            cursorA = (cursorB + 19) % 128;
            try {
                final List<Object> callArgs = buildArgs(baseArgs, this, view);
                if (invokeDirectly) {
                    callback.call(request, context, callArgs);
                    return;
                }
                HandlerExecutor.runOnBackground(new Task() {
                    @Override
                    public final void execute() {
                        callback.call(request, context, callArgs);
                    }
                });
            } catch (Throwable ex) {
                // On failure the function's description is logged after a decoded prefix, and the
                // event is dropped without rethrowing.
                Logger.logError(context.getTag(),
                        new StringBuilder()
                        .append(decodeMixed(ViewConfiguration.getWindowTouchSlop() >> 8, "",
                        (char) (905 - View.MeasureSpec.getMode(0)),
                        "",
                        "").intern()).append(callback.getDescription()).toString(), ex);
                return;
            }
            cursorA = (cursorB + 45) % 128;
            if (cursorA % 2 == 0) {
                int i = 3 / 0;
            }
        }

        /**
         * Same key-stream decoder as the outer class's decodeMixed, but mixed with this class's
         * own constants. It locks the same KeyStreamDecodeState object because it uses the same
         * static index and stream fields.
         */
        private static String decodeMixed(int n, String str2, char ch, String keys, String seeds) {
            if (seeds != null && seeds.isEmpty()) return "";
            char[] seedChars = (char[]) (seeds != null ? seeds.toCharArray() : seeds);
            char[] keyChars = (char[]) (keys != null ? keys.toCharArray() : keys);
            char[] strChars = (char[]) (str2 != null ? str2.toCharArray() : str2);
            String str;
            synchronized (KeyStreamDecodeState.lock) {
                char[] outputKeys = (char[]) seedChars.clone();
                char[] outputSeeds = (char[]) strChars.clone();
                outputKeys[0] = (char) (ch ^ outputKeys[0]);
                outputSeeds[2] += (char) n;
                int length = keyChars.length;
                char[] result = new char[length];
                KeyStreamDecodeState.index = 0;
                while (KeyStreamDecodeState.index < length) {
                    int indexMod4a = (KeyStreamDecodeState.index + 2) % 4;
                    int indexMod4b = (KeyStreamDecodeState.index + 3) % 4;
                    // As in the outer decoder, the product plus carry stays below the int limit,
                    // and the remainder modulo 65535 fits in a char.
                    KeyStreamDecodeState.streamChar = (char) ((outputKeys[KeyStreamDecodeState.index % 4] * 32718 + outputSeeds[indexMod4a]) % 65535);
                    outputSeeds[indexMod4b] = (char) ((outputKeys[indexMod4b] * 32718 + outputSeeds[indexMod4a]) / 65535);
                    outputKeys[indexMod4b] = KeyStreamDecodeState.streamChar;
                    result[KeyStreamDecodeState.index] = (char) (int) (outputKeys[indexMod4b] ^ keyChars[KeyStreamDecodeState.index]
                            ^ mixLong ^ mixInt ^ mixChar);
                    KeyStreamDecodeState.index++;
                }
                str = new String(result);
            }
            return str;
        }

        /**
         * Returns the hashCode inherited from Object for this listener.
         */
        private int superHashCode() {
            return super.hashCode();
        }
    }
}
