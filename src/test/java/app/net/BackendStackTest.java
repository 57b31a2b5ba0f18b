package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.auth.ApiRequestBuilder;
import backend.BackendServer;
import com.fenlevel.ApplicationInit;
import com.fenlevel.network.data.AccountRespVO;
import com.fenlevel.network.data.EpisItem;
import com.fenlevel.network.data.EpisVO;
import com.fenlevel.network.data.SeriesListResp;
import com.fenlevel.user.UserManager;
import com.fenlevel.video.VideoRepository;
import com.fenlevel.video.adapter.VideoPageData;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.serialization.json.Json;
import com.tormelin.extend.HttpUtils;
import java.io.File;
import java.nio.file.Paths;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The device account and episode purchases through the app's own UserManager and VideoRepository,
// against the backend replacement, with the app's components started as the launcher starts them.
// RetrofitHolder fixes the base URL once per class loader, and Robolectric shares one across test
// classes of one configuration: this test and RequestStackTest (another host) run in a JVM each
// (surefire's reuseForks).
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationInit.class)
public class BackendStackTest {
    private static BackendServer server;

    @Before
    public void configureTheClientOnce() throws Exception {
        if (server != null) return;
        server = startBackendForTheApp();
        RequestStackTest.markOnline();
        // As the launcher starts the app.
        ApplicationInit.initAppComponents((ApplicationInit) org.robolectric.RuntimeEnvironment.getApplication(), true);
    }

    /** Starts the backend replacement on a free port and points the app's host, pay server, collector and web page settings at it; also AppRun's. */
    public static BackendServer startBackendForTheApp() throws Exception {
        BackendServer server = new BackendServer(Paths.get("stubs/backend/catalogue.json"));
        int port = server.start(0);
        // The app's client checks certificates with the JVM's trust store (TrustAllManager).
        File trustStore = File.createTempFile("backend", ".p12");
        server.writeTrustStore(trustStore.toPath());
        System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", BackendServer.TRUST_STORE_PASSWORD);
        System.setProperty(com.fenlevel.AppConfig.API_HOST_PROPERTY, "127.0.0.1:" + port);
        System.setProperty(com.fenlevel.AppConfig.PAY_URL_PROPERTY, "https://127.0.0.1:" + port + "/" + BackendServer.PAY_PATH);
        System.setProperty(com.fenlevel.AppConfig.SN_URL_PROPERTY, "https://127.0.0.1:" + port);
        System.setProperty(com.fenlevel.AppConfig.WEB_URL_PROPERTY, "https://127.0.0.1:" + port);
        return server;
    }

    // UserManager looks the device's account up (made on its first call) and keeps its token. The
    // tests share that device (ApplicationInit.xguid), so each holds in any order.
    private AccountRespVO newUser() {
        ApiRequestBuilder.token = "";
        ApiRequestBuilder.refreshTokenValue = "";
        UserManager.INSTANCE.refreshUserToken();
        return UserManager.INSTANCE.fetchUserInfo().getData();
    }

    // The player's episode list, as VideoRepository loads it.
    private EpisItem episode(long id) {
        VideoRepository repository = new VideoRepository(HttpUtils.createPendingQueue());
        repository.setSeriesId(1001L);
        SeriesListResp page = repository.loadSeriesList(true);
        return page.getData().getItems().stream().filter(e -> id == 0 ? e.isLock() : e.getEpisId() == id).findFirst().get();
    }

    // The player's purchase of an episode (VideoRepository.requestBuyEpis).
    private void buy(EpisItem episode) throws InterruptedException {
        buyEpisode(1001L, episode);
    }

    /** The player's purchase of an episode of a series (VideoRepository.requestBuyEpis); also the wallet test's. */
    public static void buyEpisode(long seriesId, EpisItem episode) throws InterruptedException {
        VideoRepository repository = new VideoRepository(HttpUtils.createPendingQueue());
        repository.setSeriesId(seriesId);
        VideoPageData page = new VideoPageData(String.valueOf(seriesId), 0, episode, null, null);
        page.setEpisVO(Json.Default.decodeFromString(EpisVO.Companion.serializer(),
                "{\"episId\":" + episode.getEpisId() + ",\"episNum\":" + episode.getEpisNum() + "}"));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, next) -> repository.requestBuyEpis(page, next));
    }

    @Test
    public void aNewDeviceGetsAnAccountAndAToken() {
        AccountRespVO user = newUser();
        assertTrue(user.getId() > 0);
        assertFalse(ApiRequestBuilder.token.isEmpty());
        assertEquals(user.getId(), UserManager.INSTANCE.getCurrentUser().getId());
    }

    @Test
    public void buyingAnEpisodeTakesItsPriceAndUnlocksItAndWithTooFewCoinsIsRefused() throws Exception {
        AccountRespVO before = newUser();
        EpisItem first = episode(0);
        buy(first);
        AccountRespVO after = UserManager.INSTANCE.fetchUserInfo().getData();
        assertEquals(before.getBonus() + before.getCoin() - first.getPrice(), after.getBonus() + after.getCoin());
        assertFalse(episode(first.getEpisId()).isLock());

        EpisItem second = episode(0);
        buy(second);
        assertEquals(after.getBonus(), UserManager.INSTANCE.fetchUserInfo().getData().getBonus());
        assertTrue(episode(second.getEpisId()).isLock());
    }
}
