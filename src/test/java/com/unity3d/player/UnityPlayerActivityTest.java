/*
 * Runs the game screen under Robolectric against the com.quicksdk channel classes and checks two
 * things: what reaches the game through the listener given to SetGameListener, recorded as strings
 * in answers.list, and what the channel logs under the QuickSDK tag. Each test starts from a
 * screen built in launch and ends by destroying whichever screen the controller then holds. Calls
 * whose answers come through the main looper are followed by idle(); where a test skips it, the
 * answer is given during the call itself. Channel singletons such as Payment keep their state
 * between tests, so a test that changes one restores it.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.Answers;
import com.quicksdk.Payment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * JUnit makes a new instance for each test, so this list of recorded answers starts empty in
     * every test.
     */
    private final Answers answers = new Answers();
    private ActivityController<UnityPlayerActivity> controller;

    @Before
    public void launch() {
        // setup() takes the screen through create, start and resume. The listener is set after it,
        // and again after every rebuild, because a destroyed screen no longer passes answers on
        // (see destroyResetsSoNextScreenInitsAgain).
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity.SetGameListener(answers.listener);
    }

    @After
    public void close() {
        // Some tests destroy and rebuild the screen, so this destroys whichever controller is
        // current when the test ends.
        controller.destroy();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, through which most of the tested calls deliver
        // their answers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String channelLog(String prefix) {
        // Returns the first QuickSDK message that starts with prefix, or an empty string if there
        // is none, so a missing entry fails the assertion instead of throwing on null.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("QuickSDK")) {
            if (item.msg.startsWith(prefix)) return item.msg;
        }
        return "";
    }

    private static void reportRole(String roleName) {
        // The purchase tests need a role reported this way before any order reaches the channel.
        UnityPlayerActivity.updateExtraData("enterServer", "r1", "", roleName, "", "s1", "", "", "", "", "", "", "", false);
        idle();
    }

    @Test
    public void gameScreenShowsEngineAndInitsChannelWithManifestKeys() {
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        // The engine view must be the first child of the content view.
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertEquals("53871406", UnityPlayerActivity.getMetaStringData("QUICKSDK_PRODUCT_CODE"));
        // Both overloads answer with the channel's init result. Because the manifest holds both
        // code and key, each gives OnInit [true] at once, with no idle needed.
        UnityPlayerActivity.init();
        UnityPlayerActivity.init("id", "key");
        assertEquals(Arrays.asList("OnInit [true]", "OnInit [true]"), answers.list);
    }

    @Test
    public void missingKeyFailsInitAndBackGoesToGame() {
        controller.destroy();
        // The key is removed after the first screen is destroyed and before the next one is built,
        // so only the new screen reads meta-data without it, and the channel's init then fails.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .applicationInfo.metaData.remove("QUICKSDK_PRODUCT_KEY");
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity.SetGameListener(answers.listener);
        UnityPlayerActivity.init();
        // With init failed, back reaches the game as OnExtraBackPressed and the screen stays open,
        // unlike the channel exit in backAndDoExitGoThroughChannelExit.
        controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertEquals(Arrays.asList("OnInit [false]", "OnExtraBackPressed null"), answers.list);
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void backAndDoExitGoThroughChannelExit() {
        controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(controller.get().isFinishing());
        controller.destroy();
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // The rebuilt screen has no listener set, yet doExit must still finish it.
        UnityPlayerActivity.doExit();
        idle();
        assertTrue(controller.get().isFinishing());
        // The list still holds whatever the first screen sent, so its emptiness shows that the
        // back press there also sent nothing to the game.
        assertTrue(answers.list.isEmpty());
    }

    @Test
    public void loginSwitchAndLogoutClearsRole() {
        UnityPlayerActivity.login();
        idle();
        String login = answers.last();
        // The pattern reads OnLogin [true, uid, token, player_uid, uid, quick]. The captured uid
        // must recur as the name suffix and as the platform id, and the token must be 36
        // characters, the length of a UUID.
        assertTrue(login, login.matches("OnLogin \\[true, (\\w+), [\\w-]{36}, player_\\1, \\1, quick]"));
        reportRole("hero");
        UnityPlayerActivity.login();
        idle();
        assertTrue(answers.last(), answers.last().startsWith("OnSwitchLogin [true, "));
        // A second login while signed in switches account. login.split(", ")[1] is the first uid,
        // e.g. "a1b2c3d4" from "OnLogin [true, a1b2c3d4, ...", and the new answer must not contain
        // it.
        assertFalse(answers.last().contains(login.split(", ")[1]));
        reportRole("hero");
        UnityPlayerActivity.logout();
        idle();
        assertEquals("OnLogout [true]", answers.last());
        // After logout the role is gone, so this purchase sends nothing and OnLogout stays the
        // last answer.
        UnityPlayerActivity.purchase("p1", "Gems", "60 gems", 1999, "r1", "s1", 1);
        idle();
        assertEquals("OnLogout [true]", answers.last());
    }

    @Test
    public void roleDataTakesDefaultsForEmptyFields() {
        // Empty and null text fields are logged as None and empty numbers as 0. GameRoleInfo keeps
        // its fields in the order they are set, so the expected run of fields below also fixes the
        // order in which the screen sets them.
        UnityPlayerActivity.updateExtraData("createRole", "r9", null, "", "12", "s3", "", "", "", "", "", "", "", true);
        idle();
        String role = channelLog("createRole ");
        assertTrue(role, role.contains("serverID=s3, serverName=None, gameRoleName=None, gameRoleID=r9, gameBalance=0, vipLevel=0, gameUserLevel=12, partyName=None, roleCreateTime=0"));
        assertTrue(role, role.contains("gameRolePower=0"));
    }

    @Test
    public void purchaseNeedsRoleAndAnswersUnpaidUnlessPaid() {
        // Without a reported role no order reaches the channel, and nothing is answered.
        UnityPlayerActivity.purchase("p1", "Gems", "60 gems", 1999, "r1", "s1", 2);
        idle();
        assertTrue(answers.list.isEmpty());
        reportRole("hero");
        UnityPlayerActivity.purchase("p1", "Gems", "60 gems", 1999, "r1", "s1", 2);
        idle();
        assertEquals("OnPay [false, r1, unpaid]", answers.last());
        // The price 1999 is logged as 19.99 for both amount and price even with count=2, so the
        // amount is not multiplied by the count.
        assertTrue(channelLog("pay "), channelLog("pay ").endsWith("count=2 amount=19.99 price=19.99"));
        // Payment is one shared instance whose paid flag outlives this test, so the flag is reset
        // in finally even when the purchase throws.
        Payment.getInstance().setPaid(true);
        try {
            UnityPlayerActivity.purchase("p1", "Gems", "60 gems", 1999, "r1", "s1", 2);
            idle();
        } finally {
            Payment.getInstance().setPaid(false);
        }
        // A paid order answers with the order id r1 and the empty extras that the channel passes
        // back.
        assertEquals("OnPay [true, r1, ]", answers.last());
    }

    @Test
    public void reportReachesUploadNode() {
        UnityPlayerActivity.report("enterGame");
        idle();
        // The trailing space shows the extra was sent as an empty string; a null would have been
        // logged as "null".
        assertEquals("uploadNode enterGame ", channelLog("uploadNode"));
    }

    @Test
    public void extraFeaturesAnswerThroughTheirReporters() {
        UnityPlayerActivity.secondVerify("uid", "token");
        UnityPlayerActivity.bindPhone();
        UnityPlayerActivity.bindAccount();
        UnityPlayerActivity.shareToFB("t", "x", "u");
        UnityPlayerActivity.onShareLink();
        UnityPlayerActivity.onGiveLike();
        UnityPlayerActivity.onConnectQQSupport();
        // No idle is run, so each feature answers during its own call, in call order; only the
        // second verification succeeds.
        List<String> expected = Arrays.asList("OnSecondVerify [true, ]", "OnBindPhone [false]", "OnBindAccount [false]",
                "OnShareToFB [false, unsupported]", "OnShareLink [false, unsupported]", "OnGiveLike [false, unsupported]",
                "OnConnectQQSupport [false, unsupported]");
        assertEquals(expected, answers.list);
    }

    @Test
    public void destroyResetsSoNextScreenInitsAgain() {
        controller.destroy();
        UnityPlayerActivity.init();
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity.init();
        // Destroying the screen drops the listener, so neither init, before or after the rebuild,
        // answers anything until SetGameListener is called again.
        assertTrue(answers.list.isEmpty());
        UnityPlayerActivity.SetGameListener(answers.listener);
        UnityPlayerActivity.init();
        assertEquals(Arrays.asList("OnInit [true]"), answers.list);
        // Unity asks before the channel's init has answered: the answer still reaches it.
        controller.destroy();
        UnityPlayerActivity.SetGameListener(answers.listener);
        UnityPlayerActivity.init();
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // The list still holds the earlier answer, so the second entry is the one for the init
        // made before the new screen existed.
        assertEquals(Arrays.asList("OnInit [true]", "OnInit [true]"), answers.list);
    }
}
