package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

final class ConfigProvider$3 extends RelativeLayout {
    private ConfigProvider owner;

    ConfigProvider$3(ConfigProvider configProvider, Context context) {
        super(context);
        owner = configProvider;
    }

    public final boolean onInterceptTouchEvent(MotionEvent event) {
        ConfigProvider.access$30400(owner, event);
        return super.onInterceptTouchEvent(event);
    }
}
