package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.resolver.DataResolverRegistry;
import backend.BackendServer;
import com.alibaba.fastjson.JSON;
import com.fenlevel.common.data.ChangduNdDataResolverKt;
import com.fenlevel.network.data.AccountResp;
import com.fenlevel.network.data.AccountRespVO;
import com.fenlevel.network.data.BoolDataResp;
import com.fenlevel.network.data.EpisItem;
import com.fenlevel.network.data.SeriesListResp;
import com.fenlevel.network.data.WelfareSignResultResp;
import com.tormelin.extend.data.DataCodec;
import com.tormelin.net.app.ConfigKeys;
import com.tormelin.net.app.ConfigRegistry;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.tls.HandshakeCertificates;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

// The backend replacement (stubs/java/backend) as the app's network layer talks to it: the requests
// that UserManager, VideoRepository and the sign-in code send (on a plain OkHttp client while the
// request stack waits in src/pending), the answers decoded by the app's resolver into its classes.
public class BackendTest {
    private static BackendServer server;
    private static String base;
    private static OkHttpClient client;
    private static DataCodec resolver;

    @BeforeClass
    public static void startTheServer() throws Exception {
        server = new BackendServer(Paths.get("stubs/backend/catalogue.json"));
        base = "https://127.0.0.1:" + server.start(0) + "/";
        HandshakeCertificates trust = new HandshakeCertificates.Builder().addTrustedCertificate(server.certificate()).build();
        client = new OkHttpClient.Builder().sslSocketFactory(trust.sslSocketFactory(), trust.trustManager()).build();
        // As NetInit.init registers the app's resolver.
        ConfigRegistry.INSTANCE.getConfigs().put(ConfigKeys.CONFIG_READY, true);
        ConfigRegistry.INSTANCE.getConfigs().put(ConfigKeys.DATA_RESOLVER, ChangduNdDataResolverKt.class);
        resolver = DataResolverRegistry.INSTANCE.resolve(null);
    }

    @AfterClass
    public static void stopTheServer() {
        server.stop();
    }

    // postJson: the builder's parameters as a JSON object, with the app's headers; get: a query.
    private static <T> T send(Request.Builder request, String token, Class<T> type) throws Exception {
        request.header("authorization", token).header("x-langId", "3").header("terminalType", "2");
        try (Response response = client.newCall(request.build()).execute()) {
            assertEquals(200, response.code());
            return type.cast(resolver.parse(response.body().bytes(), type));
        }
    }

    private static <T> T post(String path, String token, Map<String, Object> params, Class<T> type) throws Exception {
        RequestBody body = RequestBody.create(JSON.toJSONString(params), MediaType.get("application/json;charset=UTF-8"));
        return send(new Request.Builder().url(base + path).post(body), token, type);
    }

    private static AccountRespVO newDevice(String deviceId) throws Exception {
        AccountResp resp = post("account/app/account/getByDeviceId", "",
                Map.of("deviceId", deviceId, "refreshToken", "", "token", ""), AccountResp.class);
        assertEquals(200, resp.getCode());
        return resp.getData();
    }

    private static AccountRespVO user(String token) throws Exception {
        return post("account/app/account/getInfo", token, Map.of(), AccountResp.class).getData();
    }

    private static List<EpisItem> episodes(String token) throws Exception {
        return post("video/app/series/page", token, Map.of("pageNo", 1, "pageSize", 999_999_999, "seriesId", 1001),
                SeriesListResp.class).getData().getItems();
    }

    private static boolean isLocked(String token, EpisItem episode) throws Exception {
        return episodes(token).stream().filter(e -> e.getEpisId() == episode.getEpisId()).findFirst().get().isLock();
    }

    private static BoolDataResp buy(String token, EpisItem episode) throws Exception {
        return post("account/app/wallet/buyEpis", token, Map.of("episId", String.valueOf(episode.getEpisId()),
                "episNum", episode.getEpisNum(), "isPlayAhead", false, "seriesId", 1001), BoolDataResp.class);
    }

    @Test
    public void aNewDeviceGetsAnAccountAndAToken() throws Exception {
        AccountRespVO account = newDevice("device-new");
        assertTrue(account.getId() > 0);
        assertFalse(account.getToken().isEmpty());
        assertFalse(account.getRefreshToken().isEmpty());
        assertEquals(account.getId(), user(account.getToken()).getId());
        assertEquals(account.getId(), newDevice("device-new").getId());
        assertNotEquals(account.getId(), newDevice("device-other").getId());
    }

    @Test
    public void buyingAnEpisodeTakesItsPriceAndUnlocksItAndWithTooFewCoinsIsRefused() throws Exception {
        String token = newDevice("device-buyer").getToken();
        List<EpisItem> locked = episodes(token).stream().filter(EpisItem::isLock).collect(Collectors.toList());
        EpisItem first = locked.get(0);
        EpisItem second = locked.get(1);
        AccountRespVO before = user(token);
        int coins = before.getBonus() + before.getCoin();
        assertTrue(coins >= first.getPrice() && coins - first.getPrice() < second.getPrice());

        BoolDataResp bought = buy(token, first);
        assertEquals(200, bought.getCode());
        assertEquals(Boolean.TRUE, bought.getData());
        AccountRespVO after = user(token);
        assertEquals(coins - first.getPrice(), after.getBonus() + after.getCoin());
        assertFalse(isLocked(token, first));

        BoolDataResp refused = buy(token, second);
        assertNotEquals(200, refused.getCode());
        assertNotEquals(Boolean.TRUE, refused.getData());
        assertEquals(after.getBonus(), user(token).getBonus());
        assertEquals(after.getCoin(), user(token).getCoin());
        assertTrue(isLocked(token, second));
    }

    @Test
    public void signingInTwiceOnOneDayCreditsOnce() throws Exception {
        String token = newDevice("device-signer").getToken();
        int bonus = user(token).getBonus();
        Request.Builder signIn = new Request.Builder().url(base + "account/app/signIn/signIn/v2?index=1&version=0&taskId=sign-in");

        WelfareSignResultResp first = send(signIn, token, WelfareSignResultResp.class);
        assertEquals(200, first.getCode());
        assertTrue(first.getData().getBonus() > 0);
        WelfareSignResultResp again = send(signIn, token, WelfareSignResultResp.class);
        assertNotEquals(200, again.getCode());
        assertEquals(bonus + first.getData().getBonus(), user(token).getBonus());
    }
}
