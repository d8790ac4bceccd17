package com.ironsource.adqualitysdk.sdk.bridge;

import java.io.UnsupportedEncodingException;

final class SdkCore$SessionController$2 extends Task {
    private SdkCore.SessionController controller;

    SdkCore$SessionController$2(SdkCore.SessionController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public final void execute() throws UnsupportedEncodingException {
        if (this.controller.getConfiguration().getGeneralSettings().isEnabled()) {
            if ((this.controller.isStarted() ? 6 : 3) != 6) {
                this.controller.stateListener.onEnabled();
                return;
            }
            return;
        }
        this.controller.stateListener.onDisabled();
    }
}
