// Stand-in for the sign-in service behind msmHost(), which can't be had here: a small JDK-only
// server on loopback with its state in memory. Start it as
//   java stubs/msm/MsmServer.java PORT USER PASSWORD
package msm;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class MsmServer implements HttpHandler {

    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");

    private final String mUser, mPassword;
    private final Set<String> mTokens = ConcurrentHashMap.newKeySet();
    /** Auth code to the email that it was issued for. */
    private final Map<String, String> mCodes = new ConcurrentHashMap<>();
    private final SecureRandom mRandom = new SecureRandom();

    public MsmServer(String user, String password) {
        mUser = user;
        mPassword = password;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args[1], args[2]);
        System.out.println("sign-in service on http://127.0.0.1:" + server.getAddress().getPort());
    }

    public static HttpServer start(int port, String user, String password) throws IOException {
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new MsmServer(user, password));
        server.start();
        return server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> in = read(exchange);
        String out;
        switch (exchange.getRequestURI().getPath()) {
            case "/authorClientAuto":
                if (mUser.equals(in.get("userName")) && mPassword.equals(in.get("password"))) {
                    String token = UUID.randomUUID().toString();
                    mTokens.add(token);
                    out = ok("{\"accessToken\":" + quote(token) + "}");
                } else {
                    out = fail("wrong user name or password");
                }
                break;
            case "/getUserStatus":
                out = mTokens.contains(String.valueOf(in.get("accessToken")))
                        ? ok("{\"userName\":" + quote(mUser) + "}") : fail("not signed in");
                break;
            case "/authorClient":
                String photo = "photo".equals(in.get("fileparam")) ? in.get("files") : null;
                String code = String.format("%06d", mRandom.nextInt(1_000_000));
                mCodes.put(code, in.get("email"));
                // stands for the mail that the service sends
                System.out.println("auth code for " + in.get("email") + ": " + code);
                out = ok("{\"email\":" + quote(in.get("email")) + ",\"name\":" + quote(in.get("name"))
                        + ",\"group\":" + quote(in.get("group"))
                        + ",\"photoBytes\":" + (photo == null ? 0 : photo.length()) + "}");
                break;
            case "/authorValidCode":
                String email = mCodes.remove(String.valueOf(in.get("authCode")));
                out = email != null ? ok("{\"email\":" + quote(email) + "}") : fail("unknown auth code");
                break;
            default:
                out = fail("unknown call " + exchange.getRequestURI().getPath());
        }
        byte[] body = out.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** The posted values; a file part's value is its bytes, one char each. */
    private static Map<String, String> read(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), ISO_8859_1);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> values = new HashMap<>();
        if (type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (String part : body.split(Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                Matcher name = NAME.matcher(part);
                if (head < 0 || !name.find() || name.start() > head) {
                    continue;
                }
                String value = part.substring(head + 4, part.length() - 2);
                boolean file = part.substring(0, head).contains("filename=");
                values.put(name.group(1), file ? value : new String(value.getBytes(ISO_8859_1), UTF_8));
            }
        } else {
            for (String pair : new String(body.getBytes(ISO_8859_1), UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(URLDecoder.decode(pair.substring(0, eq), UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), UTF_8));
                }
            }
        }
        return values;
    }

    private static String ok(String result) {
        return "{\"status\":1,\"result\":" + result + "}";
    }

    private static String fail(String msg) {
        return "{\"status\":0,\"msg\":" + quote(msg) + "}";
    }

    private static String quote(String s) {
        return s == null ? "null" : "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r") + "\"";
    }
}
