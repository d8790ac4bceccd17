package com.ironsource.adqualitysdk.sdk.bridge;

/** What the app told the SDK's start: its user id (changeUserId changes it) and whether to restore the last session. */
public final class AppState {
    /**
     * Both fields are volatile, so a value set on one thread is seen by reads on any other without
     * locking.
     */
    private volatile String userId;
    private volatile boolean restoreSession;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setRestoreSession(boolean restoreSession) {
        this.restoreSession = restoreSession;
    }
}
