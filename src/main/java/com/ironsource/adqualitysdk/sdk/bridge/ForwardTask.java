/*
 * Delivers a Runnable to the main thread through a chain of posts: background, main, background,
 * then the runnable itself on the main thread. Each inner task does nothing but post the next one,
 * so the runnable runs only after all four hops have been taken in that order.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class ForwardTask extends Task {

    final Runnable runnable;

    ForwardTask(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void execute() {
        HandlerExecutor.postToBackground(new BackgroundTask());
    }

    private class BackgroundTask extends Task {

        @Override
        public final void execute() {
            HandlerExecutor.postToMainThread(new MainTask());
        }

    }
    private class MainTask extends Task {

        @Override
        public final void execute() {
            HandlerExecutor.postToBackground(new DeliveryTask());
        }

    }
    private class DeliveryTask extends Task {

        @Override
        public final void execute() {
            HandlerExecutor.postToMainThread(runnable);
        }

    }
}
