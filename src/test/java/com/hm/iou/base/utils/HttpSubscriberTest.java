/*
 * Checks how HttpSubscriber sends a server reply to its success callback or its error callback. A
 * JDK HttpServer on a free local port answers /answer with whatever JSON the test put in body, and
 * setUp points the app's API base at it. call subscribes with blocking, so the callbacks have
 * already stored their arguments in the fields when the assertions run.
 */
package com.hm.iou.base.utils;

import com.hm.iou.base.BaseBizAppLike;
import com.hm.iou.network.HttpReqManager;
import com.hm.iou.sharedata.model.BaseResponse;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import io.reactivex.Flowable;
import retrofit2.http.GET;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class HttpSubscriberTest {

    /**
     * Retrofit declaration of the single endpoint; its path is resolved against the base URL set
     * in setUp.
     */
    interface Api {
        @GET("answer")
        Flowable<BaseResponse<String>> answer();
    }

    private HttpServer server;
    private String body;
    private String result;
    private String code;
    private String message;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/answer", exchange -> {
            // body is read on each request, so each test must set it before call.
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The exact byte length is sent, so the client knows where the body ends.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // The trailing slash is needed so that Retrofit resolves the relative path answer under
        // this base.
        new BaseBizAppLike(RuntimeEnvironment.getApplication())
                .setApiServer("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once instead of waiting for open exchanges.
        server.stop(0);
    }

    private void call() {
        HttpReqManager.getInstance().getService(Api.class).answer()
                .blockingSubscribe(new HttpSubscriber<String>(null) {
                    @Override
                    public void handleResult(String data) {
                        result = data;
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                        code = errorCode;
                        message = errorMessage;
                    }
                });
    }

    @Test
    public void successPassesTheData() {
        body = "{\"errorCode\":\"0\",\"message\":\"\",\"data\":\"hello\"}";
        call();
        assertEquals("hello", result);
        // errorCode 0 counts as success: handleResult got the data and handleException never ran,
        // so code stays null.
        assertNull(code);
    }

    @Test
    public void serverErrorPassesCodeAndMessage() {
        body = "{\"errorCode\":\"201\",\"message\":\"bad code\",\"data\":null}";
        call();
        // A non-zero errorCode goes to handleException with the reply's code and message, and
        // handleResult is not called.
        assertNull(result);
        assertEquals("201", code);
        assertEquals("bad code", message);
    }
}
