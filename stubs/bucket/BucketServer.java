// Stands in for the "aani-collage" storage bucket: a local HTTP server that answers GET /<bucket>/<key>
// (the presign query is ignored) with the file <root>/<bucket>/<key>, where root is stubs/bucket.
package bucket;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class BucketServer {

    /**
     * Serves root on 127.0.0.1 at port until the returned server is stopped.
     */
    public static HttpServer start(int port, final File root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File file = new File(root, exchange.getRequestURI().getPath());
                if (!file.isFile()) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                byte[] bytes = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, bytes.length);
                OutputStream body = exchange.getResponseBody();
                body.write(bytes);
                body.close();
            }
        });
        server.start();
        return server;
    }

    /**
     * java bucket.BucketServer PORT [ROOT]: serves ROOT (default stubs/bucket) until stopped.
     */
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/bucket"));
    }
}
