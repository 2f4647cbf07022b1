/*
 * Posts JSON straight to a StubServer's face-check endpoints over HttpURLConnection, as a user
 * signed in by setUp. The tests check that an upload, an ID card back side and a submit make the
 * user real-named, that unknown submits count down the tries left, which empty or wrong fields are
 * refused, and that the licence endpoints refuse. Every test gets a new server and user, and
 * tearDown stops the server. Results are read from the answer's data member and refusals from its
 * errorCode.
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class FaceCheckEndpointsTest {

    private StubServer server;
    private ServerData.User user;

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start(0);
        user = server.data.signIn(server.data.addUser("13800000000", "secret"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sends the JSON as a UTF-8 body with the user's token header and parses the whole reply as
     * one JSON object. The path is appended to url() with no slash, so url() must end in one.
     * getInputStream throws on an HTTP status of 400 or above, so refusals are only readable here
     * when they come back with a success status and an errorCode in the body.
     */
    private JsonObject post(String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("token", user.token);
        // Closing the output stream sends the body before the response is read.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Collects the reply in 4096-byte chunks until read reports the end.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            return JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject();
        }
    }

    /**
     * Only the faceCheckSn is filled in; the name and ID card number are fixed.
     */
    private static final String SUBMIT = "{\"faceCheckSn\":\"%s\",\"name\":\"张三\",\"idCardNum\":\"110101199001011234\"}";

    @Test
    public void uploadedFaceCheckMakesTheUserRealNamed() throws Exception {
        // The upload answers the new faceCheckSn in data.
        String sn = post("api/facecheck/upload", "{\"images\":[\"AQID\"]}").get("data").getAsString();
        String back = post("api/facecheck/idcard/side", "{\"side\":\"back\",\"image\":\"AQID\",\"timelimit\":\"2020.01.01-2040.01.01\"}")
                .get("data").getAsString();
        // Adds backSn by swapping the template's only closing brace. For example, the body ends
        // ..."idCardNum":"…","backSn":"<back>"}.
        JsonObject answer = post("api/facecheck/submit", String.format(SUBMIT, sn).replace("}", ",\"backSn\":\"" + back + "\"}"))
                .getAsJsonObject("data");
        assertTrue(answer.get("pass").getAsBoolean());
        assertEquals("张三", user.name);
        assertEquals("2020.01.01-2040.01.01", user.idCardValidTime);
        assertNotNull(user.authTime);
        assertEquals(3, user.type);
        // After a passing submit, checkInfo reports state 0.
        assertEquals(0, post("api/facecheck/checkInfo", "{}").getAsJsonObject("data").get("state").getAsInt());
        // an upload is used once
        assertFalse(post("api/facecheck/submit", String.format(SUBMIT, sn)).getAsJsonObject("data").get("pass").getAsBoolean());
    }

    @Test
    public void unknownFaceCheckCountsDownTheTries() throws Exception {
        // Three unknown submits report 2, 1, then 0 tries left, so a user starts with three tries.
        for (int left = 2; left >= 0; left--) {
            JsonObject answer = post("api/facecheck/submit", String.format(SUBMIT, "nope")).getAsJsonObject("data");
            assertFalse(answer.get("pass").getAsBoolean());
            assertEquals(left, answer.get("remainCount").getAsInt());
        }
    }

    @Test
    public void refusesEmptyOrWrongFields() throws Exception {
        // An empty images list is refused with 400, and so is a userType of 5.
        assertEquals("400", post("api/facecheck/upload", "{\"images\":[]}").get("errorCode").getAsString());
        assertEquals("400", post("api/facecheck/userType", "{\"userType\":5}").get("errorCode").getAsString());
        assertEquals("2001", post("api/facecheck/idcard/side", "{\"side\":\"front\",\"image\":\"AQID\",\"name\":\"张三\",\"number\":\"123\"}").get("errorCode").getAsString());
        // An empty name is answered with 400 rather than a failed check, even though the sn is
        // unknown too.
        assertEquals("400", post("api/facecheck/submit", "{\"faceCheckSn\":\"x\",\"name\":\"\",\"idCardNum\":\"1\"}").get("errorCode").getAsString());
        // a picture without a card's QR code can't be read
        assertEquals("2001", post("api/facecheck/idcard/ocr", "{\"front\":\"AQID\",\"back\":\"BAUG\"}").get("errorCode").getAsString());
    }

    @Test
    public void licenceEndpointsAlwaysRefuse() throws Exception {
        assertEquals("403", post("api/facecheck/license", "{}").get("errorCode").getAsString());
        assertEquals("403", post("api/facecheck/st/license", "{}").get("errorCode").getAsString());
    }
}
