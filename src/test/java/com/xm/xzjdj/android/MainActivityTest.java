/*
 * Robolectric tests that start MainActivity with a faked OpenGL ES version and drive it only
 * through the stubbed Egret runtime, ad SDK and push-news classes. launch must set the device
 * configuration before setup(), because the activity's creation runs inside setup(). play stands
 * in for the game's JavaScript by calling a handler the activity registered. It then takes the
 * runtime's newest log line under "EgretNative" as the answer, so each assertion reads the log
 * rather than any return value.
 */
package com.xm.xzjdj.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.dskj.dsad.DsAd;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The version packs the major number in the upper 16 bits and the minor in the lower, as in
     * ConfigurationInfo: 0x20000 is 2.0 and 0x10001 is 1.1. The assertEquals below fails unless
     * the manifest makes MainActivity the package's launch activity.
     */
    private ActivityController<MainActivity> launch(int glEsVersion) {
        Context app = RuntimeEnvironment.getApplication();
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = glEsVersion;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /**
     * Reads a private field by name, so renaming "nativeAndroid" in MainActivity breaks this only
     * when the test runs, not when it compiles.
     */
    private static EgretNativeAndroid runtime(MainActivity activity) {
        return ReflectionHelpers.getField(activity, "nativeAndroid");
    }

    /** The game sends a message; returns the runtime's last log line, the answer it got. */
    private static String play(MainActivity activity, String name, String message) {
        // A name with no registered handler makes the stub log "no native interface <name>", and
        // that warning is then returned as the answer.
        runtime(activity).callFromGame(name, message);
        // This is only the answer if the handler's last act was to log under "EgretNative"; a
        // handler that logs nothing returns whatever line came before.
        return lastRuntimeLog();
    }

    private static String lastRuntimeLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("EgretNative");
        // Throws IndexOutOfBoundsException when the tag has no lines, since size() - 1 is then -1.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void launchShowsTheGameAndInitializesAds() {
        MainActivity activity = launch(0x20000).get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The runtime's layout must be the first child of the content view, which shows the game
        // view was attached.
        assertSame(runtime(activity).getRootFrameLayout(), content.getChildAt(0));
        // Both checks hold only if DsAd.onCreate ran after non-empty plaque and reward unit ids
        // were set.
        assertTrue(DsAd.getInstance().isPlaqueReady());
        assertTrue(DsAd.getInstance().isVideoReady());
        // onCreate's log line starts with the app id and project id, so only those two settings
        // are checked here; the key and unit ids that follow are not.
        assertTrue(ShadowLog.getLogsForTag("DsAd").get(0).msg.startsWith("initialized app YOUR_AD_APP_ID project xzjdj01"));
        assertFalse(ShadowLog.getLogsForTag("Newsoogm").isEmpty());
    }

    @Test
    public void launchWithoutGlEs2OnlyToasts() {
        // 0x10001 is below the 0x20000 that checkGlEsVersion needs, so the game is never started.
        MainActivity activity = launch(0x10001).get();
        assertEquals("This device does not support OpenGL ES 2.0.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void echoAnswersTheGame() {
        assertEquals("to game sendToJS: Native get message: hello", play(launch(0x20000).get(), "sendToNative", "hello"));
    }

    @Test
    public void interstitialAnswersWhetherItOpened() {
        MainActivity activity = launch(0x20000).get();
        assertEquals("to game showCp2Js: success", play(activity, "showCp2Native", ""));
        // An empty unit id makes isReady false, so the same call must now answer fail.
        DsAd.getInstance().setUnitIdPlaque("");
        assertEquals("to game showCp2Js: fail", play(activity, "showCp2Native", ""));
    }

    @Test
    public void showBannerAnswersSuccess() {
        assertEquals("to game showBanner2Js: success", play(launch(0x20000).get(), "showBanner2Native", ""));
    }

    @Test
    public void hideBannerAnswersSuccess() {
        assertEquals("to game hideBanner2Js: success", play(launch(0x20000).get(), "hideBanner2Native", ""));
    }

    @Test
    public void rewardedVideoAnswersAfterReward() {
        MainActivity activity = launch(0x20000).get();
        // The stub plays the video synchronously (start, reward, close), so the answer is already
        // logged when callFromGame returns.
        assertEquals("to game watchVideo2Js: success", play(activity, "watchVideo2Native", ""));
        // A null id fails isReady just as an empty one does.
        DsAd.getInstance().setUnitIdReward(null);
        assertEquals("to game watchVideo2Js: no video", play(activity, "watchVideo2Native", ""));
    }

    @Test
    public void exitFinishesTheActivity() {
        MainActivity activity = launch(0x20000).get();
        play(activity, "exit2Native", "");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyExitsTheGameThenGoesBack() {
        MainActivity activity = launch(0x20000).get();
        // The runtime is expected to exit on the key's down event, while the activity finishes
        // only on the up event.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("runtime exited", lastRuntimeLog());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void runtimeFollowsPauseAndResume() {
        ActivityController<MainActivity> controller = launch(0x20000);
        controller.pause();
        assertEquals("runtime paused", lastRuntimeLog());
        controller.resume();
        assertEquals("runtime resumed", lastRuntimeLog());
    }
}
