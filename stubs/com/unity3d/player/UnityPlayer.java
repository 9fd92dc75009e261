/*
 * Stand-in for Unity's player class, which is not rebuilt here. It holds only what the bridge
 * reaches by reflection: the current activity and UnitySendMessage, which prints what Unity
 * would receive.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        System.out.println("UnitySendMessage(" + gameObject + ", " + methodName + "): " + message);
    }
}
