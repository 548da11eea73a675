/*
 * Robolectric tests drive a BaseApiRequest subclass through execute with a sender lambda in place
 * of the network. The lambda captures the outgoing HttpRequest and returns a canned response. The
 * tests check that the request gains three query parameters ending in a signature, that a gzip
 * body is unpacked before parse sees it, and that a null response yields Error.NULL_RESPONSE with
 * no data.
 */
package sdk.core.internal.base.common.server.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.miui.zeus.mimo.sdk.server.http.Error;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

import sdk.core.base.common.lib.util.HashUtils;

@RunWith(RobolectricTestRunner.class)
public class LeftoverApiRequestTest {

    static class Payload implements ApiPayload {
        final String body;

        Payload(String body) {
            this.body = body;
        }

        public boolean isValid() { return true; }
        public String getMessage() { return ""; }
        public boolean isEmpty() { return body.isEmpty(); }
    }

    static class Request extends BaseApiRequest<Payload> {
        HttpRequest sent;

        Request() {
            super("client");
        }

        public HttpRequest createRequest() { return HttpRequest.create("http://127.0.0.1/ad/get"); }
        public String getTag() { return "test"; }
        public Payload parse(String body) { return new Payload(body); }
    }

    private static byte[] gzip(String text) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Try-with-resources closes the gzip stream, which writes its trailer before toByteArray
        // reads the buffer.
        try (GZIPOutputStream zip = new GZIPOutputStream(out)) {
            zip.write(text.getBytes());
        }
        return out.toByteArray();
    }

    @Test
    public void requestIsSignedAndGzipBodyParsed() throws Exception {
        Request request = new Request();
        byte[] body = gzip("{\"ads\":[]}");
        EventReporter<Payload> result = request.execute(r -> {
            request.sent = r;
            // A canned response with HTTP status 200 and the compressed body.
            return new AdLoader(200, body);
        }, RuntimeEnvironment.getApplication(), "value", "key");

        assertTrue(result.isSuccess());
        assertEquals("{\"ads\":[]}", result.getData().body);
        // user agent, value, then the signature over host, path and the params before it
        assertEquals(3, request.sent.getQueryParams().size());
        // Joins host, path, the string form of the first two params and the key with "&", then
        // hashes the result. This must equal the value of the third parameter.
        String signed = HashUtils.hash("127.0.0.1&/ad/get&" + request.sent.getQueryParams().subList(0, 2) + "&key");
        assertEquals(signed, request.sent.getQueryParams().get(2).getValue());
    }

    @Test
    public void noResponseGivesNullResponseError() {
        // A sender that returns null stands for no response at all.
        EventReporter<Payload> result = new Request().execute(r -> null,
                RuntimeEnvironment.getApplication(), "value", "key");
        assertEquals(Error.NULL_RESPONSE, result.getError());
        assertNull(result.getData());
    }
}
