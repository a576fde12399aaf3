/*
 * Drives a whole session end to end and prints it. It covers the splash and privacy dialog, the
 * game activity's static calls answered through the Answers listener, the union API against a
 * local UnionServer, and finally exit. step and quietStep share the printed counter, so each
 * answer is printed once, under the step during which it arrived. The server starts only after the
 * game activity's static calls, so those run with whatever ApiUrls.baseUrl held before.
 */
package com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.melvilia.gamesdk.SdkConfig;
import com.melvilia.gamesdk.pro.api.GameUnionApi;
import com.melvilia.gamesdk.pro.api.LoginResult;
import com.melvilia.gamesdk.pro.api.PayOrder;
import com.melvilia.gamesdk.pro.api.PayResult;
import com.melvilia.gamesdk.pro.api.RoleInfo;
import com.melvilia.gamesdk.pro.api.UnionLoginCallback;
import com.melvilia.gamesdk.pro.api.UnionPayCallback;
import com.melvilia.gamesdk.pro.api2.ApiRequests;
import com.melvilia.gamesdk.pro.net.ApiUrls;
import com.melvilia.gamesdk.pro.net.HttpCallback;
import com.melvilia.gameunion.server.UnionServer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: runs the app on Robolectric as a player and the game's scripts would, printing every
 * answer. Run with `mvn -B test -Dtest=GameStart`; `mvn -B test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
    private final Answers answers = new Answers();
    /**
     * Index of the next answer to print; it only moves forward.
     */
    private int printed;

    private void step(String name, Runnable call) throws InterruptedException {
        System.out.println("> " + name);
        // Counting before the call means an answer delivered during the call itself still
        // satisfies the wait.
        int before = answers.list.size();
        call.run();
        // Fails with an AssertionError if nothing new arrives within five seconds.
        Answers.await(() -> answers.list.size() > before);
        while (printed < answers.list.size()) System.out.println("  " + answers.list.get(printed++));
    }

    /** A step whose answer the game may not get, such as a purchase with no role, or exit. */
    private void quietStep(String name, Runnable call) {
        System.out.println("> " + name);
        call.run();
        // Runs posted work once but does not wait, so an answer that comes later is printed under
        // a later step.
        shadowOf(Looper.getMainLooper()).idle();
        while (printed < answers.list.size()) System.out.println("  " + answers.list.get(printed++));
    }

    @Test
    public void play() throws Exception {
        // launch waits out the splash delay, so by now either the privacy dialog is up or the game
        // was started.
        SplashActivity splash = SplashActivityTest.launch();
        System.out.println("splash shown on " + splash.getApplication().getClass().getName());
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        // No dialog appears when consent is already stored.
        if (privacy != null) {
            System.out.println("privacy dialog shown, agreeing");
            privacy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Lets the click's posted work run, so the splash has started the game activity before
            // the next line looks for it.
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Built from the splash's own intent, so the game screen starts as the app would start it;
        // setup takes it through create, start and resume.
        Activity game = Robolectric.buildActivity(UnityPlayerActivity.class, next).setup().get();
        System.out.println("game screen: " + game.getClass().getName());

        // Must come before the calls, or their answers would not be recorded.
        UnityPlayerActivity.SetGameListener(answers.listener);
        step("init()", UnityPlayerActivity::init);
        step("login()", UnityPlayerActivity::login);
        quietStep("updateExtraData(enterServer, r1, ...)", () -> UnityPlayerActivity.updateExtraData("enterServer",
                "r1", "1700000000", "hero", "10", "s1", "Server 1", "100", "2", "", "5000", "", "", false));
        step("purchase(p1, Gems, ..., 1999, r1, s1, 1)", () -> UnityPlayerActivity.purchase("p1", "Gems", "60 gems", 1999, "r1", "s1", 1));
        quietStep("report(enterGame)", () -> UnityPlayerActivity.report("enterGame"));

        // Started for SdkConfig.GAME_ID so the server accepts the app's requests; a server started
        // for another id refuses login with "unknown app_id".
        UnionServer server = UnionServer.start(SdkConfig.GAME_ID);
        ApiUrls.baseUrl = server.url();
        System.out.println("union server stand-in at " + server.url());
        try {
            playUnion(game);
        } finally {
            // Stopping in finally frees the server even when a step times out.
            server.stop();
        }

        // Quiet, since the game may get no answer for exit.
        quietStep("doExit()", UnityPlayerActivity::doExit);
        System.out.println("game screen finishing: " + game.isFinishing());
    }

    private void playUnion(Activity game) throws InterruptedException {
        // Hands the game activity to the union SDK before any union call.
        GameUnionApi.onCreate2(game);
        // Puts raw responses and failures in the same answers list, so step can wait on them.
        HttpCallback<String> http = new HttpCallback<String>() {
            @Override
            public void onSuccess(String response) {
                answers.list.add("response " + response);
            }

            @Override
            public void onFailure(int code, String msg) {
                answers.list.add("failure " + code + " " + msg);
            }
        };
        step("ApiRequests.initGame", () -> new ApiRequests().initGame(http));
        step("GameUnionApi.login", () -> GameUnionApi.login(game, new UnionLoginCallback() {
            @Override
            public void onLoginSuccess(LoginResult result) {
                answers.list.add("onLoginSuccess " + result.getUserId() + " " + result.getUsername());
            }

            @Override
            public void onLoginFailed(String code, String error) {
                answers.list.add("onLoginFailed " + code + " " + error);
            }

            @Override
            public void reset() {
                answers.list.add("reset");
            }
        }));
        step("GameUnionApi.verifyCertification", () -> GameUnionApi.verifyCertification(game,
                (loginCount, authLevel) -> answers.list.add("onCertificationSuccess " + loginCount + " " + authLevel)));
        RoleInfo role = new RoleInfo();
        role.setRoleId("r1");
        role.setRoleName("hero");
        role.setServerId("s1");
        role.setServerName("Server 1");
        // Quiet, since uploading a role gives the game no answer; it shows up only in the
        // adapter's log and later in the account info.
        quietStep("GameUnionApi.uploadRoleInfo", () -> GameUnionApi.uploadRoleInfo(role));
        PayOrder order = new PayOrder();
        order.setProductId("p1");
        order.setProductIntro("60 gems");
        order.setRoleId("r1");
        order.setAmount(600);
        step("GameUnionApi.pay", () -> GameUnionApi.pay(game, order, new UnionPayCallback() {
            @Override
            public void onPaySuccess(PayResult result) {
                answers.list.add("onPaySuccess " + result.getOrderId());
            }

            @Override
            public void onPayFailure(String code, String error) {
                // Adds the game order id the SDK wrote into the order, to show which order failed.
                answers.list.add("onPayFailure " + code + " " + error + " (order " + order.getGameOrderId() + ")");
            }
        }));
        step("ApiRequests.fetchAccountInfo", () -> new ApiRequests().fetchAccountInfo(http));
        step("GameUnionApi.setExitListener", () -> GameUnionApi.setExitListener(game, () -> answers.list.add("onExit")));
        // No answer is awaited for logout, so it is only called and announced.
        GameUnionApi.logout();
        System.out.println("> GameUnionApi.logout");
    }
}
