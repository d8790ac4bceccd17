/*
 * Wraps one AdEntry so that running the task releases that entry.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class AdEntryTask extends Task {

    private AdEntry adEntry;

    AdEntryTask(AdEntry adEntry) {
        this.adEntry = adEntry;
    }

    @Override
    public final void execute() {
        this.adEntry.release();
    }
}
