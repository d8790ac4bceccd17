/*
 * Read-only holder of a width, a height and start and end times in milliseconds, all set by the
 * four-argument constructor.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class SizeInfo {
    private int width;

    private int height;

    private long startMillis;
    private long endMillis;

    /**
     * Leaves every field at zero.
     */
    public SizeInfo() {
    }

    public SizeInfo(int width, int height, long startMillis, long endMillis) {
        this.width = width;
        this.height = height;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final long getStartMillis() {
        return this.startMillis;
    }

    public final long getEndMillis() {
        return this.endMillis;
    }
}
