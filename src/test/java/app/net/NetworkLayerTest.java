/*
 * Checks that RequestTimeoutInterceptor reads the READTIMEOUTMILLIS request header as the call's
 * read timeout and strips it before the request is sent. The test also expects a REQUEST_TIME
 * header on the response.
 */
package app.net;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.InterruptedIOException;
import net.milefen.RequestTimeoutInterceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;

// The timeout headers of the network layer's requests.
public class NetworkLayerTest {

    @Test
    public void timeoutHeadersSetTheCallsTimeoutsAndStayOffTheWire() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{}"));
        // The second answer holds its headers back for 1 s, which is longer than the 200 ms the
        // header asks for, so only the second call should run out of time.
        server.enqueue(new MockResponse().setBody("{}").setHeadersDelay(1, java.util.concurrent.TimeUnit.SECONDS));
        server.start();
        try {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new RequestTimeoutInterceptor()).build();
            Request.Builder request = new Request.Builder().url(server.url("/account/app/account/getInfo"))
                    .header("READTIMEOUTMILLIS", "200");
            try (Response response = client.newCall(request.build()).execute()) {
                assertNotNull(response.header("REQUEST_TIME"));
            }
            // The first recorded request is the one the first call sent, and the missing header
            // shows it was removed on the client side.
            RecordedRequest recorded = server.takeRequest();
            assertNull(recorded.getHeader("READTIMEOUTMILLIS"));

            // The same builder is reused, so this call also carries the 200 ms header. An
            // InterruptedIOException, which covers socket timeouts, is the expected way out.
            try (Response ignored = client.newCall(request.build()).execute()) {
                fail("a 200 ms read timeout lets a 1 s answer through");
            } catch (InterruptedIOException expected) {
            }
        } finally {
            server.shutdown();
        }
    }
}
