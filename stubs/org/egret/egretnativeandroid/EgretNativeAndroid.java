// Stand-in for the Egret native runtime, a game engine and renderer that no registry serves.
// It keeps the game's message handlers, logs each event and message to the game under one tag,
// and never fetches or runs the game: callFromGame plays the game's JavaScript calling native code.
package org.egret.egretnativeandroid;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;
import android.webkit.URLUtil;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.HashMap;
import java.util.Map;

public class EgretNativeAndroid {
    private static final String TAG = "EgretNative";

    public static class Config {
        public boolean showFPS;
        public int fpsLogTime;
        public boolean disableNativeRender;
        public boolean clearCache;
        public long loadingTimeout;
    }

    public final Config config = new Config();
    private final Context context;
    private final Map<String, INativePlayer.INativeInterface> externalInterfaces = new HashMap<>();
    private FrameLayout rootFrameLayout;

    public EgretNativeAndroid(Context context) {
        this.context = context;
    }

    public boolean checkGlEsVersion() {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return activityManager.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
    }

    public boolean initialize(String url) {
        if (!URLUtil.isValidUrl(url)) {
            Log.e(TAG, "cannot start game at " + url);
            return false;
        }
        // The layout stays empty, unlike the Egret runtime's, which holds the rendered game view.
        rootFrameLayout = new FrameLayout(context);
        logState("started " + url);
        return true;
    }

    public FrameLayout getRootFrameLayout() {
        return rootFrameLayout;
    }

    public void pause() {
        logState("paused");
    }

    public void resume() {
        logState("resumed");
    }

    public void exitGame() {
        logState("exited");
    }

    private void logState(String state) {
        Log.i(TAG, "runtime " + state);
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface nativeInterface) {
        externalInterfaces.put(name, nativeInterface);
    }

    /**
     * This only logs the message; the Egret runtime instead delivers it to the handler that the
     * game's JavaScript registered under that name.
     */
    public void callExternalInterface(String name, String value) {
        Log.i(TAG, "to game " + name + ": " + value);
    }

    public void callFromGame(String name, String message) {
        INativePlayer.INativeInterface nativeInterface = externalInterfaces.get(name);
        if (nativeInterface == null) {
            Log.w(TAG, "no native interface " + name);
        } else {
            nativeInterface.callback(message);
        }
    }
}
