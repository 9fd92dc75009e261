/*
 * Robolectric tests of the Unity bridge. unityMessage parses request JSON with a uri, a header and
 * a payload, runs the registered action whose uri pattern matches, and returns the reply as JSON
 * with uri, header and body. Other tests cover failure replies, message delivery to Unity,
 * Dispatcher.postSync and the current Unity activity. The registry is static, so each register
 * call replaces the EchoAction already kept under the same pattern.
 */
package com.cynovio.android.unity.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.cynovio.android.unity.core.uri.CynoVioUnityUri;
import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CynoVioUnityTest {
    /**
     * Records the last request it received and replies with the name path variable and a nested
     * map holding a list, which checks that nested values reach the reply JSON.
     */
    static class EchoAction extends UnityAction {
        CynoVioUnityRequest lastRequest;

        @Override
        protected NativeMessage action(CynoVioUnityRequest request) {
            lastRequest = request;
            return NativeMessage.newBuilder(request)
                    .put("name", request.getPathVariable("name"))
                    .put("nested", Collections.singletonMap("list", Arrays.asList(1, 2)))
                    .build();
        }

        @Override
        protected CynoVioUnityUri getUri() {
            return new CynoVioUnityUri("cynovio://sample/{name}/echo");
        }
    }

    @Test
    public void unityMessageRunsTheMatchingActionAndRepliesWithItsMessage() throws Exception {
        EchoAction action = new EchoAction();
        UnityActionRegistry.register(action);

        String reply = CynoVioUnity.unityMessage("{\"uri\":\"cynovio://sample/abc/echo\","
                + "\"header\":{\"transactionId\":\"t1\",\"callback\":{\"gameObjectName\":\"Go\",\"methodName\":\"OnReply\"}},"
                + "\"payload\":{\"text\":\"hi\"}}");

        // abc comes from the uri segment where the pattern has {name}; the payload, transaction id
        // and callback come from the request JSON unchanged.
        CynoVioUnityRequest request = action.lastRequest;
        assertEquals("abc", request.getPathVariable("name"));
        assertEquals("hi", request.getPayload().getString("text"));
        assertEquals("t1", request.getTransactionId());
        assertEquals("Go", request.getCallback().getGameObjectName());
        assertEquals("OnReply", request.getCallback().getMethodName());
        JSONObject json = new JSONObject(reply);
        assertEquals("cynovio://sample/abc/echo", json.getString("uri"));
        assertEquals("t1", json.getJSONObject("header").getString("transactionId"));
        JSONObject body = json.getJSONObject("body");
        // A matched action's reply body is expected to hold isSuccessful true, the SUCCESS code
        // and resultMessage Success next to the action's own keys.
        assertTrue(body.getBoolean("isSuccessful"));
        assertEquals(CommonPluginResultCode.SUCCESS.getCode(), body.getInt("resultCode"));
        assertEquals("Success", body.getString("resultMessage"));
        assertEquals("abc", body.getString("name"));
        assertEquals(2, body.getJSONObject("nested").getJSONArray("list").getInt(1));
    }

    @Test
    public void unityMessageAnswersUnknownUriBadJsonAndMissingTransactionId() throws Exception {
        UnityActionRegistry.register(new EchoAction());

        // This uri has as many parts as the pattern but ends in other instead of echo, so nothing
        // matches; the failure reply carries NOT_SUPPORTED_URI and still echoes transaction id t2.
        JSONObject unknown = new JSONObject(CynoVioUnity.unityMessage(
                "{\"uri\":\"cynovio://sample/abc/other\",\"header\":{\"transactionId\":\"t2\"}}"));
        assertFalse(unknown.getJSONObject("body").getBoolean("isSuccessful"));
        assertEquals(CommonPluginResultCode.NOT_SUPPORTED_URI.getCode(), unknown.getJSONObject("body").getInt("resultCode"));
        assertEquals("t2", unknown.getJSONObject("header").getString("transactionId"));

        // Text that is not JSON yields a null reply rather than an exception.
        assertNull(CynoVioUnity.unityMessage("not json"));

        try {
            CynoVioUnity.unityMessage("{\"uri\":\"cynovio://sample/abc/echo\",\"header\":{}}");
            fail();
        } catch (IllegalStateException expected) {
            // the action never runs without a transaction id
        }
    }

    @Test
    public void sendNativeMessageReachesUnitySendMessage() {
        NativeMessage message = NativeMessage.newBuilder("cynovio://sample/x/echo", "t3").build();
        // sendNativeMessage is expected to print its call as UnitySendMessage(object, method):
        // message. System.out is pointed at a buffer to capture it and is restored in finally even
        // if sending throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            CynoVioUnity.sendNativeMessage("Go", "OnReply", message);
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString(), printed.toString().contains("UnitySendMessage(Go, OnReply): " + message));
    }

    @Test
    public void postSyncRunsOnTheMainThreadAndWaitsForIt() throws Exception {
        AtomicReference<Thread> ranOn = new AtomicReference<>();
        AtomicBoolean ranBeforeReturn = new AtomicBoolean();
        // The worker calls postSync while this thread idles the main looper between short joins,
        // which lets the posted task run so the worker can return.
        Thread worker = new Thread(() -> {
            Dispatcher.postSync(() -> ranOn.set(Thread.currentThread()));
            // This is read right after postSync returns, so true means the call waited for its
            // task to finish.
            ranBeforeReturn.set(ranOn.get() != null);
        });
        worker.start();
        while (worker.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            worker.join(10);
        }
        assertSame(Looper.getMainLooper().getThread(), ranOn.get());
        assertTrue(ranBeforeReturn.get());

        AtomicBoolean inline = new AtomicBoolean();
        // Called on the looper's own thread, postSync is expected to run the task at once, since
        // nothing idles the looper here.
        Dispatcher.postSync(() -> inline.set(true));
        assertTrue(inline.get());
    }

    @Test
    public void getUnityActivityReturnsUnitysCurrentActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // getUnityActivity is expected to mirror UnityPlayer.currentActivity, including null;
        // resetting it keeps this activity out of later tests.
        UnityPlayer.currentActivity = activity;
        assertSame(activity, new EchoAction().getUnityActivity());
        UnityPlayer.currentActivity = null;
        assertNull(new EchoAction().getUnityActivity());
    }
}
