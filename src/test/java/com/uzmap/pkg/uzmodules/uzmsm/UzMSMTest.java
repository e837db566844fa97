/*
 * Tests UzMSM end to end against a MsmServer on a loopback port, calling its script methods
 * through EngineExample.call and reading each callback's ret and err from a queue. setUp points
 * msm.host at a fresh service and clears the static access token, so no token or host carries over
 * between tests; tearDown stops the service and drops the property. Some tests repoint msm.host at
 * a server that holds requests or at a port with no listener. Another drives LoginBack directly
 * with hand-made responses.
 */
package com.uzmap.pkg.uzmodules.uzmsm;

import static com.uzmap.pkg.uzmodules.uzmsm.EngineExample.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.WidgetInfo;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZOpenApi;
import com.uzmap.pkg.uzkit.fineHttp.Response;

import msm.MsmServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class UzMSMTest {

    /**
     * One call per script method, used where every method must behave alike; the arguments only
     * need to be valid JSON, since neither the holding server nor the closed port reads them.
     */
    private static final String[][] CALLS = {{"getAuthInfo", "{}"}, {"certApply", "{\"email\":\"a@b.c\"}"},
            {"certVerify", "{\"authCode\":\"1\"}"}, {"login", "{\"userName\":\"alice\",\"password\":\"x\"}"}};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer mService;
    private UzMSM mModule;

    @Before
    public void setUp() throws Exception {
        // The form is decoded by the service, so "p+q" sent as given arrives as "p q".
        mService = MsmServer.start(0, "alice", "p q");
        // The service was started on port 0, so the system picked a free port, which is read back
        // here.
        host(mService.getAddress().getPort());
        // The token is static and outlives a test, so without this a token from an earlier login
        // would leak into the next test.
        UZOpenApi.setMsmAccessToken(null);
        mModule = new UzMSM(new UZWebView(new WidgetInfo("test", folder.getRoot().getPath())));
    }

    @After
    public void tearDown() {
        mService.stop(0);
        System.clearProperty("msm.host");
    }

    /**
     * msmHost reads the property on each call, so repointing it after the module exists still
     * takes effect.
     */
    private static void host(int port) {
        System.setProperty("msm.host", "http://127.0.0.1:" + port);
    }

    /** Calls name and gives its ret, failing on an err or no answer. */
    private JSONObject ret(String name, String args) throws Exception {
        Object[] answer = call(mModule, name, args).poll(10, TimeUnit.SECONDS);
        assertNotNull(name + " never answered", answer);
        // An err fails the test even when a ret came with it.
        assertNull(answer[1]);
        return (JSONObject) answer[0];
    }

    @Test
    public void loginSendsValuesAsGivenAndKeepsTheTokenForGetAuthInfo() throws Exception {
        // The service expects "p q" after URL-decoding, so login passes only if "+" arrives
        // unencoded; an encoded %2B would decode back to "+" and be refused.
        JSONObject ret = ret("login", "{\"userName\":\"alice\",\"password\":\"p+q\"}");

        assertEquals(1, ret.getInt("status"));
        assertEquals(ret.getJSONObject("result").getString("accessToken"), UZOpenApi.getMsmAccessToken());
        ret = ret("getAuthInfo", "{}");
        assertEquals(1, ret.getInt("status"));
        assertEquals("alice", ret.getJSONObject("result").getString("userName"));
    }

    @Test
    public void getAuthInfoBeforeLoginGivesTheServiceAnswerAsRet() throws Exception {
        // The token is null here, and the service's status 0 answer must come as ret; ret() also
        // checks that err is null.
        JSONObject ret = ret("getAuthInfo", "{}");

        assertEquals(0, ret.getInt("status"));
        assertEquals("not signed in", ret.getString("msg"));
    }

    @Test
    public void certApplySendsThePhotoAsAFilePartOnlyWhenGiven() throws Exception {
        // The last two bytes are CR LF, and the service strips only the CR LF before each
        // boundary, so photoBytes of 5 shows the file content arrived whole.
        Files.write(folder.getRoot().toPath().resolve("photo.png"), new byte[] {1, 2, 3, 13, 10});

        JSONObject ret = ret("certApply", "{\"email\":\"a@b.c\",\"name\":\"Ann\",\"group\":\"g\","
                + "\"description\":\"d\",\"photo\":\"widget://photo.png\"}");
        assertEquals(5, ret.getJSONObject("result").getInt("photoBytes"));
        assertEquals("Ann", ret.getJSONObject("result").getString("name"));

        // The service reports 0 bytes unless a fileparam of "photo" was sent, so this checks that
        // no file part goes out without a photo.
        ret = ret("certApply", "{\"email\":\"a@b.c\",\"name\":\"Ann\",\"group\":\"g\",\"description\":\"d\"}");
        assertEquals(1, ret.getInt("status"));
        assertEquals(0, ret.getJSONObject("result").getInt("photoBytes"));
    }

    @Test
    public void certVerifyAcceptsTheCodeThatCertApplyIssued() throws Exception {
        // The auth code reaches only standard output, so output is captured and restored in
        // finally, even if the call fails.
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            ret("certApply", "{\"email\":\"a@b.c\",\"name\":\"Ann\",\"group\":\"g\",\"description\":\"d\"}");
        } finally {
            System.setOut(console);
        }
        Matcher code = Pattern.compile("auth code for a@b.c: (\\d+)").matcher(printed.toString());
        assertEquals(true, code.find());

        JSONObject ret = ret("certVerify", "{\"authCode\":\"" + code.group(1) + "\"}");
        assertEquals(1, ret.getInt("status"));
        assertEquals("a@b.c", ret.getJSONObject("result").getString("email"));
    }

    @Test
    public void onCleanCancelsEveryRunningRequest() throws Exception {
        // arrived reaches zero only once every request is at the server; answer holds all of them
        // until after onClean.
        CountDownLatch arrived = new CountDownLatch(CALLS.length);
        CountDownLatch answer = new CountDownLatch(1);
        HttpServer slow = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Without its own executor the server runs handlers on one thread, so the first blocked
        // handler would keep the others from arriving.
        slow.setExecutor(Executors.newCachedThreadPool());
        slow.createContext("/", exchange -> {
            arrived.countDown();
            try {
                answer.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        slow.start();
        host(slow.getAddress().getPort());
        try {
            List<BlockingQueue<Object[]>> answers = new ArrayList<>();
            for (String[] c : CALLS) {
                answers.add(call(mModule, c[0], c[1]));
            }
            assertEquals(true, arrived.await(10, TimeUnit.SECONDS));

            // onClean runs while every request is still held; releasing them afterwards lets the
            // responses come back, and no callback may fire for them.
            mModule.onClean();
            answer.countDown();
            for (int i = 0; i < CALLS.length; i++) {
                assertNull(CALLS[i][0] + " answered after onClean", answers.get(i).poll(1, TimeUnit.SECONDS));
            }
        } finally {
            slow.stop(0);
        }
    }

    @Test
    public void loginBackReportsErrUnlessStatusIsOneAndKeepsTheOldTokenWhenNoneComes() throws Exception {
        List<Object[]> answers = new ArrayList<>();
        BiConsumer<Object, JSONObject> script = (ret, err) -> answers.add(new Object[] {ret, err});
        UZOpenApi.setMsmAccessToken("old");

        // A status 0 answer and a body that is not JSON both end as err, with status false and the
        // raw body as msg.
        for (String body : new String[] {"{\"status\":0,\"msg\":\"no\"}", "not json"}) {
            answers.clear();
            new LoginBack(new UZModuleContext("{}", script), true, true).onResult(new Response(body, null));
            JSONObject err = (JSONObject) answers.get(0)[1];
            assertEquals(false, err.getBoolean("status"));
            assertEquals(body, err.getString("msg"));
        }

        answers.clear();
        // Status 1 with an empty accessToken still gives ret and no err, but must not replace the
        // stored token.
        String body = "{\"status\":1,\"result\":{\"accessToken\":\"\"}}";
        new LoginBack(new UZModuleContext("{}", script), true, true).onResult(new Response(body, null));
        assertEquals(1, ((JSONObject) answers.get(0)[0]).getInt("status"));
        assertNull(answers.get(0)[1]);
        assertEquals("old", UZOpenApi.getMsmAccessToken());
    }

    @Test
    public void aFailedExchangeGivesErrInEveryCallback() throws Exception {
        // The socket is closed at once, so nothing listens on that port and every request fails to
        // connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            host(closed.getLocalPort());
        }
        for (String[] c : CALLS) {
            Object[] answer = call(mModule, c[0], c[1]).poll(10, TimeUnit.SECONDS);
            assertNull(answer[0]);
            JSONObject err = (JSONObject) answer[1];
            assertEquals(false, err.getBoolean("status"));
            assertEquals(false, err.getString("msg").isEmpty());
        }
    }
}
