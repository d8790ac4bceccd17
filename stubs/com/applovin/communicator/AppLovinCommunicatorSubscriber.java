// Stand-in for the AppLovin SDK's AppLovinCommunicatorSubscriber (an app embeds the real SDK): only what the SDK uses.
package com.applovin.communicator;

public interface AppLovinCommunicatorSubscriber {
    String getCommunicatorId();

    void onMessageReceived(AppLovinCommunicatorMessage message);
}
