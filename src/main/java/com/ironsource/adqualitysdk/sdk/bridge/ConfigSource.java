package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What a config is read from: its JSON, and the host lists that the config's own lists add to. */
public final class ConfigSource {
    private final JSONObject json;
    private final List<String> items;
    private final List<String> secondaryItems;

    public ConfigSource(JSONObject json) {
        this(json, Collections.<String>emptyList(), Collections.<String>emptyList());
    }

    public ConfigSource(JSONObject json, List<String> items, List<String> secondaryItems) {
        // A null JSON becomes an empty object, so getJson never returns null.
        this.json = json != null ? json : new JSONObject();
        // The lists are kept as given, not copied. A null here makes getItems and getItemCount
        // throw.
        this.items = items;
        this.secondaryItems = secondaryItems;
    }

    public JSONObject getJson() {
        return json;
    }

    /** A copy, so that a config adding its own hosts leaves the source's list as it was. */
    public List<String> getItems() {
        return new ArrayList<String>(items);
    }

    /**
     * Counts the list as it was passed in; callers' copies from getItems can grow without changing
     * this count.
     */
    public int getItemCount() {
        return items.size();
    }

    public List<String> getSecondaryItems() {
        return new ArrayList<String>(secondaryItems);
    }

    public int getSecondaryCount() {
        return secondaryItems.size();
    }
}
