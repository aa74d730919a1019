/*
 * Hosts an Egret native game runtime and links the game's JavaScript to the DsAd advertising SDK.
 * onCreate checks OpenGL ES support, applies runtime settings, copies the DsCfg1 keys and unit ids
 * into the DsAd singleton and starts it, registers the message handlers, then initializes the
 * runtime with the game URL and shows its root layout. Each handler answers the game with a status
 * string on a paired reply channel. Pause, resume and the back key are passed on to the runtime.
 */
package com.xm.xzjdj.android;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.dskj.dsad.DsADRewardVideoListener;
import com.dskj.dsad.DsAd;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;

import top.niunaijun.pushnews.Newsoogm;

public class MainActivity extends Activity {

    private EgretNativeAndroid nativeAndroid;

    private final String TAG = "MainActivity";

    //显示插屏
    private final String MSG_SHOW_CP_2_NATIVE = "showCp2Native";
    /**
     * Each ...2Native name is registered in registerJsMsg as an entry point the game calls, and
     * the matching ...2Js name is the channel on which that request's result string is sent back.
     */
    private final String MSG_SHOW_CP_2_JS = "showCp2Js";

    //显示banner
    private final String MSG_SHOW_BANNER_2_NATIVE = "showBanner2Native";
    private final String MSG_SHOW_BANNER_2_JS = "showBanner2Js";

    //隐藏banner
    private final String MSG_HIDE_BANNER_2_NATIVE = "hideBanner2Native";
    private final String MSG_HIDE_BANNER_2_JS = "hideBanner2Js";

    //激励视频
    private final String MSG_WATCH_VIDEO_2_NATIVE = "watchVideo2Native";
    private final String MSG_WATCH_VIDEO_2_JS = "watchVideo2Js";

    //退出
    private final String MSG_EXIT="exit2Native";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Newsoogm.supoortsystem(this);

        super.onCreate(savedInstanceState);

        // egret相关
        nativeAndroid = new EgretNativeAndroid(this);
        // Without OpenGL ES 2.0, onCreate stops here after the toast, so no ad ids are set, no
        // handlers are registered and no content view is set.
        if (!nativeAndroid.checkGlEsVersion()) {
            Toast.makeText(this, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
            return;
        }

        /**
         * 设置runtime配置
         */
        nativeAndroid.config.showFPS = false;
        nativeAndroid.config.fpsLogTime = 30;
        nativeAndroid.config.disableNativeRender = false;
        nativeAndroid.config.clearCache = false;
        nativeAndroid.config.loadingTimeout = 0;


        //  读取游戏配置，默认使用DsCfg1 的配置
        GameCfg gameCfg = new DsCfg1();

        //  设置AppID
        DsAd.getInstance(this).setAppid(gameCfg.appid);

        //设置开屏广告id
        DsAd.getInstance(this).setUnitIdSplash(gameCfg.splash);

        //设置插屏id
        DsAd.getInstance(this).setUnitIdPlaque(gameCfg.plaque);

        //设置奖励视频id
        DsAd.getInstance(this).setUnitIdReward(gameCfg.reward);

        //全屏
        DsAd.getInstance(this).setUnitIdFullvideo(gameCfg.fullvideo);

        //banner
        DsAd.getInstance(this).setUnitIdBanner(gameCfg.banner);

        // 设置UM_KEY
        DsAd.getInstance(this).setUmKey(gameCfg.umKey);

        // 设置项目ID
        DsAd.getInstance(this).setProjectId(gameCfg.projectId);

        //  初始化SDK
        DsAd.getInstance(this).onCreate();


        // Handlers are registered after DsAd.onCreate and before the game URL is passed to
        // initialize, so every ad message the game can send already has a receiver.
        this.setExternalInterfaces();

        /*
         * aUrl 为要启动的游戏url地址
         */
        String aUrl = "http://tool.egret-labs.org/Weiduan/game/index.html";
        // A failed initialize also returns before setContentView, leaving the Activity without the
        // game layout.
        if (!nativeAndroid.initialize(aUrl)) {
            Toast.makeText(this, "Initialize native failed.", Toast.LENGTH_LONG).show();
            return;
        }

        setContentView(nativeAndroid.getRootFrameLayout());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the runtime's paused state in step with the Activity, with resume below as the
        // counterpart.
        nativeAndroid.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        nativeAndroid.resume();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // After exitGame is requested, the key event still goes on to the default Activity
            // handling below.
            nativeAndroid.exitGame();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置消息通讯的方法
     */
    private void setExternalInterfaces() {
        // Generic echo channel: the message is logged and sent back on sendToJS prefixed with
        // "Native get message: ", for example "hi" returns "Native get message: hi".
        nativeAndroid.setExternalInterface("sendToNative", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                String logStr = "Native get message: " + message;
                Log.d(TAG, logStr);
                nativeAndroid.callExternalInterface("sendToJS", logStr);
            }
        });

