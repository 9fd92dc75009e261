/*
 * Example run that plays Unity's side of the bridge. It sets a set-up Robolectric activity as
 * Unity's current activity before registering GreetAction. The first request names a callback and
 * a greeting. The second has no callback and an empty payload. The third asks for an unregistered
 * wave path, so no action matches it.
 */
package com.cynovio.android.unity.core;

import android.app.Activity;

import com.cynovio.android.unity.core.uri.CynoVioUnityUri;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does Unity's part: sends requests to the bridge and prints the replies. Run it with
 * {@code mvn test -Dtest=UnityBridgeExample -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityBridgeExample {
    /** A module's action: greets the path variable, and answers the callback later. */
    static class GreetAction extends UnityAction {
        @Override
        protected NativeMessage action(CynoVioUnityRequest request) {
            String name = request.getPathVariable("name");
            // optString falls back to Hello when the payload has no greeting, as in the bob
            // request.
            String greeting = request.getPayload().optString("greeting", "Hello");
            UnityCallbackInfo callback = request.getCallback();
            // Only a request that names a callback gets this extra native message, and it is sent
            // before the reply is returned.
            if (callback != null) {
                CynoVioUnity.sendNativeMessage(callback.getGameObjectName(), callback.getMethodName(),
                        NativeMessage.newBuilder(request).put("event", "greeted " + name).build());
            }
            return NativeMessage.newBuilder(request)
                    .put("text", greeting + ", " + name + "!")
                    .put("activity", getUnityActivity().getClass().getSimpleName())
                    .build();
        }

        @Override
        protected CynoVioUnityUri getUri() {
            return new CynoVioUnityUri("cynovio://sample/{name}/greet");
        }
    }

    @Test
    public void run() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityActionRegistry.register(new GreetAction());

        System.out.println("reply: " + CynoVioUnity.unityMessage("{\"uri\":\"cynovio://sample/alice/greet\","
                + "\"header\":{\"transactionId\":\"tx-1\",\"callback\":{\"gameObjectName\":\"Bridge\",\"methodName\":\"OnNative\"}},"
                + "\"payload\":{\"greeting\":\"Hi\"}}"));
        System.out.println("reply: " + CynoVioUnity.unityMessage("{\"uri\":\"cynovio://sample/bob/greet\","
                + "\"header\":{\"transactionId\":\"tx-2\"},\"payload\":{}}"));
        System.out.println("reply: " + CynoVioUnity.unityMessage("{\"uri\":\"cynovio://sample/bob/wave\","
                + "\"header\":{\"transactionId\":\"tx-3\"}}"));
    }
}
