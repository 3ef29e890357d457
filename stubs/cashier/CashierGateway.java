// Stand-in for the payment provider's cashier gateway (a billing service): a local HTTP server that answers every trade unpaid.
package cashier;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Serves POST {base}/record/info and {base}/pay on 127.0.0.1. Point the SDK at it with
 * -Dpaytypesdk.baseUrl=&lt;url()&gt;. Every request is answered with a code other than the SDK's
 * success code, so no trade is ever paid.
 */
public class CashierGateway {
    public static final String PATH = "/gateway/trade";
    public static final String UNPAID = "{\"code\":\"UNPAID\",\"msg\":\"unpaid\"}";

    private final HttpServer server;

    public CashierGateway(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            in.readAllBytes();
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        byte[] body = UNPAID.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** java -cp target/classes cashier.CashierGateway [port]: runs until killed and prints its URL. */
    public static void main(String[] args) throws IOException {
        System.out.println(new CashierGateway(args.length > 0 ? Integer.parseInt(args[0]) : 0).url());
    }
}