        registerJsMsg();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 注册js消息通信，即game中需要接收的消息
     */
    protected void registerJsMsg() {
        //  调SDK封装的接口 ，回调通知游戏结果
        nativeAndroid.setExternalInterface(MSG_SHOW_CP_2_NATIVE, new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d(TAG, MSG_SHOW_CP_2_NATIVE);
                // The no-argument getInstance() is only reached from handlers registered after
                // onCreate has set up DsAd with this Activity. "success" is sent right after
                // openPlaque is called, not when the ad closes.
                if (DsAd.getInstance().isPlaqueReady()) {
                    DsAd.getInstance().openPlaque();
                    nativeAndroid.callExternalInterface(MSG_SHOW_CP_2_JS, "success");
                } else {
                    Log.d(TAG, "cp no ready");
                    nativeAndroid.callExternalInterface(MSG_SHOW_CP_2_JS, "fail");
                }

            }
        });

        //  调SDK封装的接口 ，回调通知游戏结果
        nativeAndroid.setExternalInterface(MSG_SHOW_BANNER_2_NATIVE, new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                DsAd.getInstance().openBanner();
                // Replies "success" unconditionally, because openBanner reports nothing back here;
                // hiding the banner below works the same way.
                nativeAndroid.callExternalInterface(MSG_SHOW_BANNER_2_JS, "success");

            }
        });

        //  调SDK封装的接口 ，回调通知游戏结果
        nativeAndroid.setExternalInterface(MSG_HIDE_BANNER_2_NATIVE, new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                DsAd.getInstance().closeBanner();
                nativeAndroid.callExternalInterface(MSG_HIDE_BANNER_2_JS, "success");

            }
        });

        //  调SDK封装的接口
        nativeAndroid.setExternalInterface(MSG_WATCH_VIDEO_2_NATIVE, new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d(TAG, MSG_WATCH_VIDEO_2_NATIVE);
                if (DsAd.getInstance().isVideoReady()) {
                    // Opening the video is posted to the SDK activity's UI thread, and the result
                    // is reported later through the listener rather than from this callback.
                    DsAd.getInstance().mActivity.runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // A new listener for each request, sending one outcome per view.
                            // onReward sets rewarded and sends "success", and onClose sends "fail"
                            // only when no reward came. For example, reward then close gives a
                            // single "success", while closing early gives "fail". onError sends
                            // "fail" directly.
                            class CallbackObj implements DsADRewardVideoListener {
                                private boolean rewarded;
                                @Override
                                public void onClose() {
                                    // 关闭视频时回调
                                    if (!rewarded) {
                                        nativeAndroid.callExternalInterface(MSG_WATCH_VIDEO_2_JS, "fail");
                                    }
                                }
                                @Override
                                public void onReward() {
                                    //  用户有效观看视频回调/奖励
                                    rewarded = true;
                                    nativeAndroid.callExternalInterface(MSG_WATCH_VIDEO_2_JS, "success");
                                }
                                @Override
                                public void onStart() {
                                }
                                @Override
                                public void onError(String code, String message) {
                                    // 出现异常时回调
                                    nativeAndroid.callExternalInterface(MSG_WATCH_VIDEO_2_JS, "fail");
                                }
                            }

                            DsAd.getInstance().openVideo(new CallbackObj());
                        }
                    });
                } else {
                    // "no video" is a third result, different from "fail": it means no video was
                    // ready, so nothing was opened and no listener will report later.
                    nativeAndroid.callExternalInterface(MSG_WATCH_VIDEO_2_JS, "no video");
                }
            }
        });

        // Lets the game close the app: exit only finishes this Activity, and onDestroy does
        // nothing beyond calling super.
        nativeAndroid.setExternalInterface(MSG_EXIT, new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                exit();
            }
        });
    }

    private void exit() {
        this.finish();
    }
}
