package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.auth.ApiRequestBuilder;
import backend.BackendServer;
import com.fenlevel.ApplicationInit;
import com.fenlevel.network.data.AccountRespVO;
import com.fenlevel.network.data.BoolDataResp;
import com.fenlevel.network.data.EpisItem;
import com.fenlevel.network.data.SeriesListResp;
import com.fenlevel.network.data.WelfareSignResultResp;
import com.fenlevel.user.UserManager;
import com.tormelin.extend.HttpClientHolder;
import com.tormelin.extend.RequestBuilder;
import java.io.File;
import java.nio.file.Paths;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// BackendTest's scenarios through the request stack, as UserManager, VideoRepository and
// TaskDispatcher send them, against the backend replacement. RetrofitHolder fixes the base URL once
// per class loader, and Robolectric shares one across test classes of one configuration: this test
// and RequestStackTest (another host) run in a JVM each (surefire's reuseForks).
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationInit.class)
public class BackendStackTest {
    private static BackendServer server;
    private static int port;

    @Before
    public void configureTheClientOnce() throws Exception {
        if (server != null) return;
        server = new BackendServer(Paths.get("stubs/backend/catalogue.json"));
        port = server.start(0);
        // The app's client checks certificates with the JVM's trust store (TrustAllManager).
        File trustStore = File.createTempFile("backend", ".p12");
        server.writeTrustStore(trustStore.toPath());
        System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", BackendServer.TRUST_STORE_PASSWORD);
        // As the launcher starts the app, with the host setting pointing at the backend.
        System.setProperty(com.fenlevel.AppConfig.API_HOST_PROPERTY, "127.0.0.1:" + port);
        RequestStackTest.markOnline();
        ApplicationInit.initAppComponents((ApplicationInit) org.robolectric.RuntimeEnvironment.getApplication(), true);
    }

    // UserManager looks the device's account up (made on its first call) and keeps its token. The
    // tests share that device (ApplicationInit.xguid), so each holds in any order.
    private AccountRespVO newUser() {
        ApiRequestBuilder.token = "";
        ApiRequestBuilder.refreshTokenValue = "";
        UserManager.INSTANCE.refreshUserToken();
        return UserManager.INSTANCE.fetchUserInfo().getData();
    }

    // As VideoRepository sends its requests.
    private Object post(String path, Class<?> type, Object... params) {
        ApiRequestBuilder body = new ApiRequestBuilder();
        for (int i = 0; i < params.length; i += 2) body.addParam(params[i + 1], (String) params[i]);
        body.setPath(path);
        RequestBuilder request = HttpClientHolder.getInstance().newRequest();
        request.dataClass = type;
        request.paramBuilder = body;
        request.headerParamBuilder = body;
        request.jsonParamBuilder = body;
        request.setSync(true);
        return request.postJson();
    }

    private EpisItem episode(long id) {
        SeriesListResp page = (SeriesListResp) post("video/app/series/page", SeriesListResp.class,
                "pageNo", 1, "pageSize", 999_999_999, "seriesId", 1001L);
        return page.getData().getItems().stream().filter(e -> id == 0 ? e.isLock() : e.getEpisId() == id).findFirst().get();
    }

    private BoolDataResp buy(EpisItem episode) {
        return (BoolDataResp) post("account/app/wallet/buyEpis", BoolDataResp.class, "episId", String.valueOf(episode.getEpisId()),
                "episNum", episode.getEpisNum(), "isPlayAhead", false, "seriesId", 1001L);
    }

    @Test
    public void aNewDeviceGetsAnAccountAndAToken() {
        AccountRespVO user = newUser();
        assertTrue(user.getId() > 0);
        assertFalse(ApiRequestBuilder.token.isEmpty());
        assertEquals(user.getId(), UserManager.INSTANCE.getCurrentUser().getId());
    }

    @Test
    public void buyingAnEpisodeTakesItsPriceAndUnlocksItAndWithTooFewCoinsIsRefused() {
        AccountRespVO before = newUser();
        EpisItem first = episode(0);
        assertEquals(Boolean.TRUE, buy(first).getData());
        AccountRespVO after = UserManager.INSTANCE.fetchUserInfo().getData();
        assertEquals(before.getBonus() + before.getCoin() - first.getPrice(), after.getBonus() + after.getCoin());
        assertFalse(episode(first.getEpisId()).isLock());

        EpisItem second = episode(0);
        BoolDataResp refused = buy(second);
        assertNotEquals(200, refused.getCode());
        assertEquals(after.getBonus(), UserManager.INSTANCE.fetchUserInfo().getData().getBonus());
        assertTrue(episode(second.getEpisId()).isLock());
    }

    @Test
    public void signingInTwiceOnOneDayCreditsOnce() {
        int bonus = newUser().getBonus();
        int[] codes = new int[2];
        int reward = 0;
        for (int i = 0; i < 2; i++) {
            // As TaskDispatcher.reportSignIn sends it.
            ApiRequestBuilder params = new ApiRequestBuilder();
            params.setPath("account/app/signIn/signIn/v2");
            params.addParam(1, "index");
            params.addParam(0, "version");
            params.addParam("sign-in", "taskId");
            RequestBuilder request = HttpClientHolder.getInstance().newRequest();
            request.setResponseClass(WelfareSignResultResp.class);
            request.setUrlBuilder(params);
            request.sync = true;
            WelfareSignResultResp resp = (WelfareSignResultResp) request.execute();
            codes[i] = resp.getCode();
            if (i == 0) reward = resp.getData().getBonus();
        }
        assertEquals(200, codes[0]);
        assertNotEquals(200, codes[1]);
        assertEquals(bonus + reward, UserManager.INSTANCE.fetchUserInfo().getData().getBonus());
    }
}
