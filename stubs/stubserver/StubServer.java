/*
 * Replacement for the app's servers, which can't be had here: the main API (RetrofitClient's main
 * Retrofit), the shop API (its app Retrofit), the version/advert API UpdateManager calls, the file
 * upload host the qiniu stand-in posts to, and the host of the IM hub (ImHub). One plain JDK
 * HttpServer on 127.0.0.1 serves them all under one base URL; the system property
 * "lovebirds.server" (set by start()) points the app's code at it.
 * State lives in memory (State), seeded from seed.json beside this file; uploaded files go to a
 * temp dir. No SMS is sent: smsCode(phone) gives the code last issued for a phone.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {
    public static final String PROPERTY = "lovebirds.server";

    private final State state = new State();
    private final Map<String, Call.Handler> routes = new LinkedHashMap<>();
    private HttpServer server;
    private String base;

    public StubServer() {
        new AuthRoutes(state).register(routes);
        new UserRoutes(state).register(routes);
        new WalletRoutes(state).register(routes);
        new ChatRoutes(state).register(routes);
        new ShopRoutes(state).register(routes);
        new VersionRoutes(state).register(routes);
    }

    /** Starts on 127.0.0.1 (port 0 = ephemeral) and points the app at it through the property. */
    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> new Call(exchange, state).dispatch(routes));
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        state.base = base;
        System.setProperty(PROPERTY, base);
        return base;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            if (base.equals(System.getProperty(PROPERTY))) {
                System.clearProperty(PROPERTY);
            }
        }
    }

    public String getBaseUrl() {
        return base;
    }

    /** The SMS code last issued for the phone (null if none), since no SMS is sent. */
    public String smsCode(String phone) {
        return state.smsCode(phone);
    }

    /** Ends every access token issued so far; the next call with one answers the token failure. */
    public void expireTokens() {
        state.expireTokens();
    }

    /**
     * Offers a newer version (updateRangeMask "1" when forced) whose apk the server serves under
     * files/; the upgrade API answers it to callers with a lower versionCode.
     */
    public void offerVersion(int versionCode, String versionName, boolean forced, byte[] apk) throws IOException {
        synchronized (state) {
            Files.write(new File(state.files, "lovebirds_new.apk").toPath(), apk);
            JsonObject version = state.seed.getAsJsonObject("version");
            version.addProperty("versionCode", versionCode);
            version.addProperty("versionName", versionName);
            version.addProperty("updateRangeMask", forced ? "1" : "0");
            version.addProperty("downloadUrl", base + "files/lovebirds_new.apk");
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        System.out.println("lovebirds replacement server: " + new StubServer().start(port));
    }
}
