/*
 * The state and rules of the backend replacement (BackendServer): device and email accounts,
 * tokens, the coin balances, unlocked episodes, sign-in days, watch tasks, coin exchange, watch
 * history and search over a small catalogue of series. All of it lives in memory and starts from
 * the catalogue data file (stubs/backend/catalogue.json). Each answer is the "data" of the envelope,
 * in the field names that the app's response classes decode; a refusal is an ApiError.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static java.nio.charset.StandardCharsets.UTF_8;

final class Backend {
    /** An expired or unknown token: the app refreshes it (account/app/account/refreshToken) and asks again. */
    static final int TOKEN_EXPIRED = 420;
    /** A refresh token that no account holds: the app looks its user up again by device id. */
    static final int USER_UNKNOWN = 422;
    static final int REFUSED = 400;

    /** A refused request: its code and message go into the envelope, with data when it has some. */
    static final class ApiError extends RuntimeException {
        final int code;
        final JsonElement data;

        ApiError(int code, String message, JsonElement data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    /** One request: its path, its parameters (query, JSON or form body) and its headers. */
    static final class Call {
        final String path;
        final JsonObject params;
        final Headers headers;
        /** The scheme, host and port that the request was sent to. */
        final String origin;
        /** The answer's message, which a few screens show (the sign-in result's title). */
        String message = "success";
        /** An upload's file (the avatar's picture), else null. */
        byte[] upload;

        Call(String path, JsonObject params, Headers headers, String origin) {
            this.path = path;
            this.params = params;
            this.headers = headers;
            this.origin = origin;
        }

        /** A parameter, else a header of that name (the history page sends its page in headers). */
        String text(String name) {
            JsonElement value = params.get(name);
            if (value == null || value.isJsonNull()) return headers.getFirst(name);
            return value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }

        long number(String name, long fallback) {
            String text = text(name);
            if (text == null || text.isEmpty()) return fallback;
            try {
                return Long.parseLong(text.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(REFUSED, "Bad " + name, null);
            }
        }

        String token() {
            String token = headers.getFirst("authorization");
            return token == null ? "" : token;
        }
    }

    private static final class Episode {
        final long id;
        final Series series;
        final int num;
        final boolean locked;
        final String subtitle;

        Episode(long id, Series series, int num, boolean locked, String subtitle) {
            this.id = id;
            this.series = series;
            this.num = num;
            this.locked = locked;
            this.subtitle = subtitle;
        }
    }

    private static final class Series {
        final long id;
        final JsonObject data;
        final List<Episode> episodes = new ArrayList<>();

        Series(JsonObject data) {
            this.id = data.get("seriesId").getAsLong();
            this.data = data;
        }

        String name() {
            return data.get("seriesName").getAsString();
        }

        int price() {
            return data.get("price").getAsInt();
        }
    }

    private static final class Account {
        final long id;
        String email;
        String password;
        String nickName;
        String avatar = "";
        final String refreshToken;
        final long registerTime = System.currentTimeMillis();
        long lastLoginTime;
        int coin;
        int bonus;
        /** Earned by watching, exchanged for cash. */
        int goldCoins;
        double cash;
        final Set<Long> unlocked = new HashSet<>();
        /** The episodes bought, the latest last: {episId, cost, time}. */
        final List<JsonObject> purchases = new ArrayList<>();
        /** Each change of the reward coins (bonus), the latest last: {title, time, value, negative}. */
        final List<JsonObject> bonusRecords = new ArrayList<>();
        final Set<Long> follows = new LinkedHashSet<>();
        /** The Google and Facebook accounts bound to it: platform path → their user id. */
        final Map<String, String> bound = new HashMap<>();
        /** The push token of its device, and the small window play status that it last sent. */
        String deviceToken;
        int pipStatus;
        /** The address that the last auth code was mailed to, and that code. */
        String mailTo;
        String authCode;
        LocalDate lastSignIn;
        /** The day of the running sign-in streak, from 1. */
        int signInDay;
        /** What counts per day: the tasks and exchanges done, the episodes watched and claimed. */
        LocalDate day;
        final Map<String, Integer> doneToday = new HashMap<>();
        final Set<Long> watchedToday = new LinkedHashSet<>();
        int claimedToday;
        /** The last watch of each series, the latest last. */
        final Map<Long, JsonObject> history = new LinkedHashMap<>();

        Account(long id, String email, String password, String nickName, String refreshToken) {
            this.id = id;
            this.email = email;
            this.password = password;
            this.nickName = nickName;
            this.refreshToken = refreshToken;
        }

        Account today() {
            LocalDate today = LocalDate.now();
            if (!today.equals(day)) {
                day = today;
                doneToday.clear();
                watchedToday.clear();
                claimedToday = 0;
            }
            return this;
        }
    }

    private static final class Session {
        final Account account;
        final long expires;

        Session(Account account, long expires) {
            this.account = account;
            this.expires = expires;
        }
    }

    private final Path folder;
    private final JsonObject catalogue;
    private final Map<Long, Series> series = new LinkedHashMap<>();
    private final Map<Long, Episode> episodes = new HashMap<>();
    private final Map<String, Account> devices = new HashMap<>();
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Session> sessions = new HashMap<>();
    /** The uploaded pictures by their path (avatars/…). */
    private final Map<String, byte[]> pictures = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** The product of each order that the payment server created. */
    private final List<String> payOrders = new ArrayList<>();
    private long nextId = 10001;

    Backend(Path file) throws IOException {
        folder = file.toAbsolutePath().getParent();
        catalogue = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        for (JsonElement element : catalogue.getAsJsonArray("series")) {
            Series one = new Series(element.getAsJsonObject());
            JsonObject subtitles = one.data.has("subtitles") ? one.data.getAsJsonObject("subtitles") : new JsonObject();
            int free = one.data.get("freeEpisodes").getAsInt();
            for (int num = 1; num <= one.data.get("episodes").getAsInt(); num++) {
                // Nine digits: the app decrypts a subtitle with a key made from the episode id.
                long id = one.id * 100_000 + num;
                JsonElement subtitle = subtitles.get(String.valueOf(num));
                Episode episode = new Episode(id, one, num, num > free, subtitle == null ? null : subtitle.getAsString());
                one.episodes.add(episode);
                episodes.put(id, episode);
            }
            series.put(one.id, one);
        }
        for (JsonElement element : catalogue.getAsJsonArray("emailAccounts")) {
            JsonObject seed = element.getAsJsonObject();
            accounts.add(newAccount(seed.get("email").getAsString(), seed.get("password").getAsString(),
                    seed.get("nickName").getAsString()));
        }
    }

    /** The data of the answer to a call, JsonNull for none, or null for a path that isn't served. */
    synchronized JsonElement answer(Call call) {
        switch (call.path) {
            case "account/app/account/getByDeviceId": return byDevice(call);
            case "account/app/account/login": return login(call);
            case "account/app/account/refreshToken": return refreshToken(call);
            case "account/app/account/getInfo": return accountData(user(call), call.token());
            case "account/app/wallet/buyEpis": return buyEpisode(call);
            case "account/app/signIn/signIn/v2": return signIn(call);
            case "account/app/signIn/query": return signInState(user(call));
            case "account/app/signIn/extraTaskReport": return signInExtraTask(call);
            case "account/app/wallet/get": return wallet(user(call));
            case "pay/app/pay/getPayChargeConfig": return shopConfig(user(call));
            case "pay/app/pay/getRemoveAdsConfig": return removeAdsConfig();
            case "account/app/balanceFreeze/activate": return activateFrozen(user(call));
            case "account/app/wallet/unlockSeriesPage": return purchases(call);
            case "account/app/wallet/bonusRecordPage": return bonusRecords(call);
            case "account/app/account/email/sendBindEmail": return sendAuthCode(call);
            case "account/app/account/email/bind": return bindEmail(call);
            case "account/app/account/setPassword": return setPassword(call);
            case "account/app/account/email/sendResetEmail": return sendResetEmail(call);
            case "account/app/binding/google":
            case "account/app/binding/facebook": return bindPlatform(call);
            case "account/app/account/uploadPic": return uploadPicture(call);
            case "account/app/account/uploadInfo": return uploadInfo(call);
            case "account/app/account/logOff": return logOff(call);
            case "account/app/account/appPlayWindowSwitch": return windowPlay(call);
            case "app/device/uploadDeviceToken": return deviceToken(call);
            case "account/app/langResourceFile/langList": return languages(call);
            case "account/app/red/list": return redPoints(user(call));
            case "account/app/follow/add": return follow(call, true);
            case "account/app/follow/cancel": return follow(call, false);
            case "account/app/follow/page": return followPage(call);
            case "account/app/wallet/withdrawInfo": return withdrawInfo(user(call));
            case "account/app/watchTask/watchReport": return watchReport(call);
            case "account/app/watchTask/watchReportNow": return watchedNow(user(call).today());
            case "account/app/watchTask/bonusGet": return claimWatchTask(call);
            case "account/app/watchTask/coinGet": return claimGoldCoins(user(call).today());
            case "account/app/wallet/coinExchangeCheck": return exchange(call, true);
            case "account/app/wallet/coinExchange": return exchange(call, false);
            case "account/app/episHistory/save": return saveHistory(call);
            case "account/app/latestWatch/page": return historyPage(call);
            case "account/app/latestWatch/removeByIds": return removeHistory(call);
            case "video/app/series/page": return seriesPage(call);
            case "video/app/series/getForYouSeriesList": return forYou(call);
            case "video/app/series/videoList": return videoList(call);
            case "video/app/store/channelPage": return channelPage(call);
            case "pay/app/activity/getFloatPop": return floatPop();
            case "video/app/series/seriesDetail": return seriesDetail(call);
            case "pay/app/pay/getPayPageConfig": return payPageConfig(call);
            case "pay/app/pay/getBackRecommend": return backRecommend(call);
            case "account/app/limit/frequency/getRemoveInterAd": return removeInterAd(call);
            case "account/app/limit/frequency/add": return frequencyAdd(call);
            case "pay/app/fixed/getBatchPurchas": return batchPurchase(call);
            case "video/app/search/keyAndHotList": return hotKeys();
            case "video/app/search/seriesNameAndTypeListByKey": return searchTips(call);
            case "video/app/search/pageByEs": return search(call);
            default:
                if (call.path.startsWith("video/app/epis/detail/")) {
                    return episodeDetail(call, episode(call.path.substring("video/app/epis/detail/".length())));
                }
                if (call.path.startsWith("video/app/series/talvoTec/")) {
                    return otherSeries(call.path.substring("video/app/series/talvoTec/".length()));
                }
                // The config answers (open screen, app config) stand in the data file as they are.
                JsonElement answer = catalogue.getAsJsonObject("answers").get(call.path);
                return answer == null ? null : answer.deepCopy();
        }
    }

    /** The subtitle file of an episode ("<episId>.srt"), AES-encrypted and in Base64 as the app reads it. */
    synchronized byte[] subtitle(String name) throws IOException {
        Episode episode = episodes.get(Long.parseLong(name.replace(".srt", "")));
        if (episode == null || episode.subtitle == null) return null;
        byte[] text = Files.readAllBytes(folder.resolve(episode.subtitle));
        try {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(("acmeapp" + episode.id).getBytes(UTF_8), "AES"));
            return Base64.getEncoder().encode(cipher.doFinal(text));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // Accounts and tokens

    private Account newAccount(String email, String password, String nickName) {
        long id = nextId++;
        Account account = new Account(id, email, password, nickName == null ? "User" + id : nickName, newToken());
        JsonObject start = catalogue.getAsJsonObject("newAccount");
        account.coin = start.get("coin").getAsInt();
        account.bonus = start.get("bonus").getAsInt();
        accounts.add(account);
        return account;
    }

    private String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private String issueToken(Account account) {
        String token = newToken();
        sessions.put(token, new Session(account, System.currentTimeMillis() + catalogue.get("tokenSeconds").getAsLong() * 1000));
        account.lastLoginTime = System.currentTimeMillis();
        return token;
    }

    private Account session(String token) {
        Session session = token == null ? null : sessions.get(token);
        if (session != null && session.expires < System.currentTimeMillis()) {
            sessions.remove(token);
            return null;
        }
        return session == null ? null : session.account;
    }

    private Account user(Call call) {
        Account account = session(call.token());
        if (account == null) throw new ApiError(TOKEN_EXPIRED, "Token expired", null);
        return account;
    }

    /** The user's account, or the device's, made on its first call; a new token unless the given one holds. */
    private JsonElement byDevice(Call call) {
        String token = call.text("token");
        Account account = session(token);
        if (account == null) {
            String deviceId = call.text("deviceId");
            String refreshToken = call.text("refreshToken");
            account = accounts.stream().filter(a -> a.refreshToken.equals(refreshToken)).findFirst().orElse(null);
            if (account == null) {
                if (deviceId == null || deviceId.isEmpty()) throw new ApiError(REFUSED, "No device id", null);
                account = devices.computeIfAbsent(deviceId, id -> newAccount(null, null, null));
            }
            token = issueToken(account);
        }
        return accountData(account, token);
    }

    private JsonElement login(Call call) {
        String email = call.text("userName");
        Account account = accounts.stream()
                .filter(a -> a.email != null && a.email.equalsIgnoreCase(email) && a.password.equals(call.text("passwordEncode")))
                .findFirst().orElseThrow(() -> new ApiError(REFUSED, "Wrong email or password", null));
        return accountData(account, issueToken(account));
    }

    private JsonElement refreshToken(Call call) {
        String refreshToken = call.text("refreshToken");
        Account account = accounts.stream().filter(a -> a.refreshToken.equals(refreshToken)).findFirst()
                .orElseThrow(() -> new ApiError(USER_UNKNOWN, "Unknown refresh token", null));
        sessions.remove(call.text("token"));
        return new JsonPrimitive(issueToken(account));
    }

    private JsonObject accountData(Account account, String token) {
        JsonObject data = new JsonObject();
        data.addProperty("id", account.id);
        data.addProperty("account", account.email != null ? account.email : String.valueOf(account.id));
        data.addProperty("nickName", account.nickName);
        data.addProperty("avatar", account.avatar);
        data.addProperty("hasPwd", account.password != null);
        data.addProperty("token", token);
        data.addProperty("refreshToken", account.refreshToken);
        data.addProperty("coin", account.coin);
        data.addProperty("bonus", account.bonus);
        data.addProperty("registerTime", account.registerTime);
        data.addProperty("lastLoginTime", account.lastLoginTime);
        Session session = sessions.get(token);
        data.addProperty("expireToken", session == null ? 0 : session.expires);
        data.addProperty("isSignIn", LocalDate.now().equals(account.lastSignIn));
        return data;
    }

    // Coins, unlocks and rewards

    /** Unlocks an episode for its coin price, reward coins (bonus) first; refused when coins are short. */
    private JsonElement buyEpisode(Call call) {
        Account account = user(call);
        Episode episode = episode(call.text("episId"));
        if (!isLocked(episode, account)) return new JsonPrimitive(true);
        int price = episode.series.price();
        if (account.bonus + account.coin < price) {
            throw new ApiError(REFUSED, "Not enough coins", new JsonPrimitive(false));
        }
        int fromBonus = Math.min(account.bonus, price);
        if (fromBonus > 0) addBonus(account, -fromBonus, "Unlocked " + episode.series.name() + " " + episode.num);
        account.coin -= price - fromBonus;
        account.unlocked.add(episode.id);
        JsonObject purchase = new JsonObject();
        purchase.addProperty("episId", episode.id);
        purchase.addProperty("cost", price);
        purchase.addProperty("time", System.currentTimeMillis());
        account.purchases.add(purchase);
        return new JsonPrimitive(true);
    }

    /** Once a day: the reward of the streak's day (the day after yesterday's, else the first). */
    private JsonElement signIn(Call call) {
        Account account = user(call);
        LocalDate today = LocalDate.now();
        if (today.equals(account.lastSignIn)) throw new ApiError(REFUSED, "Already signed in today", null);
        JsonArray rewards = catalogue.getAsJsonArray("signInRewards");
        account.signInDay = today.minusDays(1).equals(account.lastSignIn) ? account.signInDay % rewards.size() + 1 : 1;
        account.lastSignIn = today;
        int reward = rewards.get(account.signInDay - 1).getAsInt();
        addBonus(account, reward, "Sign-in day " + account.signInDay);
        JsonObject data = new JsonObject();
        // The id of the extra task that the result offers, which the app reports once that is done.
        data.addProperty("taskId", catalogue.getAsJsonObject("signInExtraTask").get("taskId").getAsString());
        data.addProperty("bonus", reward);
        data.addProperty("bonusStr", "+" + reward);
        data.addProperty("detailId", account.signInDay);
        // The extra task that the result offers: a rewarded ad for more coins.
        JsonObject extra = catalogue.getAsJsonObject("signInExtraTask");
        data.addProperty("taskBonus", extra.get("bonus").getAsInt());
        data.addProperty("taskBonusStr", "+" + extra.get("bonus").getAsInt());
        data.addProperty("taskBonusDesc", extra.get("description").getAsString());
        JsonObject watch = new JsonObject();
        watch.addProperty("taskId", extra.get("taskId").getAsString());
        watch.addProperty("strategyId", extra.get("strategyId").getAsString());
        watch.add("platformAdConfig", extra.get("platformAdConfig"));
        data.add("extraTaskWatch", watch);
        call.message = "Checked in: day " + account.signInDay;
        return data;
    }

    /** The sign-in's extra task done (its rewarded ad watched): its coins, once a day after the sign-in. */
    private JsonElement signInExtraTask(Call call) {
        Account account = user(call).today();
        if (!LocalDate.now().equals(account.lastSignIn)) throw new ApiError(REFUSED, "Check in first", null);
        JsonObject extra = catalogue.getAsJsonObject("signInExtraTask");
        if (!extra.get("taskId").getAsString().equals(call.text("taskId"))) throw new ApiError(REFUSED, "No such extra task", null);
        String key = "sign-extra";
        if (account.doneToday.containsKey(key)) throw new ApiError(REFUSED, "Today's extra reward is taken", null);
        account.doneToday.put(key, 1);
        int bonus = extra.get("bonus").getAsInt();
        addBonus(account, bonus, "Sign-in extra reward");
        JsonObject data = new JsonObject();
        data.addProperty("taskId", call.text("taskId") == null ? "" : call.text("taskId"));
        data.addProperty("detailId", call.number("detailId", 0));
        data.addProperty("bonus", bonus);
        data.addProperty("bonusStr", "+" + bonus);
        call.message = "Extra reward";
        return data;
    }

    /**
     * A watch task done (a rewarded ad watched): its reward coins, up to its daily limit, and the
     * episode for a task that unlocks one. Type 3 is the player's progress report: the episode
     * counts as watched today, for the gold coins of coinGet.
     */
    private JsonElement watchReport(Call call) {
        Account account = user(call).today();
        long type = call.number("watchTaskType", 0);
        JsonObject data = new JsonObject();
        if (type == 3) {
            account.watchedToday.add(episode(call.text("episId")).id);
            data.addProperty("status", 0);
            return data;
        }
        JsonObject task = watchTask(type);
        if (task == null) throw new ApiError(REFUSED, "No such task", null);
        String taskId = task.get("taskId").getAsString();
        data.addProperty("taskId", taskId);
        int done = account.doneToday.getOrDefault(taskId, 0);
        if (done >= task.get("dailyLimit").getAsInt()) {
            data.addProperty("status", 1);
            data.addProperty("description", "Today's limit is reached");
            return data;
        }
        Episode episode = task.has("unlocksEpisode") ? episode(call.text("episId")) : null;
        account.doneToday.put(taskId, done + 1);
        // A task of the coin cash page pays gold coins, the others reward coins.
        int bonus = task.has("goldCoins") ? task.get("goldCoins").getAsInt() : task.get("bonus").getAsInt();
        if (task.has("goldCoins")) {
            account.goldCoins += bonus;
            data.addProperty("description", "Gold coins");
        } else {
            addBonus(account, bonus, "Watch task " + taskId);
        }
        if (episode != null) account.unlocked.add(episode.id);
        data.addProperty("status", 0);
        data.addProperty("bonusStr", "+" + bonus);
        data.addProperty("currentClaimCoinNum", bonus);
        return data;
    }

    /** The episodes task claimed: its reward coins once its episodes are watched today, once a day. */
    private JsonElement claimWatchTask(Call call) {
        Account account = user(call).today();
        JsonObject task = watchTask(call.number("watchTaskType", 0));
        if (task == null || !task.has("episodes")) throw new ApiError(REFUSED, "No such task", null);
        String taskId = task.get("taskId").getAsString();
        if (account.doneToday.getOrDefault(taskId, 0) >= task.get("dailyLimit").getAsInt()) {
            throw new ApiError(REFUSED, "Today's reward is taken", null);
        }
        if (account.watchedToday.size() < task.get("episodes").getAsInt()) throw new ApiError(REFUSED, "Watch more episodes first", null);
        account.doneToday.merge(taskId, 1, Integer::sum);
        int bonus = task.get("bonus").getAsInt();
        addBonus(account, bonus, "Watch task " + taskId);
        JsonObject data = new JsonObject();
        data.addProperty("status", 0);
        data.addProperty("taskId", taskId);
        data.addProperty("bonusStr", "+" + bonus);
        data.addProperty("description", task.get("title").getAsString());
        return data;
    }

    private JsonObject watchTask(long type) {
        for (JsonElement element : catalogue.getAsJsonArray("watchTasks")) {
            if (element.getAsJsonObject().get("watchTaskType").getAsLong() == type) return element.getAsJsonObject();
        }
        return null;
    }

    private int claimableGoldCoins(Account account) {
        return (account.watchedToday.size() - account.claimedToday) * catalogue.get("goldCoinsPerWatchedEpisode").getAsInt();
    }

    private JsonElement watchedNow(Account account) {
        JsonObject data = new JsonObject();
        data.addProperty("status", 0);
        data.addProperty("watchedVideoCount", account.watchedToday.size());
        data.addProperty("currentClaimCoinNum", claimableGoldCoins(account));
        return data;
    }

    /** The gold coins of the episodes watched today and not yet claimed. */
    private JsonElement claimGoldCoins(Account account) {
        int claimed = claimableGoldCoins(account);
        if (claimed == 0) throw new ApiError(REFUSED, "Nothing to claim", null);
        account.goldCoins += claimed;
        account.claimedToday = account.watchedToday.size();
        JsonObject data = new JsonObject();
        data.addProperty("totalCoin", String.valueOf(account.goldCoins));
        data.addProperty("currentClaimCoin", String.valueOf(claimed));
        data.addProperty("episCoin", catalogue.get("goldCoinsPerWatchedEpisode").getAsInt());
        return data;
    }

    /** Gold coins for cash: a check (status 100) or the exchange (0); 1 with too few coins, 5 past today's limit. */
    private JsonElement exchange(Call call, boolean check) {
        Account account = user(call).today();
        long id = call.number("cashExchangeCfgId", 0);
        JsonObject option = null;
        for (JsonElement element : catalogue.getAsJsonArray("cashExchange")) {
            if (element.getAsJsonObject().get("cashExchangeCfgId").getAsLong() == id) option = element.getAsJsonObject();
        }
        if (option == null) throw new ApiError(REFUSED, "No such exchange", null);
        String key = "exchange-" + id;
        int cost = option.get("goldCoins").getAsInt();
        JsonObject data = new JsonObject();
        int status;
        if (account.doneToday.getOrDefault(key, 0) >= option.get("dailyLimit").getAsInt()) {
            status = 5;
            data.addProperty("exchangeFailTip1", "Today's exchange is used up");
        } else if (account.goldCoins < cost) {
            status = 1;
            data.addProperty("popupTitle", "Not enough gold coins");
            data.addProperty("exchangeFailTip1", "You need [" + cost + "] gold coins");
            data.addProperty("exchangeFailTip2", "You need " + cost + " coins, you have " + account.goldCoins);
            data.addProperty("buttonTitle", "Earn gold coins");
        } else if (check) {
            status = 100;
        } else {
            status = 0;
            account.goldCoins -= cost;
            account.cash += option.get("cash").getAsDouble();
            account.doneToday.merge(key, 1, Integer::sum);
        }
        data.addProperty("exchangeStatus", status);
        return data;
    }

    private void addBonus(Account account, int value, String title) {
        account.bonus += value;
        JsonObject record = new JsonObject();
        record.addProperty("title", title);
        record.addProperty("time", String.valueOf(System.currentTimeMillis()));
        record.addProperty("value", (value < 0 ? "" : "+") + value);
        record.addProperty("negative", value < 0);
        account.bonusRecords.add(record);
    }

    /** The cash that exchanged gold coins made, and how far it is from each withdraw amount (rate, 0 to 1). */
    private JsonElement withdrawInfo(Account account) {
        JsonArray options = new JsonArray();
        for (JsonElement target : catalogue.getAsJsonArray("withdrawAmounts")) {
            JsonObject option = new JsonObject();
            option.addProperty("targetBalance", String.format(Locale.ROOT, "%.2f", target.getAsDouble()));
            option.addProperty("rate", (float) Math.min(1, account.cash / target.getAsDouble()));
            options.add(option);
        }
        JsonObject data = new JsonObject();
        data.addProperty("balance", String.format(Locale.ROOT, "%.2f", account.cash));
        data.add("drawOptions", options);
        data.addProperty("jumpUrl", "");
        return data;
    }

    /** The sign-in panel: the streak's day, whether today is done, and each day's reward. */
    private JsonElement signInState(Account account) {
        LocalDate today = LocalDate.now();
        boolean signedIn = today.equals(account.lastSignIn);
        boolean streak = signedIn || today.minusDays(1).equals(account.lastSignIn);
        JsonArray rewards = catalogue.getAsJsonArray("signInRewards");
        JsonArray days = new JsonArray();
        for (int day = 1; day <= rewards.size(); day++) {
            JsonObject welfare = new JsonObject();
            welfare.addProperty("index", day);
            welfare.addProperty("type", 3);
            welfare.addProperty("bonus", rewards.get(day - 1).getAsInt());
            welfare.addProperty("mainTitle", "Day " + day);
            days.add(welfare);
        }
        JsonObject data = new JsonObject();
        data.addProperty("taskId", "sign-in");
        data.addProperty("index", streak ? account.signInDay : 0);
        // The card's title, its number highlighted ([…]).
        data.addProperty("indexStr", "Checked in [" + (streak ? account.signInDay : 0) + "] days in a row");
        data.addProperty("isSignIn", signedIn);
        // The card's button: today's reward while it is still to take.
        int next = (streak ? account.signInDay : 0) % rewards.size();
        data.addProperty("signInCardStr", signedIn ? "" : "Check in +" + rewards.get(next).getAsInt());
        data.addProperty("bonusStr", String.valueOf(account.bonus));
        data.add("welfareList", days);
        // After today's sign-in, its extra task until it is done.
        JsonObject extra = catalogue.getAsJsonObject("signInExtraTask");
        if (signedIn && !account.today().doneToday.containsKey("sign-extra")) {
            JsonObject task = new JsonObject();
            task.addProperty("taskId", extra.get("taskId").getAsInt());
            task.addProperty("detailId", account.signInDay);
            task.addProperty("watchTaskType", 10);
            task.addProperty("bonus", extra.get("bonus").getAsInt());
            task.addProperty("description", extra.get("description").getAsString());
            task.addProperty("strategyId", extra.get("strategyId").getAsString());
            task.add("platformAdConfig", extra.get("platformAdConfig"));
            data.add("addtionTask", task);
        }
        data.add("taskList", welfareTasks(account.today()));
        data.add("goldCoinOnlineEarn", goldCoinPage(account, signedIn));
        // Online earn is open: its balance is the cash that exchanged gold coins made (withdrawInfo's).
        JsonObject onlineEarn = new JsonObject();
        String cash = String.format(Locale.ROOT, "$%.2f", account.cash);
        onlineEarn.addProperty("onlineEarnStatus", true);
        onlineEarn.addProperty("onlineEarnBalance", cash);
        onlineEarn.addProperty("onlineEarnTabText", "Cash");
        onlineEarn.addProperty("totalReward", cash);
        data.add("onlineEarn", onlineEarn);
        return data;
    }

    /** The welfare page's tasks: claimStatus 0 to do, 2 to claim, 3 done for today. */
    private JsonArray welfareTasks(Account account) {
        JsonArray tasks = new JsonArray();
        for (JsonElement element : catalogue.getAsJsonArray("watchTasks")) {
            JsonObject task = element.getAsJsonObject();
            if (!task.has("description")) continue;
            String taskId = task.get("taskId").getAsString();
            int limit = task.get("dailyLimit").getAsInt();
            boolean done = account.doneToday.getOrDefault(taskId, 0) >= limit;
            boolean claimable = task.has("episodes") && account.watchedToday.size() >= task.get("episodes").getAsInt();
            JsonObject row = new JsonObject();
            for (String key : new String[] {"watchTaskType", "taskId", "title", "description", "platformAdConfig"}) {
                if (task.has(key)) row.add(key, task.get(key));
            }
            row.addProperty("claimStatus", done ? 3 : claimable ? 2 : 0);
            row.addProperty("btnTitle", task.get(claimable && task.has("claimTitle") ? "claimTitle" : "btnTitle").getAsString());
            row.addProperty("maxGetBonus", task.get("bonus").getAsInt() * limit);
            row.addProperty("maxGetBonusDesc", String.valueOf(task.get("bonus").getAsInt() * limit));
            tasks.add(row);
        }
        return tasks;
    }

    /** The coin cash page: the gold coins and their cash, the exchange amounts, its ad task. */
    private JsonObject goldCoinPage(Account account, boolean signedIn) {
        JsonObject goldCoin = new JsonObject();
        goldCoin.addProperty("mainTitle", "My gold coins");
        goldCoin.addProperty("coinCount", account.goldCoins);
        goldCoin.addProperty("cashStr", String.format(Locale.ROOT, "$%.2f", account.cash));
        goldCoin.addProperty("currencyWithDrawBtn", "Withdraw cash");
        JsonObject signIn = new JsonObject();
        signIn.addProperty("signInTitle", "Check in today");
        signIn.addProperty("isCompletedSignIn", signedIn ? 1 : 0);
        signIn.addProperty("buttonTitle", signedIn ? "Checked in" : "Check in");
        JsonArray levels = new JsonArray();
        for (JsonElement element : catalogue.getAsJsonArray("cashExchange")) {
            JsonObject option = element.getAsJsonObject();
            long id = option.get("cashExchangeCfgId").getAsLong();
            JsonObject level = new JsonObject();
            level.addProperty("cashExchangeCfgId", id);
            level.addProperty("exchangeCash", option.get("cash").getAsDouble());
            level.addProperty("exchangeCashStr", String.format(Locale.ROOT, "$%.2f", option.get("cash").getAsDouble()));
            level.addProperty("currencySymbol", "$");
            level.addProperty("goodsName", option.get("goldCoins").getAsInt() + " coins");
            boolean used = account.doneToday.getOrDefault("exchange-" + id, 0) >= option.get("dailyLimit").getAsInt();
            level.addProperty("isStockOut", used ? 1 : 0);
            level.addProperty("stockOutTip", "Today's exchange is used up");
            levels.add(level);
        }
        JsonObject way = new JsonObject();
        way.addProperty("imgUrl", "https://placeholder.invalid/withdraw/paypal.png");
        JsonArray ways = new JsonArray();
        ways.add(way);
        JsonObject bank = new JsonObject();
        bank.addProperty("imgUrl", "https://placeholder.invalid/withdraw/bank.png");
        ways.add(bank);
        JsonObject withdrawal = new JsonObject();
        withdrawal.addProperty("mainTitle", "Exchange gold coins for cash");
        withdrawal.addProperty("withdrawButton", "Withdraw");
        withdrawal.addProperty("withdrawalSelectTitle", "Withdraw to");
        withdrawal.add("withdrawalWayList", ways);
        withdrawal.add("withdrawalLevelList", levels);
        JsonArray tasks = new JsonArray();
        for (JsonElement element : catalogue.getAsJsonArray("watchTasks")) {
            JsonObject task = element.getAsJsonObject();
            if (!task.has("goldCoins")) continue;
            boolean done = account.doneToday.getOrDefault(task.get("taskId").getAsString(), 0) >= task.get("dailyLimit").getAsInt();
            JsonObject ads = new JsonObject();
            ads.addProperty("strategyId", task.get("taskId").getAsString());
            ads.add("adConfigs", task.get("adConfigs"));
            JsonObject row = new JsonObject();
            row.addProperty("taskType", 1);
            row.addProperty("claimStatus", done ? 3 : 4);
            row.addProperty("taskTitle", task.get("title").getAsString());
            row.addProperty("btnTitle", task.get("btnTitle").getAsString());
            row.addProperty("rewardNumStr", "+" + task.get("goldCoins").getAsInt());
            row.add("onlineEarnAds", ads);
            tasks.add(row);
        }
        JsonObject taskModule = new JsonObject();
        taskModule.addProperty("moduleName", "Earn gold coins");
        taskModule.add("taskInfoList", tasks);
        JsonObject page = new JsonObject();
        page.add("goldCoin", goldCoin);
        page.add("signInInfo", signIn);
        page.addProperty("exchangeRule", "100 gold coins are $0.10");
        page.add("withdrawalModule", withdrawal);
        page.add("taskModule", taskModule);
        return page;
    }

    private JsonElement wallet(Account account) {
        JsonObject data = new JsonObject();
        data.addProperty("coin", account.coin);
        data.addProperty("bonus", account.bonus);
        data.addProperty("coinStr", String.valueOf(account.coin));
        data.addProperty("bonusStr", String.valueOf(account.bonus));
        // The Me tab's ad-free card: what a VIP subscription gives (no one here is a VIP).
        data.add("singlePageAdRemoveBody", catalogue.get("adRemoveBody").deepCopy());
        return data;
    }

    /** The shop: its pay ways, coin packs and subscriptions, as the catalogue gives them. */
    private JsonElement shopConfig(Account account) {
        return catalogue.getAsJsonObject("shop").deepCopy();
    }

    /** The remove-ads offer after an open-screen ad: its texts, and the shop's VIP subscription with its pay ways. */
    private JsonObject removeAdsConfig() {
        JsonObject offer = catalogue.getAsJsonObject("removeAdsOffer").deepCopy();
        JsonObject goods = new JsonObject();
        for (String key : new String[] {"paySource", "payInfoList", "vipItems"}) {
            goods.add(key, catalogue.getAsJsonObject("shop").get(key).deepCopy());
        }
        offer.add("goodsInfo", goods);
        return offer;
    }

    // The payment server (PayConstants.payBaseUrl): its answers are plain objects, not in the envelope.

    /**
     * An order's creation (ActionID 120006: its content, "Key:value" pairs joined by '&', in
     * Base64) is kept and answered with its number and the address that a paid purchase is told
     * at; any other request asks for the channels of the app and the key of its requests.
     */
    synchronized JsonObject payServer(Call call) {
        JsonObject answer = new JsonObject();
        if (!"120006".equals(call.text("ActionID"))) {
            answer = catalogue.getAsJsonObject("payServer").deepCopy();
            answer.addProperty("result", true);
            return answer;
        }
        Map<String, String> order = new HashMap<>();
        String content = new String(Base64.getDecoder().decode(call.text("Content")), UTF_8);
        for (String pair : content.split("&")) {
            int colon = pair.indexOf(':');
            if (colon > 0) order.put(pair.substring(0, colon), pair.substring(colon + 1));
        }
        boolean known = false;
        for (String list : new String[] {"items", "vipItems"}) {
            for (JsonElement item : catalogue.getAsJsonObject("shop").getAsJsonArray(list)) {
                known |= item.getAsJsonObject().get("itemId").getAsString().equals(order.get("ItemId"));
            }
        }
        answer.addProperty("result", known);
        if (!known) {
            answer.addProperty("errorMsg", "Unknown product " + order.get("ItemId"));
            return answer;
        }
        String number = "P" + (100001 + payOrders.size());
        payOrders.add(order.get("ItemId"));
        answer.addProperty("errorMsg", "");
        answer.addProperty("JumpUrl", call.origin + "/paysdk/notify");
        answer.addProperty("Parameter", number);
        return answer;
    }

    /** The products of the orders created, in order. */
    synchronized List<String> payOrders() {
        return new ArrayList<>(payOrders);
    }

    /** The push tokens that the accounts' devices uploaded. */
    synchronized List<String> deviceTokens() {
        List<String> tokens = new ArrayList<>();
        for (Account account : accounts) if (account.deviceToken != null) tokens.add(account.deviceToken);
        return tokens;
    }

    /** Nothing here freezes a balance (the wallet gives no balanceFreezeInfo): there is none to activate. */
    private JsonElement activateFrozen(Account account) {
        throw new ApiError(REFUSED, "No frozen balance", null);
    }

    /** The episodes the user bought, the latest first. */
    private JsonElement purchases(Call call) {
        Account account = user(call);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject purchase : account.purchases) {
            Episode episode = episodes.get(purchase.get("episId").getAsLong());
            JsonObject row = new JsonObject();
            row.addProperty("seriesId", episode.series.id);
            row.addProperty("episId", episode.id);
            row.addProperty("seriesName", episode.series.name());
            row.addProperty("coverUrl", episode.series.data.get("coverUrl").getAsString());
            row.addProperty("episNum", episode.num);
            row.addProperty("episIndex", episode.num - 1);
            row.addProperty("cost", purchase.get("cost").getAsString());
            row.addProperty("createTime", purchase.get("time").getAsString());
            row.addProperty("isFollow", account.follows.contains(episode.series.id));
            rows.add(0, row);
        }
        return page(rows, call.number("pageNo", 1), call.number("pageSize", 20));
    }

    /** The reward coin records, the latest first: type 0 all, 1 those earned, 2 those spent (the wallet's tabs). */
    private JsonElement bonusRecords(Call call) {
        Account account = user(call);
        long type = call.number("type", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject record : account.bonusRecords) {
            if (type == 0 || record.get("negative").getAsBoolean() == (type == 2)) rows.add(0, record.deepCopy());
        }
        return page(rows, call.number("pageNo", 1), call.number("pageSize", 20));
    }

    // Email binding, password and follows

    /** No mail goes out: the code is printed on the server's console, where the tester reads it. */
    private JsonElement sendAuthCode(Call call) {
        Account account = user(call);
        String email = call.text("email");
        if (email == null || !email.contains("@")) throw new ApiError(REFUSED, "Bad email address", null);
        boolean taken = accounts.stream().anyMatch(a -> a != account && email.equalsIgnoreCase(a.email));
        if (taken) throw new ApiError(REFUSED, "This email is bound to another account", null);
        account.mailTo = email;
        account.authCode = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        System.out.println("Auth code for " + email + ": " + account.authCode);
        return JsonNull.INSTANCE;
    }

    private JsonElement bindEmail(Call call) {
        Account account = user(call);
        String email = call.text("email");
        if (account.authCode == null || !account.authCode.equals(call.text("authCode"))
                || email == null || !email.equalsIgnoreCase(account.mailTo)) {
            throw new ApiError(REFUSED, "Wrong auth code", null);
        }
        account.email = email;
        account.authCode = null;
        return accountData(account, call.token());
    }

    private JsonElement setPassword(Call call) {
        Account account = user(call);
        if (call.number("accountId", account.id) != account.id) throw new ApiError(REFUSED, "Not your account", null);
        String password = call.text("passwordEncode");
        if (password == null || password.isEmpty()) throw new ApiError(REFUSED, "No password", null);
        account.password = password;
        return JsonNull.INSTANCE;
    }

    /** No mail goes out: the reset mail is printed on the server's console. */
    private JsonElement sendResetEmail(Call call) {
        String email = call.text("bindEmail");
        Account account = accounts.stream().filter(a -> a.email != null && a.email.equalsIgnoreCase(email)).findFirst()
                .orElseThrow(() -> new ApiError(REFUSED, "No account has this email", null));
        account.mailTo = email;
        System.out.println("Password reset mail for account " + account.id + " to " + email);
        return JsonNull.INSTANCE;
    }

    /**
     * A Google or Facebook account (its user id, openId) signs in: the account that it is bound to,
     * else the caller's, which it is bound to now.
     */
    private JsonElement bindPlatform(Call call) {
        String openId = call.text("openId");
        if (openId == null || openId.isEmpty() || call.text("accessToken") == null) throw new ApiError(REFUSED, "No account", null);
        Account account = accounts.stream().filter(a -> openId.equals(a.bound.get(call.path))).findFirst().orElse(null);
        if (account == null) {
            account = user(call);
            account.bound.put(call.path, openId);
        }
        return accountData(account, issueToken(account));
    }

    // Profile, settings and push

    /** Keeps the picture, which serves as its own thumbnail too: the answer names where each is. */
    private JsonElement uploadPicture(Call call) {
        Account account = user(call);
        String name = "avatars/" + account.id + "-" + random.nextInt(1_000_000);
        pictures.put(name + ".jpg", call.upload);
        pictures.put(name + "-thumb.jpg", call.upload);
        JsonObject data = new JsonObject();
        data.addProperty("pic", call.origin + "/" + name + ".jpg");
        data.addProperty("thumbnail", call.origin + "/" + name + "-thumb.jpg");
        return data;
    }

    /** An uploaded picture (avatars/…), else null. */
    synchronized byte[] picture(String path) {
        return pictures.get(path);
    }

    private JsonElement uploadInfo(Call call) {
        Account account = user(call);
        String nickName = call.text("nickName");
        String avatar = call.text("avatar");
        if (nickName != null) {
            if (nickName.isBlank()) throw new ApiError(REFUSED, "The nickname is empty", null);
            account.nickName = nickName.trim();
        }
        if (avatar != null) account.avatar = avatar;
        return JsonNull.INSTANCE;
    }

    /** Deletes the account: its tokens end, and its device gets a new account on its next call. */
    private JsonElement logOff(Call call) {
        Account account = user(call);
        if (call.number("accountId", account.id) != account.id) throw new ApiError(REFUSED, "Not your account", null);
        accounts.remove(account);
        devices.values().removeIf(a -> a == account);
        sessions.values().removeIf(session -> session.account == account);
        return JsonNull.INSTANCE;
    }

    private JsonElement windowPlay(Call call) {
        user(call).pipStatus = (int) call.number("pipStatus", 0);
        return JsonNull.INSTANCE;
    }

    private JsonElement deviceToken(Call call) {
        String token = call.text("deviceToken");
        if (token == null || token.isEmpty()) throw new ApiError(REFUSED, "No device token", null);
        user(call).deviceToken = token;
        return JsonNull.INSTANCE;
    }

    /** The catalogue's languages, each with the address of its strings file (lang/ID.json) and that file's MD5. */
    private JsonElement languages(Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement element : catalogue.getAsJsonArray("languages")) {
            JsonObject language = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("langId", language.get("langId").getAsInt());
            item.addProperty("name", language.get("name").getAsString());
            item.addProperty("resourceUrl", call.origin + "/lang/" + language.get("langId").getAsInt() + ".json");
            item.addProperty("fileMD5", md5(language.get("strings").toString()));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("defaultLangID", 3);
        return data;
    }

    /** A language's strings file ("ID.json"): the JSON object of string names and texts. */
    synchronized byte[] languageFile(String name) {
        for (JsonElement element : catalogue.getAsJsonArray("languages")) {
            JsonObject language = element.getAsJsonObject();
            if ((language.get("langId").getAsInt() + ".json").equals(name)) return language.get("strings").toString().getBytes(UTF_8);
        }
        return null;
    }

    /** A web page of the app ("terms.html", "privacy.html", "feedback.html"): the catalogue's HTML of that name. */
    synchronized byte[] page(String name) {
        JsonElement page = catalogue.getAsJsonObject("pages").get(name);
        return page == null ? null : page.getAsString().getBytes(UTF_8);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8))) {
                hex.append(String.format(Locale.ROOT, "%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The Me tab's badges: type 1, the rewards, counts today's sign-in while it waits. */
    private JsonElement redPoints(Account account) {
        JsonObject point = new JsonObject();
        point.addProperty("redType", 1);
        point.addProperty("count", LocalDate.now().equals(account.lastSignIn) ? 0 : 1);
        point.addProperty("accountId", account.id);
        JsonArray list = new JsonArray();
        list.add(point);
        return list;
    }

    private JsonElement follow(Call call, boolean add) {
        Account account = user(call);
        JsonElement ids = call.params.get("seriesIds");
        List<Long> seriesIds = new ArrayList<>();
        if (ids != null && ids.isJsonArray()) {
            ids.getAsJsonArray().forEach(id -> seriesIds.add(id.getAsLong()));
        } else {
            for (String id : String.valueOf(call.text("seriesIds")).replaceAll("[\\[\\] ]", "").split(",")) {
                if (!id.isEmpty()) seriesIds.add(Long.parseLong(id));
            }
        }
        for (long id : seriesIds) {
            if (!series.containsKey(id)) throw new ApiError(REFUSED, "No such series", null);
        }
        if (add) account.follows.addAll(seriesIds); else account.follows.removeAll(seriesIds);
        return JsonNull.INSTANCE;
    }

    /** The series the user follows, the latest followed first, with the episode last watched. */
    private JsonElement followPage(Call call) {
        Account account = user(call);
        List<JsonObject> rows = new ArrayList<>();
        for (long id : account.follows) {
            Series one = series.get(id);
            JsonObject watch = account.history.get(id);
            JsonObject row = new JsonObject();
            row.addProperty("seriesId", id);
            row.addProperty("seriesName", one.name());
            row.addProperty("coverUrl", one.data.get("coverUrl").getAsString());
            row.addProperty("watchNum", watch == null ? 0 : watch.get("watchNum").getAsInt());
            row.addProperty("lastEpis", one.episodes.size());
            row.addProperty("isFollow", true);
            rows.add(0, row);
        }
        return page(rows, call.number("pageNo", 1), call.number("pageSize", 20));
    }

    // Watch history

    private JsonElement saveHistory(Call call) {
        Account account = user(call);
        Episode episode = episode(call.text("episId"));
        JsonObject watch = new JsonObject();
        watch.addProperty("seriesId", episode.series.id);
        watch.addProperty("seriesName", episode.series.name());
        watch.addProperty("episId", episode.id);
        watch.addProperty("watchStamp", call.number("watchStamp", 0));
        watch.addProperty("watchNum", episode.num);
        watch.addProperty("coverUrl", episode.series.data.get("coverUrl").getAsString());
        watch.addProperty("lastEpis", episode.series.episodes.size());
        watch.addProperty("updateTime", System.currentTimeMillis());
        account.history.remove(episode.series.id);
        account.history.put(episode.series.id, watch);
        JsonObject data = new JsonObject();
        data.addProperty("onlineEarnChange", false);
        return data;
    }

    private JsonElement historyPage(Call call) {
        List<JsonObject> rows = new ArrayList<>(user(call).history.values());
        Collections.reverse(rows);
        return page(rows, call.number("pageNo", 1), call.number("pageSize", 20));
    }

    private JsonElement removeHistory(Call call) {
        Account account = user(call);
        JsonElement ids = call.params.get("ids");
        if (ids != null && ids.isJsonArray()) {
            ids.getAsJsonArray().forEach(id -> account.history.remove(id.getAsLong()));
        } else {
            account.history.remove(call.number("ids", 0));
        }
        return JsonNull.INSTANCE;
    }

    // Series and search

    private Episode episode(String id) {
        Episode episode = null;
        try {
            episode = id == null ? null : episodes.get(Long.parseLong(id.trim()));
        } catch (NumberFormatException ignored) {
        }
        if (episode == null) throw new ApiError(REFUSED, "No such episode", null);
        return episode;
    }

    private boolean isLocked(Episode episode, Account viewer) {
        return episode.locked && (viewer == null || !viewer.unlocked.contains(episode.id));
    }

    /** A series' episodes with their lock state for the caller (locked for one without a token). */
    private JsonElement seriesPage(Call call) {
        Series one = series(call);
        Account viewer = session(call.token());
        List<JsonObject> items = new ArrayList<>();
        for (Episode episode : one.episodes) items.add(episodeData(episode, viewer));
        long pageNo = call.number("pageNo", 1);
        long pageSize = call.number("pageSize", items.size());
        JsonObject data = page(items, pageNo, pageSize);
        data.add("items", data.remove("rows"));
        data.addProperty("pageNo", pageNo);
        data.addProperty("pageSize", pageSize);
        // The player lists the episodes up to the first that is locked for the viewer (the one
        // after maxLockIndex); each can be watched (maxWatchIndex, the last).
        int maxLockIndex = one.episodes.size() - 1;
        for (Episode episode : one.episodes) {
            if (isLocked(episode, viewer)) {
                maxLockIndex = episode.num - 2;
                break;
            }
        }
        data.addProperty("maxLockIndex", maxLockIndex);
        data.addProperty("maxWatchIndex", one.episodes.size() - 1);
        data.add("rewardProcessResult", seriesReward(one, viewer));
        data.addProperty("coverUrl", one.data.get("coverUrl").getAsString());
        data.addProperty("description", one.data.get("description").getAsString());
        return data;
    }

    /**
     * The series' watch reward as the player's cash tip shows it (RewardProcessResult): the
     * episodes watched so far (the viewer's furthest in the history) of all; its tap opens the
     * episode sheet.
     */
    private JsonObject seriesReward(Series one, Account viewer) {
        JsonObject last = viewer == null ? null : viewer.history.get(one.id);
        int watched = last == null ? 0 : last.get("watchNum").getAsInt();
        int coins = catalogue.get("goldCoinsPerWatchedEpisode").getAsInt() * one.episodes.size();
        JsonObject take = new JsonObject();
        take.addProperty("title", "Watch all episodes for " + coins + " coins");
        take.addProperty("downNum", watched);
        take.addProperty("allNum", one.episodes.size());
        take.addProperty("coin", String.valueOf(coins));
        take.addProperty("claimBtnStr", "Claim");
        take.addProperty("watchAllDramaTip", "You watched every episode");
        take.addProperty("isClaim", false);
        JsonObject reward = new JsonObject();
        reward.addProperty("imgUrl", one.data.get("coverUrl").getAsString());
        reward.addProperty("bottomStr", "Episodes " + watched + "/" + one.episodes.size());
        reward.add("seriesTakeCoinResult", take);
        return reward;
    }

    /** An episode as the series page lists it (EpisItem), its lock state the viewer's. */
    private JsonObject episodeData(Episode episode, Account viewer) {
        JsonObject data = new JsonObject();
        data.addProperty("episId", episode.id);
        data.addProperty("episIdStr", String.valueOf(episode.id));
        data.addProperty("episNum", episode.num);
        data.addProperty("episIndex", episode.num - 1);
        data.addProperty("isFree", !episode.locked);
        data.addProperty("isLock", isLocked(episode, viewer));
        data.addProperty("price", episode.series.price());
        data.addProperty("coverUrl", episode.series.data.get("coverUrl").getAsString());
        data.addProperty("duration", episode.series.data.get("duration").getAsInt());
        return data;
    }

    /** An episode to play (EpisVO): its media, its subtitles and whether the viewer's coins unlock it. */
    private JsonElement episodeDetail(Call call, Episode episode) {
        Account viewer = session(call.token());
        Series one = episode.series;
        JsonObject data = episodeData(episode, viewer);
        data.addProperty("title", one.name() + " " + episode.num);
        data.addProperty("mediaUrl", "https://placeholder.invalid/media/" + episode.id + ".mp4");
        data.addProperty("subtitles", episode.subtitle == null ? "" : call.origin + "/subtitles/" + episode.id + ".srt");
        // Only a locked episode has its unlock: the player buys an episode whose coins are enough.
        if (isLocked(episode, viewer)) {
            JsonObject unlock = new JsonObject();
            unlock.addProperty("isEnough", viewer != null && viewer.bonus + viewer.coin >= one.price());
            unlock.addProperty("coinStr", String.valueOf(viewer == null ? 0 : viewer.coin));
            unlock.addProperty("bonusStr", String.valueOf(viewer == null ? 0 : viewer.bonus));
            unlock.addProperty("unlockTip", "Unlock this episode for " + one.price() + " coins");
            if (one.data.has("adUnlock")) adUnlock(unlock, one.data.getAsJsonObject("adUnlock"));
            data.add("appUnLockVO", unlock);
        }
        // One MP4 at 720p, the resolution that the player picks when it chooses by itself, and one at 480p.
        JsonArray medias = new JsonArray();
        for (int resolution : new int[] {720, 480}) {
            JsonObject media = new JsonObject();
            media.addProperty("episId", episode.id);
            media.addProperty("seriesId", one.id);
            media.addProperty("episNum", episode.num);
            media.addProperty("fileFormat", "mp4");
            media.addProperty("codec", "h264");
            media.addProperty("resolution", resolution);
            media.addProperty("mediaUrl", resolution == 720 ? data.get("mediaUrl").getAsString()
                    : "https://placeholder.invalid/media/" + episode.id + "-" + resolution + ".mp4");
            medias.add(media);
        }
        data.add("episMedia", medias);
        return data;
    }

    /**
     * The free unlock of a series whose locked episodes a rewarded ad unlocks (resourceType 2):
     * the watch-ad button's text and the ads to show; watchReport (task type 5) then unlocks.
     */
    private static void adUnlock(JsonObject unlock, JsonObject seed) {
        unlock.addProperty("showFreeUnlock", true);
        unlock.addProperty("canfreeUnlock", true);
        unlock.addProperty("resourceType", 2);
        unlock.addProperty("watchCountDesc", seed.get("buttonText").getAsString());
        unlock.addProperty("needWatchCount", 1);
        unlock.addProperty("adsStrategyId", seed.get("strategyId").getAsLong());
        unlock.add("platformAdConfig", seed.get("ads").deepCopy());
    }

    /**
     * The top-up panel of a locked episode whose coins are short (PayPageConfigVo): the balance,
     * the pay way (Google Play, code 12) and the coin packs of the catalogue.
     */
    private JsonElement payPageConfig(Call call) {
        Account account = user(call);
        JsonObject data = new JsonObject();
        data.addProperty("balancePrompt", "Not enough coins: top up to unlock this episode");
        data.addProperty("coinsBalance", account.coin);
        data.addProperty("bonusBalance", account.bonus);
        data.addProperty("episValue", call.text("episValue") == null ? "" : call.text("episValue"));
        data.addProperty("strategyId", "1");
        JsonArray payWays = new JsonArray();
        JsonObject googlePlay = new JsonObject();
        googlePlay.addProperty("code", 12);
        googlePlay.addProperty("payWay", "Google Play");
        googlePlay.addProperty("zffsName", "Google Play");
        payWays.add(googlePlay);
        data.add("payInfoList", payWays);
        JsonObject packs = new JsonObject();
        packs.addProperty("style", 0);
        packs.add("items", catalogue.get("coinPacks").deepCopy());
        JsonArray payItems = new JsonArray();
        payItems.add(packs);
        data.add("payItems", payItems);
        return data;
    }

    /**
     * The player's offer on leaving a series (BackRecommendVo): the catalogue's title, the top-up
     * panel's pay ways and the first coin pack whose coins cover what the viewer's coins lack for
     * an episode of the series.
     */
    private JsonElement backRecommend(Call call) {
        Series one = series(call);
        Account account = user(call);
        JsonObject data = catalogue.getAsJsonObject("backRecommend").deepCopy();
        data.addProperty("seriesId", one.id);
        data.add("payInfoList", ((JsonObject) payPageConfig(call)).get("payInfoList"));
        JsonObject item = null;
        for (JsonElement pack : catalogue.getAsJsonArray("coinPacks")) {
            item = pack.getAsJsonObject().deepCopy();
            if (item.get("coinValue").getAsInt() + item.get("bonusValue").getAsInt() >= one.price() - account.coin - account.bonus) break;
        }
        item.addProperty("title", item.get("formatTitle").getAsString());
        data.add("item", item);
        return data;
    }

    /**
     * The batch offer for a locked episode that the coins don't cover (BatchPurchaseVo): the
     * series' episodes from episNum on that are locked for the viewer, of which the catalogue's
     * count comes free (planRatio: the free ones against those paid, in percent).
     */
    private JsonElement batchPurchase(Call call) {
        Series one = series(call);
        Account account = user(call);
        JsonObject offer = catalogue.getAsJsonObject("batchPurchase").deepCopy();
        int from = (int) call.number("episNum", 1);
        int locked = 0;
        for (Episode episode : one.episodes) if (episode.num >= from && isLocked(episode, account)) locked++;
        int free = Math.min(offer.remove("plusGiftEpisCount").getAsInt(), locked - 1);
        JsonObject item = new JsonObject();
        item.addProperty("title", "EP " + from + "-" + one.episodes.size());
        item.addProperty("startEpisNum", from);
        item.addProperty("endEpisNum", one.episodes.size());
        item.addProperty("originalEpisCount", locked - free);
        item.addProperty("nowEipsCount", locked);
        item.addProperty("plusGiftEpisCount", free);
        item.addProperty("planRatio", free * 100 / Math.max(1, locked - free));
        item.addProperty("price", (locked - free) * one.price());
        JsonArray items = new JsonArray();
        if (locked > 0) items.add(item);
        offer.addProperty("seriesId", String.valueOf(one.id));
        offer.add("normalItems", items);
        JsonObject data = new JsonObject();
        data.add("backStepNormalItems", offer);
        return data;
    }

    /**
     * The player's offer, when it is left, of a rewarded ad against its inter-screen ads
     * (RemoveInterAdRespVo): the series' seeded offer until the viewer was shown it today
     * (frequency/add of its page type, 21); none for a series without one.
     */
    private JsonElement removeInterAd(Call call) {
        JsonObject offer = series(call).data.getAsJsonObject("removeInterAd");
        if (offer == null || user(call).today().doneToday.containsKey("pageType-21")) return JsonNull.INSTANCE;
        return offer.deepCopy();
    }

    /** A page of a limited frequency was shown (pageType): counted for today. */
    private JsonElement frequencyAdd(Call call) {
        user(call).today().doneToday.merge("pageType-" + call.number("pageType", 0), 1, Integer::sum);
        return JsonNull.INSTANCE;
    }

    /** The series offered when the player is left (talvoTec, Series rows): the other series of the catalogue. */
    private JsonElement otherSeries(String seriesId) {
        JsonArray rows = new JsonArray();
        for (Series one : series.values()) {
            if (String.valueOf(one.id).equals(seriesId.trim())) continue;
            JsonObject row = new JsonObject();
            row.add("seriesVO", seriesData(one));
            rows.add(row);
        }
        return rows;
    }

    /** The player's series (SeriesDetailResp): its SeriesVO. */
    private JsonElement seriesDetail(Call call) {
        JsonObject data = new JsonObject();
        data.add("seriesVO", seriesData(series(call)));
        return data;
    }

    /** The series that the call's seriesId names. */
    private Series series(Call call) {
        Series one = series.get(call.number("seriesId", 0));
        if (one == null) throw new ApiError(REFUSED, "No such series", null);
        return one;
    }

    /**
     * The for-you feed (ForYouRespVo): the series after the skipped ones, each with its first
     * episode to play, and the feed's ad config; skipSeries -1 has the next load start over.
     */
    private JsonElement forYou(Call call) {
        List<Series> all = new ArrayList<>(series.values());
        // A deep link's series (dl0SeriesId) comes first.
        Series linked = series.get(call.number("dl0SeriesId", 0));
        if (linked != null && all.remove(linked)) all.add(0, linked);
        JsonArray items = new JsonArray();
        for (Series one : all.subList((int) Math.min(call.number("skipSeries", 0), all.size()), all.size())) {
            JsonObject item = new JsonObject();
            item.add("seriesVO", seriesData(one));
            item.add("episVO", episodeDetail(call, one.episodes.get(0)));
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("skipSeries", -1);
        data.add("series", items);
        // The feed's ad config (ForyouAdsConfigVO): its native ad's units and the series before and between ads.
        data.add("foryouAdsConfigVO", catalogue.get("foryouAds").deepCopy());
        return data;
    }

    /** A list of series (VideoListDetailVo): those of a category (typeId), else all; one page, skipSeries -1. */
    private JsonElement videoList(Call call) {
        long typeId = call.number("typeId", 0);
        JsonArray rows = new JsonArray();
        for (Series one : series.values()) {
            boolean typed = typeId == 0;
            for (JsonElement type : one.data.getAsJsonArray("types")) typed |= type.getAsJsonObject().get("typeId").getAsLong() == typeId;
            if (!typed) continue;
            JsonObject row = new JsonObject();
            row.add("seriesVO", seriesData(one));
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("series", rows);
        data.addProperty("skipSeries", -1);
        return data;
    }

    /**
     * A store channel page (StoreChannelVo): the catalogue's store modules, each its header and
     * its series (those of its type, else all); one page, skipSeries -1.
     */
    private JsonElement channelPage(Call call) {
        JsonArray modules = new JsonArray();
        for (JsonElement seed : catalogue.getAsJsonArray("storeModules")) {
            JsonObject header = seed.getAsJsonObject().deepCopy();
            JsonObject module = new JsonObject();
            module.add("header", header);
            module.add("series", videoList(new Call(call.path, header, call.headers, call.origin)).getAsJsonObject().get("series"));
            modules.add(module);
        }
        JsonObject data = new JsonObject();
        data.addProperty("channelId", call.number("channelId", 0));
        data.addProperty("skipSeries", -1);
        data.add("seriesList", modules);
        return data;
    }

    /** The limited-time coin offer (CoinFloatVo) of the catalogue, running for a day from now. */
    private JsonElement floatPop() {
        JsonObject offer = catalogue.getAsJsonObject("coinFloat").deepCopy();
        offer.addProperty("overTime", System.currentTimeMillis() / 1000 + 86_400);
        return offer;
    }

    /** The series whose name or one of whose types holds the key. */
    private List<Series> matching(String key) {
        String wanted = key == null ? "" : key.trim().toLowerCase(Locale.ROOT);
        List<Series> found = new ArrayList<>();
        for (Series one : series.values()) {
            boolean typed = false;
            for (JsonElement type : one.data.getAsJsonArray("types")) {
                typed |= type.getAsJsonObject().get("typeName").getAsString().toLowerCase(Locale.ROOT).contains(wanted);
            }
            if (typed || one.name().toLowerCase(Locale.ROOT).contains(wanted)) found.add(one);
        }
        return found;
    }

    private JsonElement hotKeys() {
        List<Series> byHeat = new ArrayList<>(series.values());
        byHeat.sort(Comparator.comparingLong((Series one) -> one.data.get("hot").getAsLong()).reversed());
        JsonArray names = new JsonArray();
        byHeat.forEach(one -> names.add(one.name()));
        JsonObject ranking = new JsonObject();
        ranking.addProperty("rankingCode", 10);
        ranking.addProperty("title", "Hot");
        ranking.add("series", names);
        JsonObject data = new JsonObject();
        data.add("keyList", catalogue.get("hotKeys").deepCopy());
        JsonArray hotList = new JsonArray();
        hotList.add(ranking);
        data.add("hotList", hotList);
        return data;
    }

    private JsonElement searchTips(Call call) {
        JsonArray tips = new JsonArray();
        for (Series one : matching(call.text("searchKey"))) {
            if (tips.size() >= call.number("pageSize", 10)) break;
            JsonObject tip = new JsonObject();
            tip.addProperty("keyName", one.name());
            tip.addProperty("keyType", 1);
            tip.addProperty("seriesId", one.id);
            tip.addProperty("coverUrl", one.data.get("coverUrl").getAsString());
            tip.add("seriesTypeList", one.data.get("types").deepCopy());
            tips.add(tip);
        }
        return tips;
    }

    /** A series as lists show it (SeriesVO). */
    private static JsonObject seriesData(Series one) {
        JsonObject row = new JsonObject();
        row.addProperty("seriesId", one.id);
        row.addProperty("seriesName", one.name());
        row.addProperty("description", one.data.get("description").getAsString());
        row.addProperty("coverUrl", one.data.get("coverUrl").getAsString());
        row.addProperty("allEpis", one.episodes.size());
        row.addProperty("lastEpis", one.episodes.size());
        row.addProperty("payEpisFrom", one.data.get("freeEpisodes").getAsInt() + 1);
        row.addProperty("hot", one.data.get("hot").getAsString());
        JsonArray types = new JsonArray();
        one.data.getAsJsonArray("types").forEach(type -> types.add(type.getAsJsonObject().get("typeName")));
        row.add("types", types);
        row.add("typeItemVOList", one.data.get("types").deepCopy());
        return row;
    }

    private JsonElement search(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (Series one : matching(call.text("searchKey"))) rows.add(seriesData(one));
        JsonElement mainReq = call.params.get("mainReq");
        JsonObject paging = mainReq != null && mainReq.isJsonObject() ? mainReq.getAsJsonObject() : new JsonObject();
        JsonObject data = new JsonObject();
        data.add("mainData", page(rows, paging.has("pageNo") ? paging.get("pageNo").getAsLong() : 1,
                paging.has("pageSize") ? paging.get("pageSize").getAsLong() : 20));
        data.add("subtitlesData", page(new ArrayList<>(), 1, 20));
        return data;
    }

    /** {"rows": that page of the list, "total": the list's size}; pages count from 1. */
    private static JsonObject page(List<JsonObject> all, long pageNo, long pageSize) {
        long from = Math.min(all.size(), Math.max(0, pageNo - 1) * Math.max(1, pageSize));
        long to = Math.min(all.size(), from + Math.max(1, pageSize));
        JsonArray rows = new JsonArray();
        all.subList((int) from, (int) to).forEach(rows::add);
        JsonObject page = new JsonObject();
        page.add("rows", rows);
        page.addProperty("total", all.size());
        return page;
    }
}
