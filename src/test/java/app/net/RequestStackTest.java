/*
 * Runs the app's request stack against one MockWebServer whose dispatcher picks an answer by path,
 * or by path plus authorization header, and records each request it answers. A @Before step clears
 * the answers and records, resets the tokens and the replacement-host handler, and builds the
 * server and the stack only once. Each test puts its answers in place, makes calls through
 * ApiRequestBuilder, RequestBuilder or the OkHttp client, and then checks the decoded result and
 * the recorded requests.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import app.auth.ApiRequestBuilder;
import app.auth.TokenRefresher;
import app.dispatch4.TaggedHandler;
import app.net.cache.CacheInterceptor;
import app.net.client.HttpClientFactory;
import app.util3.AppHelper;
import com.fenlevel.ApplicationInit;
import com.fenlevel.network.data.AccountResp;
import com.fenlevel.network.data.BaseData;
import com.tormelin.extend.ExtendHelper;
import com.tormelin.extend.HttpClientHolder;
import com.tormelin.extend.RequestBuilder;
import com.tormelin.net.app.ConfigKeys;
import com.tormelin.net.app.NetInit;
import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

// The request stack as ApplicationInit.initAppComponents configures it and UserManager and
// TokenRefresher use it, against a MockWebServer that answers by path.
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationInit.class)
public class RequestStackTest {
    private static MockWebServer server;
    /**
     * Keys are an encoded path, optionally followed by a space and an authorization value, such as
     * "/account/app/account/getByDeviceId t-old".
     */
    private static final Map<String, String> answers = new ConcurrentHashMap<>();
    /**
     * Copy-on-write, because the dispatcher appends from the server's threads while the test
     * thread reads.
     */
    private static final CopyOnWriteArrayList<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    /**
     * Only the early return depends on the server, so the answers, the records and the shared
     * static tokens are reset before every test, including the "t-new" that the refresh test
     * leaves behind.
     */
    @Before
    public void configureTheClientOnce() throws Exception {
        answers.clear();
        requests.clear();
        ApiRequestBuilder.token = "t-old";
        ApiRequestBuilder.refreshTokenValue = "r-1";
        // Drops the replacement-host handler that the failing-host test installs, so it cannot
        // steer other tests.
        AppHelper.Companion.setAdManager(null);
        if (server != null) return;
        server = new MockWebServer();
        // The dispatcher reads the shared answers map on each request, so answers put in place
        // after the server has started still take effect.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The app's own start makes calls too (its device lookup among them); only the
                // tests' calls, to the paths that they answer, are recorded.
                if (request.getPath().endsWith("getByDeviceId") && !request.getBody().clone().readUtf8().contains("\"device-1\"")) {
                    return new MockResponse().setResponseCode(404);
                }
                String path = request.getRequestUrl().encodedPath();
                // The answer keyed by path and token comes first. This lets one path answer
                // "t-old" and "t-new" differently, and the lookup falls back to the path alone.
                String answer = answers.get(path + " " + request.getHeader("authorization"));
                if (answer == null) answer = answers.get(path);
                // Unanswered paths are neither answered nor recorded, so the requests list holds
                // only the tests' own calls, in arrival order.
                if (answer == null) return new MockResponse().setResponseCode(404);
                requests.add(request);
                return new MockResponse().setBody(answer);
            }
        });
        server.start();
        startTheStack(server.url("/").toString());
    }

    static void startTheStack(String apiHost) {
        markOnline();
        // As ApplicationInit.initAppComponents sets the network up, but over plain HTTP to the mock
        // server (the app puts "https://" before its host setting).
        NetInit.INSTANCE.init((ApplicationInit) RuntimeEnvironment.getApplication());
        // These entries are written straight into the registry's shared map. CONFIG_READY is put
        // in after all the others.
        Map<Object, Object> environment = com.tormelin.net.app.ConfigRegistry.INSTANCE.getConfigs();
        environment.put(ConfigKeys.COMMON_HEADERS, Headers.of("User-Agent", "fenlevel-test"));
        environment.put(ConfigKeys.API_HOST, apiHost);
        environment.put(ConfigKeys.REQ_TIMEOUT, 30000L);
        environment.put(ConfigKeys.VERIFY_HOST, new String[0]);
        environment.put(ConfigKeys.DEBUG, false);
        environment.put(ConfigKeys.USE_APP_EXECUTE_SERVICE, false);
        CacheInterceptor interceptor = new CacheInterceptor();
        // The TokenRefresher on the interceptor is what the expired-token test relies on for the
        // refresh call and the retry.
        interceptor.setTokenRefresher(new TokenRefresher());
        environment.put(ConfigKeys.INTERCEPTOR, interceptor);
        environment.put(ConfigKeys.ENABLE_PROXY, false);
        environment.put(ConfigKeys.CONFIG_READY, true);
        // The client is built after the registry is filled, and getByDeviceId sends through this
        // client.
        ApplicationInit.extendManager = ExtendHelper.createClient();
    }

    // Also BackendStackTest's and AppStartTest's. The device is online: Robolectric's active network has no internet
    // capability of its own.
    public static void markOnline() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The capabilities are tied to whichever network is active at this moment.
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
    }

    // UserManager.checkToken's request.
    private AccountResp getByDeviceId() {
        // addParam takes the value first and the name second, as the body assertions later in the
        // test show for deviceId, refreshToken and token.
        ApiRequestBuilder builder = new ApiRequestBuilder();
        // CHECKTOKEN is a control header, and the first test expects it to be absent on the wire.
        builder.addHeader(true, "CHECKTOKEN");
        builder.addParam("device-1", "deviceId");
        builder.addParam(ApiRequestBuilder.refreshTokenValue, "refreshToken");
        builder.addParam(ApiRequestBuilder.token, "token");
        builder.setPath("account/app/account/getByDeviceId");
        // One builder supplies the params, the headers and the JSON body. The call is synchronous,
        // so postJson returns the decoded AccountResp directly.
        return ApplicationInit.extendManager.newRequest()
                .setPostClass(AccountResp.class)
                .setParamBuilder(builder)
                .setNeedEncrypt()
                .setHeaderParamBuilder(builder)
                .setJsonParamBuilder(builder)
                .setTimeouts(5 * 1000L)
                .setSync(true)
                .postJson();
    }

    @Test
    public void getByDeviceIdGoesOutWithTheAppsHeadersAndItsAnswerDecodes() throws Exception {
        answers.put("/account/app/account/getByDeviceId",
                "{\"code\":200,\"message\":\"\",\"data\":{\"id\":42,\"token\":\"t-2\",\"refreshToken\":\"r-2\"}}");
        AccountResp resp = getByDeviceId();

        assertEquals(200, resp.getCode());
        assertEquals(42L, resp.getData().getId());
        assertEquals("r-2", resp.getData().getRefreshToken());
        // The call is recorded first, because the records were cleared in @Before and the
        // dispatcher records only answered paths.
        RecordedRequest sent = requests.get(0);
        assertEquals("POST", sent.getMethod());
        // The token sent is the "t-old" that @Before set, not the "t-2" carried in the answer.
        assertEquals("t-old", sent.getHeader("authorization"));
        assertEquals("0", sent.getHeader("userid"));
        assertEquals("0", sent.getHeader("accountId"));
        assertEquals("3", sent.getHeader("x-langId"));
        assertEquals("2", sent.getHeader("terminalType"));
        assertEquals("fenlevel-test", sent.getHeader("User-Agent"));
        assertTrue(sent.getHeader("clientinfo").startsWith("platform=android"));
        // The control headers steer the interceptors and stay off the wire.
        assertNull(sent.getHeader("DATACLASS"));
        assertNull(sent.getHeader("CHECKTOKEN"));
        assertNull(sent.getHeader("READTIMEOUTMILLIS"));
        // The body is read as plain JSON here, with each param under the name it was given.
        JSONObject body = new JSONObject(sent.getBody().readUtf8());
        assertEquals("device-1", body.getString("deviceId"));
        assertEquals("r-1", body.getString("refreshToken"));
        assertEquals("t-old", body.getString("token"));
        // The queue of calls in flight drains (the app's own start may have one going meanwhile).
        for (int i = 0; i < 50 && !HttpClientHolder.getInstance().pending.isEmpty(); i++) Thread.sleep(100);
        // The loop waits at most 50 × 100 ms, or 5 s, for the pending queue to empty before this
        // assertion.
        assertTrue(HttpClientHolder.getInstance().pending.isEmpty());
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheCallRetried() {
        // Trace: the call with "t-old" gets code 420, the refresh path answers "t-new", and the
        // retry with "t-new" gets code 200.
        answers.put("/account/app/account/getByDeviceId t-old", "{\"code\":420,\"message\":\"jwt expired\"}");
        answers.put("/account/app/account/refreshToken", "{\"code\":200,\"data\":\"t-new\"}");
        answers.put("/account/app/account/getByDeviceId t-new", "{\"code\":200,\"data\":{\"id\":42}}");

        AccountResp resp = getByDeviceId();

        assertEquals(200, resp.getCode());
        assertEquals("t-new", ApiRequestBuilder.token);
        // Three requests are expected, in order: the original call, the refresh and the retry.
        assertEquals(3, requests.size());
        assertEquals("/account/app/account/refreshToken", requests.get(1).getPath());
        assertEquals("t-new", requests.get(2).getHeader("authorization"));
    }

    @Test
    public void aSavedAnswerIsServedFromItsFileWithinTheResolversTime() throws Exception {
        answers.put("/video/app/series/page", "{\"code\":200,\"message\":\"page\"}");
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "series_page");
        // The file is deleted so that one left by an earlier run in the same JVM cannot answer the
        // first call.
        cache.delete();
        // The first pass goes to the server and writes the file, and the second pass is expected
        // to be served from the file.
        for (int i = 0; i < 2; i++) {
            RequestBuilder request = HttpClientHolder.getInstance().newRequest();
            request.url = "video/app/series/page";
            request.dataClass = BaseData.class;
            request.filePath = cache.getPath();
            request.sync = true;
            assertEquals("page", ((BaseData) request.get()).getMessage());
        }
        // Two reads, one of them from the network, lead to one recorded request.
        assertEquals(1, requests.size());
        assertTrue(cache.isFile());
    }

    @Test
    public void aFailingHostIsRetriedOnTheReplacementHost() throws Exception {
        String broken = server.url("/").toString().replace("localhost", "127.0.0.1").replace(String.valueOf(server.getPort()), "1");
        AppHelper.Companion.setAdManager(new TaggedHandler() {
            @Override public boolean isDebugMode() { return false; }
            @Override public boolean isLogEnabled() { return true; }
            @Override public String resolveUrl(String url) { return url; }
            // findValue maps the broken base back to the live server's base, and the test expects
            // the stack to retry the call there.
            @Override public String findValue(String url) { return url.replace(broken, server.url("/").toString()); }
        });
        answers.put("/account/app/account/getInfo", "{\"code\":200,\"data\":{\"id\":5}}");
        RequestBuilder request = HttpClientHolder.getInstance().newRequest();
        request.url = broken + "account/app/account/getInfo";
        request.dataClass = AccountResp.class;
        request.isPost = true;
        request.setPostData("{}");

        // executeSync returns the object decoded into dataClass, which is why the cast to
        // AccountResp holds.
        AccountResp resp = (AccountResp) request.executeSync();

        assertEquals(5L, resp.getData().getId());
        assertEquals("127.0.0.1", requests.get(0).getHeader("Host"));
    }

    @Test
    public void aCallThatGetsNoAnswerEndsWithTheSyntheticCode() throws Exception {
        // No server answers on port 1, and the DATACLASS control header names the type that an
        // answer would be decoded to.
        Request request = new Request.Builder().url("http://127.0.0.1:1/account/app/account/getInfo")
                .header("DATACLASS", AccountResp.class.getName()).build();
        try (Response response = HttpClientFactory.getClient().newCall(request).execute()) {
            // The test expects a response with code 10030 in place of an exception when no answer
            // comes.
            assertEquals(10030, response.code());
        }
    }
}
