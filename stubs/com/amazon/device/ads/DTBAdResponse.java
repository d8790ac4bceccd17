// Stand-in for the Amazon Publisher Services (DTB) SDK's DTBAdResponse (an app embeds the real SDK): only what the bridges use.
package com.amazon.device.ads;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DTBAdResponse {
    public String bidId;
    public String crid;
    public String impressionUrl;
    public final HashMap<String, Object> renderingMap = new HashMap<>();
    public final Map<String, String> videoCustomParams = new HashMap<>();
    public final List<DTBAdSize> adSizes = new ArrayList<>();
    public final Map<DTBAdSize, String> pricePoints = new HashMap<>();

    public String getBidId() {
        return bidId;
    }

    public String getCrid() {
        return crid;
    }

    public String getImpressionUrl() {
        return impressionUrl;
    }

    public HashMap<String, Object> getRenderingMap() {
        return renderingMap;
    }

    public Bundle getRenderingBundle() {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : renderingMap.entrySet()) {
            bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return bundle;
    }

    public Map<String, String> getDefaultVideoAdsRequestCustomParams() {
        return videoCustomParams;
    }

    public List<DTBAdSize> getDTBAds() {
        return adSizes;
    }

    public String getPricePoints(DTBAdSize size) {
        return pricePoints.get(size);
    }
}
