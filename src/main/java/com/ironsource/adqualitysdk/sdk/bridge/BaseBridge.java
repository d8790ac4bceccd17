package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A bridge to an ad network's SDK that the app embeds. A provider builds it (NetworkProvider.createBridge()), the
 * tracking loads it once its ad entry is accepted, and then scripts call it by name: its handlers, which read what the
 * network's SDK reports and install listeners in it, and its network's version and classes.
 */
public abstract class BaseBridge implements BridgeHandler {

    private final String name;
    /**
     * Empty until load() runs, so before that dispatch answers only the built-in names below.
     */
    private Map<String, Handler> handlers = Collections.emptyMap();
    private boolean loaded;

    BaseBridge(String name) {
        this.name = name;
    }

    /** The version of the network's SDK as that SDK gives it, or null where it can't be read. */
    abstract String getSdkVersion();

    /** The version number that scripts compare: the SDK's version unless a bridge parses it out. */
    String parseVersionNumber() {
        return getSdkVersion();
    }

    /** The network SDK's class that scripts name, or null for a name the bridge doesn't know. */
    abstract Class resolveClass(String className);

    /** The functions that scripts call on this bridge, by name. */
    abstract Map<String, Handler> getHandlers();

    boolean isReady() {
        return loaded;
    }

    /** Makes the bridge's functions callable. */
    void load() {
        // getHandlers is called once per load, and dispatch uses the map kept here.
        handlers = getHandlers();
        loaded = true;
    }

    @Override
    public final Object dispatch(String function, List<Object> args, CallContext context) {
        // A handler registered under a built-in name such as getName is used in place of the
        // built-in answer.
        Handler handler = handlers.get(function);
        if (handler != null) {
            return handler.handle(args, context);
        }
        switch (function) {
            case "getName":
                return name;
            case "getSdkVersion":
                return getSdkVersion();
            case "parseVersionNumber":
                return parseVersionNumber();
            case "resolveClass":
                // Expects the class name as the first argument. An empty list throws
                // IndexOutOfBoundsException, and a non-String argument throws ClassCastException.
                return resolveClass((String) args.get(0));
            case "isReady":
                return isReady();
            default:
                // An unknown name throws instead of returning null, so a misspelt script call is
                // not silently ignored.
                throw new IllegalArgumentException("no bridge function " + function);
        }
    }

    /** Reports a call that a wrapper planted in the network's SDK saw, as an event: the wrapped object, then the call's arguments. */
    void trackCall(Tracked source, CallContext context, String event, Object... args) {
        // Room for the target plus every argument: two arguments give a list of three, with the
        // target at index 0.
        List<Object> items = new ArrayList<>(args.length + 1);
        items.add(source.getTarget());
        items.addAll(Arrays.asList(args));
        context.invoke(event, items);
    }

    /** One function of a bridge. */
    public interface Handler {
        Object handle(List<Object> args, CallContext context);
    }
}
