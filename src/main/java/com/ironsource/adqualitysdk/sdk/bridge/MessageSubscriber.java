/*
 * Subscribes to AppLovin communicator messages under an identifier that is fixed when the object
 * is constructed. getCommunicatorId hands back that identifier, and every message delivered to
 * onMessageReceived is dropped.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.communicator.AppLovinCommunicatorSubscriber;

final class MessageSubscriber implements AppLovinCommunicatorSubscriber {
    private String communicatorId;

    MessageSubscriber(String communicatorId) {
        this.communicatorId = communicatorId;
    }

    @Override
    public final String getCommunicatorId() {
        return communicatorId;
    }

    @Override
    public final void onMessageReceived(AppLovinCommunicatorMessage message) {
        // Incoming messages are not handled.
    }
}
