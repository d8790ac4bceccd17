// Stand-in for the ironSource mediation (LevelPlay) SDK's IronSource (an app embeds the real SDK): only what the bridges use.
package com.ironsource.mediationsdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;

public class IronSource {
    private static final List<ImpressionDataListener> LISTENERS = new CopyOnWriteArrayList<>();

    public static void addImpressionDataListener(ImpressionDataListener listener) {
        LISTENERS.add(listener);
    }

    public static void removeImpressionDataListener(ImpressionDataListener listener) {
        LISTENERS.remove(listener);
    }

    // Reports an ad's impression data to every listener that was added.
    public static void reportAd(ImpressionData impressionData) {
        for (ImpressionDataListener listener : LISTENERS) {
            listener.onImpressionSuccess(impressionData);
        }
    }
}
