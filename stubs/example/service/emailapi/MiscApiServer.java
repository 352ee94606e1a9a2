/*
 * Stands in for the forgot-password mail API (https://emailapi.service.example, MyCoreBaseApiHelper),
 * which cannot be reached here. An HTTP server on this machine (JDK only) that answers
 * GET /misc_api.php?function_id=1&app_name=&reset_mail=&reset_code= with the JSON the app reads,
 * {"response_code": "..."}: "000" when the mail is sent, "001" for a missing or malformed address,
 * "002" for a missing code, "003" for another function_id. Instead of mailing, it puts each mail
 * (app name, address, code) in its outbox.
 * Start: java -cp target/classes example.service.emailapi.MiscApiServer [port]
 * It prints its base URL; the app uses it when started with -Dmail.api.url=<that URL>.
 */
package example.service.emailapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.regex.Pattern;

public class MiscApiServer {

    private static final Pattern ADDRESS = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s.]+");

    /** The mails sent, each {app name, address, code}, oldest first. */
    public final BlockingQueue<String[]> outbox = new LinkedBlockingQueue<>();

    private final HttpServer server;

    /** Starts on localhost at the port, or a free one for 0. */
    public MiscApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/misc_api.php", this::handle);
        server.start();
    }

    /** The base URL to give the app. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        String mail = query.get("reset_mail");
        String code = query.get("reset_code");
        String responseCode;
        if (!"1".equals(query.get("function_id"))) {
            responseCode = "003";
        } else if (mail == null || !ADDRESS.matcher(mail).matches()) {
            responseCode = "001";
        } else if (code == null || code.isEmpty()) {
            responseCode = "002";
        } else {
            outbox.add(new String[]{query.get("app_name"), mail, code});
            responseCode = "000";
        }
        byte[] body = ("{\"response_code\":\"" + responseCode + "\"}").getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parse(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> values = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                values.put(URLDecoder.decode(name, "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return values;
    }

    public static void main(String[] args) throws Exception {
        MiscApiServer server = new MiscApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Mail API at " + server.url());
        while (true) {
            String[] mail = server.outbox.take();
            System.out.println("Mail to " + mail[1] + ": reset code " + mail[2] + " (" + mail[0] + ")");
        }
    }
}
