// Stand-in for Unity's com.unity3d.player.UnityPlayer (the host engine, not rebuilt): only the field that
// AdQualityUnityBridge reads. The Unity host (here: the example app or a test) sets it to its Activity.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
