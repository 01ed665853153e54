// Replacement for the app's config server (a server that can't be had here): serves the files of
// one folder over HTTP on this machine's loopback address, for runs and tests. The app is pointed
// at it by the system property satfinder.config.url (see activities.WhatsNewActivity).
package configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class ConfigServer implements AutoCloseable {
    public static final String CONFIG_FILE = "satfinder_android_config.json";

    private final HttpServer server;

    /** Serves the files in folder on a free loopback port. */
    public ConfigServer(File folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath()).getCanonicalFile();
            boolean inside = file.getPath().startsWith(folder.getCanonicalPath() + File.separator);
            byte[] body = inside && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null)
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            exchange.close();
        });
        server.start();
    }

    /** The address of a file served here. */
    public String url(String fileName) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + fileName;
    }

    @Override
    public void close() { server.stop(0); }

    /** Serves a folder (default: this one) until stopped. */
    public static void main(String[] args) throws Exception {
        ConfigServer server = new ConfigServer(new File(args.length > 0 ? args[0] : "stubs/configserver"));
        System.out.println("Serving " + server.url(CONFIG_FILE));
        Thread.currentThread().join();
    }
}
