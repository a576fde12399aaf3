/*
 * Exercises GameUnionApi and ApiRequests against a local UnionServer started for
 * SdkConfig.GAME_ID. Each test gets a fresh UnityPlayerActivity and starts logged out. Answers
 * from the login, pay and HTTP callbacks go in order into one list. Tests wait with Answers.await,
 * which pumps the main looper where HttpSender delivers results. Adapter behaviour is checked
 * through what SdkAdapter writes to the log, read back from ShadowLog.
 */
package com.melvilia.gamesdk.pro.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.Answers;
import com.melvilia.gamesdk.SdkConfig;
import com.melvilia.gamesdk.pro.api2.ApiRequests;
import com.melvilia.gamesdk.pro.net.ApiUrls;
import com.melvilia.gamesdk.pro.net.HttpCallback;
import com.melvilia.gamesdk.pro.params.RequestParams;
import com.melvilia.gamesdk.pro.union.UnionManager;
import com.melvilia.gameunion.adapter.SdkAdapter;
import com.melvilia.gameunion.server.UnionServer;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GameUnionApiTest {
    private UnionServer server;
    private ActivityController<UnityPlayerActivity> controller;
    private Activity activity;
    /** Every answer the game gets from the union SDK, in order. */
    private final List<String> answers = new ArrayList<>();

    private final UnionLoginCallback loginCallback = new UnionLoginCallback() {
        @Override
        public void onLoginSuccess(LoginResult result) {
            // Records user id, token and username, so a test can compare them with UnionManager's
            // session.
            answers.add("success " + result.getUserId() + " " + result.getToken() + " " + result.getUsername());
        }

        @Override
        public void onLoginFailed(String code, String error) {
            answers.add("failed " + code + " " + error);
        }

        @Override
        public void reset() {
            answers.add("reset");
        }
    };

    private final UnionPayCallback payCallback = new UnionPayCallback() {
        @Override
        public void onPaySuccess(PayResult result) {
            answers.add("paid " + result.getOrderId());
        }

        @Override
        public void onPayFailure(String code, String error) {
            answers.add("unpaid " + code + " " + error);
        }
    };

    private final HttpCallback<String> httpCallback = new HttpCallback<String>() {
        @Override
        public void onSuccess(String response) {
            // The raw body is kept as is, so tests can parse it as JSON.
            answers.add(response);
        }

        @Override
        public void onFailure(int code, String msg) {
            // Only the code is kept, so failures compare without their message.
            answers.add("failure " + code);
        }
    };

    @Before
    public void start() throws Exception {
        server = UnionServer.start(SdkConfig.GAME_ID);
        // ApiUrls.baseUrl is static and is set before any call, so every request in the test goes
        // to this server.
        ApiUrls.baseUrl = server.url();
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
        // Logging out first clears any session left by an earlier test in the shared UnionManager
        // instance.
        GameUnionApi.logout();
    }

    @After
    public void stop() {
        // Destroys the activity before the server is stopped.
        controller.destroy();
        server.stop();
    }

    private String awaitAnswer(int count) throws InterruptedException {
        Answers.await(() -> answers.size() >= count);
        // Counts are one-based: awaitAnswer(3) waits for three answers and returns the third.
        return answers.get(count - 1);
    }

    private String login() throws InterruptedException {
        GameUnionApi.login(activity, loginCallback);
        // The target is taken after the call, as one more than the answers seen then.
        return awaitAnswer(answers.size() + 1);
    }

    private static boolean adapterLogged(String msg) {
        // Matches whole messages only, e.g. "logout", among the entries logged under the
        // SdkAdapter tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SdkAdapter")) {
            if (item.msg.equals(msg)) return true;
        }
        return false;
    }

    /**
     * Every order uses product p1 and role r1; only the amount varies.
     */
    private PayOrder order(long amount) {
        PayOrder order = new PayOrder();
        order.setProductId("p1");
        order.setProductIntro("60 gems");
        order.setRoleId("r1");
        order.setAmount(amount);
        return order;
    }

    @Test
    public void applicationInitialisesAdapterAndOnCreateHandsItTheActivity() {
        // The init line is already in the log before the test body runs, so the application set
        // the adapter up at start.
        assertTrue(adapterLogged("init " + RuntimeEnvironment.getApplication().getPackageName()));
        GameUnionApi.onCreate2(activity);
        assertTrue(adapterLogged("onCreate " + UnityPlayerActivity.class.getName()));
    }

    @Test
    public void loginHoldsUnionSessionAndCertification() throws Exception {
        String login = login();
        UnionManager manager = UnionManager.getInstance();
        assertTrue(manager.isLoggedIn());
        assertEquals("success " + manager.getSession().getUserId() + " " + manager.getSession().getToken()
                + " " + manager.getUnionUsername(), login);
        // The user id starts with "u" and is the one held in the session.
        assertTrue(login, login.startsWith("success u"));
        // The username is the union uid with the prefix player_.
        assertEquals("player_" + manager.getUnionUid(), manager.getUnionUsername());
        List<String> flags = new ArrayList<>();
        // These answer at once, with no waiting; while logged in both give 1,1.
        GameUnionApi.verifyCertification(activity, (loginCount, authLevel) -> flags.add(loginCount + "," + authLevel));
        GameUnionApi.startCertification(activity, (loginCount, authLevel) -> flags.add(loginCount + "," + authLevel));
        GameUnionApi.logout();
        assertFalse(manager.isLoggedIn());
        assertTrue(adapterLogged("logout"));
        // After logout the same call gives 0,0.
        GameUnionApi.startCertification(activity, (loginCount, authLevel) -> flags.add(loginCount + "," + authLevel));
        assertEquals(List.of("1,1", "1,1", "0,0"), flags);
    }

    @Test
    public void loginRefusedOrUnreachableResetsThenFails() throws Exception {
        server.stop();
        // A server started for another app id refuses the login with code 1.
        server = UnionServer.start("999");
        ApiUrls.baseUrl = server.url();
        login();
        // reset comes before the failure.
        assertEquals(List.of("reset", "failed 1 unknown app_id"), answers);
        assertFalse(UnionManager.getInstance().isLoggedIn());
        // With the server gone the request fails in HttpSender with no status, so the failure code
        // is -1.
        server.stop();
        login();
        // Again reset comes first, here as the third answer.
        assertEquals("reset", answers.get(2));
        assertTrue(answers.get(3), answers.get(3).startsWith("failed -1 "));
    }

    @Test
    public void payGetsServerOrderThenAdapterAnswers() throws Exception {
        GameUnionApi.pay(activity, order(600), payCallback);
        // Paying before login fails with code 3 as the first answer.
        assertEquals("unpaid 3 not logged in", awaitAnswer(1));
        login();
        PayOrder order = order(600);
        GameUnionApi.pay(activity, order, payCallback);
        // Answer 2 was the login; the adapter, still unpaid, answers -1.
        assertEquals("unpaid -1 unpaid", awaitAnswer(3));
        // The SDK wrote a server order id into the order and kept the amount.
        assertTrue(order.getGameOrderId().startsWith("o"));
        assertEquals(600, order.getAmount());
        // SdkAdapter's paid flag is static, so the finally resets it and later tests see an unpaid
        // adapter.
        SdkAdapter.setPaid(true);
        try {
            // Reuses the same order, which already carries its game order id.
            GameUnionApi.pay(activity, order, payCallback);
            awaitAnswer(4);
        } finally {
            SdkAdapter.setPaid(false);
        }
        // The paid answer carries that same order id.
        assertEquals("paid " + order.getGameOrderId(), answers.get(3));
        // A zero amount is refused with code 4.
        GameUnionApi.pay(activity, order(0), payCallback);
        assertEquals("unpaid 4 amount needed", awaitAnswer(5));
    }

    @Test
    public void roleReachesAdapterAndServer() throws Exception {
        login();
        RoleInfo role = new RoleInfo();
        role.setRoleId("r1");
        role.setRoleName("hero");
        role.setServerId("s1");
        role.setServerName("Server 1");
        role.setTurn(2);
        role.setExtraInfo("guild");
        GameUnionApi.uploadRoleInfo(role);
        // The adapter gets the role at once, as its log line shows.
        assertTrue(adapterLogged("role r1 hero server s1"));
        JSONObject recorded = new JSONObject();
        // The server records the role some time after the upload, so this polls the account info
        // up to 100 times until the first role has a role_id.
        for (int i = 0; i < 100 && !recorded.has("role_id"); i++) {
            new ApiRequests().fetchAccountInfo(httpCallback);
            JSONObject user = new JSONObject(awaitAnswer(answers.size() + 1)).getJSONObject("data");
            // Each response must be for the logged-in user.
            assertEquals(UnionManager.getInstance().getSession().getUserId(), user.getString("user_id"));
            JSONObject first = user.getJSONArray("roles").optJSONObject(0);
            if (first != null) recorded = first;
        }
        // The server stores serverId as zone_id, serverName as zone_name, the turn as the text "2"
        // in rebirth_times and extraInfo as extra.
        assertEquals("s1", recorded.getString("zone_id"));
        assertEquals("Server 1", recorded.getString("zone_name"));
        assertEquals("2", recorded.getString("rebirth_times"));
        assertEquals("guild", recorded.getString("extra"));
    }

    @Test
    public void exitHideToolbarAndExitListenerReachAdapter() {
        List<String> exits = new ArrayList<>();
        GameUnionApi.exit();
        GameUnionApi.hideToolbar();
        GameUnionApi.setExitListener(activity, () -> exits.add("exit"));
        // Between them, exit and hideToolbar make the adapter log "exit" and "destroy".
        assertTrue(adapterLogged("exit"));
        assertTrue(adapterLogged("destroy"));
        // The exit listener runs once, synchronously, as soon as it is set.
        assertEquals(List.of("exit"), exits);
    }

    @Test
    public void initGameAnswersFromServer() throws Exception {
        new ApiRequests().initGame(httpCallback);
        // The data's app_id must equal SdkConfig.GAME_ID.
        assertEquals(SdkConfig.GAME_ID, new JSONObject(awaitAnswer(1)).getJSONObject("data").getString("app_id"));
    }

    @Test
    public void deviceFieldsOnlyAfterConsentAndFirstValueKept() {
        // RequestParams is static, so it is cleared to start from known params.
        RequestParams.clearParams();
        // buildParams fills an empty gameName with the app's app_name string.
        RequestParams.putParam("gameName", "");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        Map<String, String> params = RequestParams.buildParams();
        // Before consent no device fields are added, even though an Android id is set.
        assertFalse(params.containsKey("androidId") || params.containsKey("device_ids"));
        assertEquals(RuntimeEnvironment.getApplication().getString(com.ln.cyxj005.quick07.R.string.app_name), params.get("gameName"));
        // Storing the consent flag SdkConfigManager reads enables device fields; commit writes at
        // once.
        RuntimeEnvironment.getApplication().getSharedPreferences("game_local_data", Context.MODE_PRIVATE)
                .edit().putBoolean("privacy_agreed", true).commit();
        RequestParams.putParam("longitude", "1.5");
        params = RequestParams.buildParams();
        // androidId is the settings value, and device_ids follows DeviceUtils' "id,serial" form.
        assertEquals("a1b2", params.get("androidId"));
        assertTrue(params.get("device_ids").startsWith("a1b2,"));
        // A parameter put earlier is kept in the built map.
        assertEquals("1.5", params.get("longitude"));
    }

    @Test
    public void signatureDependsOnId() {
        // gameId is static and feeds getSignature, so each assignment changes the result.
        UnionManager.gameId = "1";
        String one = UnionManager.getInstance().getSignature();
        UnionManager.gameId = "2";
        String two = UnionManager.getInstance().getSignature();
        // Cleared before the asserts, so a failing assert does not leave "2" for other tests.
        UnionManager.gameId = "";
        // 32 lower-case hex characters, the length of an MD5 digest in hex.
        assertTrue(one.matches("[0-9a-f]{32}"));
        assertNotEquals(one, two);
    }
}
