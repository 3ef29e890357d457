// Stand-in for the payment provider's cashier gateway (a billing service): a local HTTP server that does the gateway's work up to the payment and leaves every trade unpaid.
package cashier;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * On 127.0.0.1, as the SDK's PayTypeSdk, FuncCodeCallback and PrepayCallback speak it:
 * POST {base}/record/info and {base}/pay take {data: AES(request JSON), key: RSA(AES key)} under
 * this gateway's key pair and answer {code, msg, data}; GET {base}/prepay/&lt;funcCode&gt;/&lt;token&gt;
 * is the prepay page. A trade is opened the first time its token is asked for, offering the pay
 * methods of the setting `cashier.funcCodes` (comma-separated function codes, read per trade).
 * Nothing here ever marks a trade paid. Point the SDK at it with -Dpaytypesdk.baseUrl=&lt;url()&gt;
 * and -Dpaytypesdk.publicKey=&lt;publicKey()&gt;.
 */
public class CashierGateway {
    public static final String PATH = "/gateway/trade";
    public static final String OK = "P00000";
    public static final String NO_TRADE = "P00404";

    private final HttpServer server;
    private final KeyPair keys;
    private final Map<String, JsonObject> trades = new ConcurrentHashMap<>();

    public CashierGateway(int port) throws IOException, NoSuchAlgorithmException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keys = generator.generateKeyPair();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    /** The RSA public key the SDK wraps its AES keys under, X.509 in Base64. */
    public String publicKey() {
        return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String path = exchange.getRequestURI().getPath().substring(PATH.length());
        String method = exchange.getRequestMethod();
        if ("GET".equals(method) && path.startsWith("/prepay/")) {
            String[] parts = path.split("/");
            JsonObject trade = parts.length == 4 ? trades.get(parts[3]) : null;
            if (trade == null) {
                send(exchange, 404, "text/plain", "");
                return;
            }
            send(exchange, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><body><h3>Trade "
                    + trade.get("tokenId").getAsString() + " (" + parts[2] + ")</h3><p>Status: "
                    + trade.get("status").getAsString() + "</p></body></html>");
            return;
        }
        if (!"POST".equals(method) || !("/record/info".equals(path) || "/pay".equals(path))) {
            send(exchange, 404, "text/plain", "");
            return;
        }
        JsonObject reply = new JsonObject();
        JsonObject request;
        try {
            request = open(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (Exception e) {
            reply.addProperty("code", "P00400");
            reply.addProperty("msg", "unreadable request");
            send(exchange, 200, "application/json;charset=UTF-8", reply.toString());
            return;
        }
        String token = request.has("tokenId") ? request.get("tokenId").getAsString() : "";
        JsonObject trade = token.isEmpty() ? null : "/pay".equals(path) ? trades.get(token) : trades.computeIfAbsent(token, this::trade);
        String funcCode = request.has("funcCode") ? request.get("funcCode").getAsString() : "";
        if (trade == null) {
            reply.addProperty("code", NO_TRADE);
            reply.addProperty("msg", "no such trade");
        } else if ("/pay".equals(path) && !trade.getAsJsonArray("funcCodeList").contains(new JsonPrimitive(funcCode))) {
            reply.addProperty("code", "P00405");
            reply.addProperty("msg", "pay method not offered");
        } else {
            reply.addProperty("code", OK);
            reply.addProperty("msg", "ok");
            if ("/pay".equals(path)) {
                // The chosen method's prepay page, here on the gateway; the trade stays unpaid.
                JsonObject data = new JsonObject();
                data.addProperty("prepayData", url() + "/prepay/" + funcCode + "/" + token);
                reply.add("data", data);
            } else {
                reply.add("data", trade.deepCopy());
            }
        }
        send(exchange, 200, "application/json;charset=UTF-8", reply.toString());
    }

    private JsonObject trade(String token) {
        JsonObject trade = new JsonObject();
        trade.addProperty("tokenId", token);
        trade.addProperty("status", "unpaid");
        JsonArray funcCodeList = new JsonArray();
        for (String code : System.getProperty("cashier.funcCodes", "05030001,06030001").split(",")) {
            if (!code.trim().isEmpty()) {
                funcCodeList.add(code.trim());
            }
        }
        trade.add("funcCodeList", funcCodeList);
        return trade;
    }

    /** The request's JSON: the AES key unwrapped with the private key, then the data, IV first. */
    private JsonObject open(JsonObject sealed) throws Exception {
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        byte[] aesKey = rsa.doFinal(Base64.getDecoder().decode(sealed.get("key").getAsString()));
        byte[] data = Base64.getDecoder().decode(sealed.get("data").getAsString());
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(Arrays.copyOf(data, 16)));
        byte[] plain = aes.doFinal(data, 16, data.length - 16);
        return JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static void send(HttpExchange exchange, int code, String type, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** java -cp target/classes cashier.CashierGateway [port]: runs until killed and prints its settings. */
    public static void main(String[] args) throws Exception {
        CashierGateway gateway = new CashierGateway(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("-Dpaytypesdk.baseUrl=" + gateway.url() + " -Dpaytypesdk.publicKey=" + gateway.publicKey());
    }
}
