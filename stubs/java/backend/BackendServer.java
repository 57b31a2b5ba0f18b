/*
 * The replacement of the app's backend, which can't be had: a small HTTPS server on 127.0.0.1 that
 * answers the paths the app calls (relative, such as account/app/account/getByDeviceId) in the
 * envelope that its response classes decode, {"code":200,"message":"...","data":...}, with the
 * state that Backend keeps in memory, seeded from stubs/backend/catalogue.json. Its certificate is
 * self-signed and made at start. Parameters come as the app sends them: a JSON or form body, or the
 * query of a GET. The app reaches it through -Dfenlevel.api.host=127.0.0.1:PORT (README, "Stand-ins").
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendServer {
    /** The path of the payment server's requests: the app reaches them through -Dfenlevel.pay.url=https://127.0.0.1:PORT/paysdk.ashx. */
    public static final String PAY_PATH = "paysdk.ashx";
    /** The password of the trust store that main writes for the app's JVM. */
    public static final String TRUST_STORE_PASSWORD = "changeit";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Backend backend;
    private final HeldCertificate certificate = new HeldCertificate.Builder()
            .commonName("fenlevel backend replacement")
            .addSubjectAlternativeName("127.0.0.1")
            .addSubjectAlternativeName("localhost")
            .build();
    private HttpsServer server;
    /** The paths asked for, in order, each with the HTTP status of its answer ("path 200"). */
    public final List<String> served = Collections.synchronizedList(new ArrayList<>());

    public BackendServer(Path catalogue) throws IOException {
        backend = new Backend(catalogue);
    }

    /** The products of the orders that the payment server created, in order. */
    public List<String> payOrders() {
        return backend.payOrders();
    }

    /** The push tokens that the devices uploaded. */
    public List<String> deviceTokens() {
        return backend.deviceTokens();
    }

    /** Starts on the given port of 127.0.0.1 (0: a free one) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        HandshakeCertificates tls = new HandshakeCertificates.Builder().heldCertificate(certificate).build();
        server.setHttpsConfigurator(new HttpsConfigurator(tls.sslContext()));
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "backend");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The self-signed certificate that the server shows: a client trusts it to reach the server. */
    public X509Certificate certificate() {
        return certificate.certificate();
    }

    /** A PKCS12 trust store holding the certificate: a client that trusts it reaches the server. */
    public KeyStore trustStore() throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setCertificateEntry("backend", certificate());
        return store;
    }

    /** Writes the trust store to a file, for -Djavax.net.ssl.trustStore. */
    public void writeTrustStore(Path file) throws Exception {
        Files.createDirectories(file.toAbsolutePath().getParent());
        try (OutputStream out = Files.newOutputStream(file)) {
            trustStore().store(out, TRUST_STORE_PASSWORD.toCharArray());
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // The app asks for the series detail with a blank after its path.
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "").trim();
            JsonObject params = new JsonObject();
            addForm(params, exchange.getRequestURI().getRawQuery());
            String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            boolean multipart = contentType.startsWith("multipart/");
            byte[] raw = exchange.getRequestBody().readAllBytes();
            String body = new String(raw, UTF_8).trim();
            if (body.startsWith("{")) {
                JsonParser.parseString(body).getAsJsonObject().entrySet().forEach(e -> params.add(e.getKey(), e.getValue()));
            } else if (!multipart) {
                // An upload's parts (the avatar's picture) are no form.
                addForm(params, body);
            }
            String origin = "https://" + exchange.getRequestHeaders().getFirst("Host");
            Backend.Call call = new Backend.Call(path, params, exchange.getRequestHeaders(), origin);
            if (multipart) call.upload = filePart(contentType, raw);

            byte[] answer;
            String type = "application/json;charset=UTF-8";
            if (path.startsWith("subtitles/")) {
                answer = backend.subtitle(path.substring("subtitles/".length()));
                type = "text/plain;charset=UTF-8";
            } else if (path.equals(PAY_PATH)) {
                answer = gson.toJson(backend.payServer(call)).getBytes(UTF_8);
            } else if (path.startsWith("lang/")) {
                answer = backend.languageFile(path.substring("lang/".length()));
            } else if (path.startsWith("pages/")) {
                answer = backend.page(path.substring("pages/".length()));
                type = "text/html;charset=UTF-8";
            } else if (path.startsWith("avatars/")) {
                answer = backend.picture(path);
                type = "image/jpeg";
            } else {
                JsonObject envelope = new JsonObject();
                try {
                    JsonElement data = backend.answer(call);
                    envelope.addProperty("code", 200);
                    envelope.addProperty("message", call.message);
                    if (data != null && !data.isJsonNull()) envelope.add("data", data);
                    answer = data == null ? null : gson.toJson(envelope).getBytes(UTF_8);
                } catch (Backend.ApiError error) {
                    envelope.addProperty("code", error.code);
                    envelope.addProperty("message", error.getMessage());
                    if (error.data != null) envelope.add("data", error.data);
                    answer = gson.toJson(envelope).getBytes(UTF_8);
                }
            }
            served.add(path + (answer == null ? " 404" : " 200"));
            if (answer == null) {
                System.err.println("backend replacement: no answer for " + path);
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    /** A multipart body's first part's content (the app uploads one file). */
    private static byte[] filePart(String contentType, byte[] body) {
        String text = new String(body, ISO_8859_1);
        String boundary = "\r\n--" + contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
        int start = text.indexOf("\r\n\r\n") + 4;
        return Arrays.copyOfRange(body, start, text.indexOf(boundary, start));
    }

    private static void addForm(JsonObject params, String form) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8);
            params.addProperty(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    /** Arguments: [port (default: a free one)] [catalogue (default: stubs/backend/catalogue.json)]. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer server = new BackendServer(Paths.get(args.length > 1 ? args[1] : "stubs/backend/catalogue.json"));
        port = server.start(port);
        Path trustStore = Paths.get("target", "backend-truststore.p12").toAbsolutePath();
        server.writeTrustStore(trustStore);
        System.out.println("backend replacement: https://127.0.0.1:" + port + "/");
        System.out.println("the app's JVM: -Dfenlevel.api.host=127.0.0.1:" + port
                + " -Dfenlevel.pay.url=https://127.0.0.1:" + port + "/" + PAY_PATH
                + " -Dfenlevel.sn.url=https://127.0.0.1:" + port
                + " -Dfenlevel.web.url=https://127.0.0.1:" + port
                + " -Djavax.net.ssl.trustStore=" + trustStore
                + " -Djavax.net.ssl.trustStorePassword=" + TRUST_STORE_PASSWORD);
        new CountDownLatch(1).await();
    }
}
