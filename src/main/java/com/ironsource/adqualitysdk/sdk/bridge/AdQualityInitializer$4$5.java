package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

class AdQualityInitializer$4$5
implements EventListener {
    private AdQualityInitializer$4 owner;

    AdQualityInitializer$4$5(AdQualityInitializer$4 owner) {
        this.owner = owner;
    }

    @Override
    public void onEventReceived(JSONObject jSONObject) {
        BroadcastSender.sendBroadcast(AdQualityInitializer.getAppContext(owner.this$0), EventType.SESSION_EVENT, jSONObject);
    }
}
