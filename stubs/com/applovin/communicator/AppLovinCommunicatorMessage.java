// Stand-in for the AppLovin SDK's AppLovinCommunicatorMessage (an app embeds the real SDK): only what the SDK uses.
package com.applovin.communicator;

public class AppLovinCommunicatorMessage {
}
