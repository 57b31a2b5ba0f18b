package app.net;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import app.resolver.DataResolverRegistry;
import com.fenlevel.common.data.ChangduNdDataResolverKt;
import com.fenlevel.network.data.AccountResp;
import com.tormelin.extend.data.DataCodec;
import com.tormelin.net.app.ConfigKeys;
import com.tormelin.net.app.ConfigRegistry;
import java.io.InterruptedIOException;
import net.milefen.RequestTimeoutInterceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;

// The parts of the network layer in the build; the request stack itself waits in src/pending.
public class NetworkLayerTest {

    @Test
    public void answersDecodeIntoTheRequestsResponseClass() throws Exception {
        // As NetInit.init registers the app's resolver.
        ConfigRegistry.INSTANCE.getConfigs().put(ConfigKeys.CONFIG_READY, true);
        ConfigRegistry.INSTANCE.getConfigs().put(ConfigKeys.DATA_RESOLVER, ChangduNdDataResolverKt.class);
        DataCodec resolver = DataResolverRegistry.INSTANCE.resolve(null);

        String body = "{\"code\":200,\"message\":\"ok\",\"Data\":{\"Id\":7,\"token\":\"t1\",\"refreshToken\":\"r1\",\"extra\":1}}";
        AccountResp resp = (AccountResp) resolver.parse(body.getBytes(UTF_8), AccountResp.class);
        assertEquals(200, resp.getCode());
        assertEquals(7L, resp.getData().getId());
        assertEquals("r1", resp.getData().getRefreshToken());

        // Not the class's JSON: null, so the interceptor neither caches nor hands it on.
        assertNull(resolver.parse("<html></html>".getBytes(UTF_8), AccountResp.class));
        assertSame(resolver, DataResolverRegistry.INSTANCE.resolve(ChangduNdDataResolverKt.class.getName()));
    }

    @Test
    public void timeoutHeadersSetTheCallsTimeoutsAndStayOffTheWire() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{}"));
        server.enqueue(new MockResponse().setBody("{}").setHeadersDelay(1, java.util.concurrent.TimeUnit.SECONDS));
        server.start();
        try {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new RequestTimeoutInterceptor()).build();
            Request.Builder request = new Request.Builder().url(server.url("/account/app/account/getInfo"))
                    .header("READTIMEOUTMILLIS", "200");
            try (Response response = client.newCall(request.build()).execute()) {
                assertNotNull(response.header("REQUEST_TIME"));
            }
            RecordedRequest recorded = server.takeRequest();
            assertNull(recorded.getHeader("READTIMEOUTMILLIS"));

            try (Response ignored = client.newCall(request.build()).execute()) {
                fail("a 200 ms read timeout lets a 1 s answer through");
            } catch (InterruptedIOException expected) {
            }
        } finally {
            server.shutdown();
        }
    }
}
