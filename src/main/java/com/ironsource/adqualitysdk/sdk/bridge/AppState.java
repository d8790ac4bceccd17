package com.ironsource.adqualitysdk.sdk.bridge;

/** What the app told the SDK's start: its user id (the start's String, set as the "version"; changeUserId changes it) and whether to restore the last session. */
public final class AppState {
    private volatile String version;
    private volatile boolean restoreSession;

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public void setRestoreSession(boolean restoreSession) {
        this.restoreSession = restoreSession;
    }
}
