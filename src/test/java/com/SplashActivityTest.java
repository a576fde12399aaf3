/*
 * Checks the splash flow. On start the application class is GameApplication and is UnionManager's
 * context, and the splash screen is white. After the splash delay comes the privacy dialog:
 * agreeing stores consent and opens UnityPlayerActivity, refusing finishes without it, and stored
 * consent skips the dialog. Robolectric gives each test a fresh application, so consent starts
 * unset unless a test writes it.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.melvilia.gamesdk.pro.union.UnionManager;
import com.quicksdk.QuickSdkSplashActivity;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Launches the manifest's launcher activity and waits out the splash. */
    static SplashActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the manifest, so the assert below fails if another
        // activity becomes the launcher.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Advances the main looper's clock by the splash duration, so delayed splash work runs
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(QuickSdkSplashActivity.SPLASH_MILLIS));
        return splash;
    }

    static boolean consent() {
        // Same file and key SdkConfigManager reads, with the same false default.
        return RuntimeEnvironment.getApplication().getSharedPreferences("game_local_data", Context.MODE_PRIVATE)
                .getBoolean("privacy_agreed", false);
    }

    @Test
    public void launchCreatesGameApplicationAndShowsSplash() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof GameApplication);
        // The application must have initialised UnionManager with itself during start.
        assertEquals(context, UnionManager.getInstance().getContext());
        // Built without the launcher intent and not advanced past the splash delay, so no dialog
        // is expected yet.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        // The first child of the content view carries the white splash background.
        assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void agreeStoresConsentAndStartsGame() {
        SplashActivity splash = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(consent());
        assertEquals(UnityPlayerActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refuseClosesApp() {
        SplashActivity splash = launch();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(consent());
        // Refusing stores nothing and starts no activity.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedConsentGoesStraightToGame() {
        // commit writes synchronously, so the value is in place before launch reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("game_local_data", Context.MODE_PRIVATE)
                .edit().putBoolean("privacy_agreed", true).commit();
        SplashActivity splash = launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(UnityPlayerActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
