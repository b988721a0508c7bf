/*
 * Checks how OkGoUtils.getV2Request passes a reply from a loopback MockWebServer to a
 * V2CustomizeStringCallback. Each test queues a reply and calls request(). request() fires the
 * call with a callback that appends "start", "success", "error" or "finish" to calls and keeps any
 * result or error payload. It then pumps the Robolectric main looper until "finish" appears, so
 * each test can assert the exact hook order and payloads for msgCode 0, msgCode 4000, another code
 * and an HTTP 500.
 */
package com.ixrelin.multiartplatform.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.ixrelin.multiartplatform.entity.ExitLoginEvent;
import com.ixrelin.multiartplatform.mine.entity.UserInfoBean;
import com.ixrelin.multiartplatform.utils.RxBus;
import com.lzy.okgo.request.base.Request;
import com.mirinor.baselibrary.entity.V2GeneralResult;
import com.mirinor.baselibrary.entity.V2SimpleResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The envelope rules every presenter rests on, through OkGoUtils against a server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class V2CustomizeStringCallbackTest {

    private MockWebServer server;
    /**
     * Hook names in the order they fired. Tests compare its toString(), so "[start, success,
     * finish]" pins both which hooks ran and their order.
     */
    private final List<String> calls = new ArrayList<>();
    private V2GeneralResult<UserInfoBean> success;
    private V2SimpleResponse error;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test means queued replies never carry over. tearDown shuts it down.
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void request(String body) throws InterruptedException {
        // The server answers requests in queue order, so a reply queued before this one is served
        // first.
        server.enqueue(new MockResponse().setBody(body));
        OkGoUtils.getV2Request(server.url("/api/User/getUserInfo").toString(), this, null,
                new V2CustomizeStringCallback() {
                    @Override
                    public void onRequestStart(Request<String, ? extends Request> request) {
                        calls.add("start");
                    }

                    @Override
                    public void onRequestFinish() {
                        calls.add("finish");
                    }

                    // onRequestSuccess takes the raw V2GeneralResult. Storing it in the typed
                    // field is an unchecked assignment, which is what the suppression covers.
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onRequestSuccess(V2GeneralResult result) {
                        calls.add("success");
                        success = result;
                    }

                    @Override
                    public void onRequestError(V2SimpleResponse data) {
                        calls.add("error");
                        error = data;
                    }

                    @Override
                    public Type getResultType() {
                        // The full generic type lets the parsed "result" object become a
                        // UserInfoBean, so success.result.getUid() works in the first test.
                        return new TypeToken<V2GeneralResult<UserInfoBean>>() {
                        }.getType();
                    }
                });
        // Waits at most 10 s of wall time. On timeout the loop just ends without failing, and the
        // assertions then fail against whatever calls holds.
        long end = System.currentTimeMillis() + 10_000;
        while (!calls.contains("finish") && System.currentTimeMillis() < end) {
            // Any callback posted to the paused main looper runs only when it is idled. The 10 ms
            // sleep gives the HTTP thread time to deliver.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void msgCodeZeroReachesOnRequestSuccessWithTheParsedResult() throws Exception {
        request("{\"msgCode\":0,\"msg\":\"ok\",\"result\":{\"uid\":\"7\",\"mobile\":\"13800000000\"}}");

        assertEquals("[start, success, finish]", calls.toString());
        assertEquals("7", success.result.getUid());
        assertEquals("13800000000", success.result.getMobile());
    }

    @Test
    public void msgCode4000PostsExitLoginEventAndCallsNoResultHook() throws Exception {
        List<ExitLoginEvent> events = new ArrayList<>();
        // Subscribes before the request so an event posted while the reply is handled is caught.
        // Disposing in finally ends the subscription even if request throws.
        Disposable d = RxBus.getDefault().toObservable(ExitLoginEvent.class).subscribe(events::add);
        try {
            request("{\"msgCode\":4000,\"msg\":\"token expired\"}");
        } finally {
            d.dispose();
        }

        assertEquals(1, events.size());
        // With code 4000, neither onRequestSuccess nor onRequestError runs; only start and finish
        // are recorded.
        assertEquals("[start, finish]", calls.toString());
    }

    @Test
    public void anyOtherCodeReachesOnRequestErrorWithTheServersMessage() throws Exception {
        request("{\"msgCode\":1001,\"msg\":\"参数错误\"}");

        assertEquals("[start, error, finish]", calls.toString());
        assertNull(success);
        assertEquals(1001, error.msgCode);
        assertEquals("参数错误", error.msg);
        // Besides reaching onRequestError, the server's msg is also shown as a toast.
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anHttpFailureReachesOnRequestError() throws Exception {
        // Queued ahead of the body that request() adds, so the single call gets this 500 and the
        // "unused" body is never served.
        server.enqueue(new MockResponse().setResponseCode(500));
        request("unused");

        // Only checks that "error" appears somewhere and that "finish" comes last. Passing calls
        // as the message prints the whole list on failure.
        assertTrue(calls.toString(), calls.contains("error"));
        assertEquals("finish", calls.get(calls.size() - 1));
    }
}
