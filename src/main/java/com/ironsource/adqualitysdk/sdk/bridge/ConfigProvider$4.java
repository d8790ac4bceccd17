package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

final class ConfigProvider$4 extends Task {
    private ViewGroup parent;
    private RelativeLayout overlay;
    private View.OnLayoutChangeListener listener;

    ConfigProvider$4(ViewGroup group, RelativeLayout layout, View.OnLayoutChangeListener listener) {
        super();
        parent = group;
        overlay = layout;
        this.listener = listener;
    }

    @Override
    public final void execute() {
        parent.addView(overlay, new ViewGroup.LayoutParams(-1, -1));
        parent.removeOnLayoutChangeListener(listener);
        parent.addOnLayoutChangeListener(listener);
    }
}
