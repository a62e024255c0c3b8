// Stand-in for the app's server: starts it over HTTPS and registers every group of endpoints.
package com.zallalio.server;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.concurrent.Executors;

public class Server {

    /**
     * Server [--port 443] [--keystore target/server/server.p12] [--storepass changeit]
     * [releases.properties]. Without a releases file it publishes the app's own version.
     */
    public static void main(String[] args) throws Exception {
        int port = 443;
        String keystore = "target/server/server.p12";
        String storepass = "changeit";
        String releasesFile = null;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--port": port = Integer.parseInt(args[++i]); break;
                case "--keystore": keystore = args[++i]; break;
                case "--storepass": storepass = args[++i]; break;
                default: releasesFile = args[i];
            }
        }

        State state = new State();
        if (releasesFile != null) {
            for (Release release : Release.load(Paths.get(releasesFile))) {
                state.addRelease(release);
            }
        } else {
            state.addRelease(Release.defaultRelease());
        }
        state.started();

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext(keystore, storepass)));
        register(server, state);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("listening on https://127.0.0.1:" + port);
    }

    // 每组接口一个处理类，都在这里注册
    static void register(HttpsServer server, State state) {
        server.createContext(UpgradeHandler.PREFIX, new UpgradeHandler(state));
        server.createContext(AdminHandler.PREFIX, new AdminHandler(state));
        server.createContext(ImageHandler.PREFIX, new ImageHandler(state));
        server.createContext(ImageUploadHandler.PREFIX, new ImageUploadHandler(state));
        server.createContext(PlaceHandler.PREFIX, new PlaceHandler(state));
        server.createContext(ApiHandler.PREFIX, new ApiHandler(state));
        // 旧版 app 的接口主机：这几个路径上别的主机仍交给业务接口
        HomeserviceHandler homeservice = new HomeserviceHandler(state, new ApiHandler(state));
        for (String prefix : HomeserviceHandler.PREFIXES) {
            server.createContext(prefix, homeservice);
        }
    }

    private static SSLContext sslContext(String keystore, String storepass) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(keystore))) {
            keyStore.load(in, storepass.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, storepass.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }
}
