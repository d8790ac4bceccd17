// Stand-in for the ironSource mediation (LevelPlay) SDK's ImpressionData (an app embeds the real SDK): only what the bridges use.
package com.ironsource.mediationsdk.impressionData;

import org.json.JSONObject;

public class ImpressionData {
    private final JSONObject allData;

    public ImpressionData(JSONObject allData) {
        this.allData = allData;
    }

    public JSONObject getAllData() {
        return allData;
    }
}
