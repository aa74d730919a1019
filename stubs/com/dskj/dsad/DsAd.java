// Stand-in for the DsAd ad SDK, an ad service that is not rebuilt: it keeps its settings,
// shows no ad and logs under one tag what it would show; a video plays through at once, then closes.
package com.dskj.dsad;

import android.app.Activity;
import android.util.Log;

public class DsAd {
    private static final String TAG = "DsAd";
    private static DsAd instance;

    public Activity mActivity;
    private String appid, unitIdSplash, unitIdPlaque, unitIdReward, unitIdFullvideo, unitIdBanner, umKey, projectId;
    private boolean initialized;

    public static DsAd getInstance(Activity activity) {
        if (instance == null) {
            instance = new DsAd();
        }
        instance.mActivity = activity;
        return instance;
    }

    public static DsAd getInstance() {
        return instance;
    }

    public void setAppid(String appid) { this.appid = appid; }
    public void setUnitIdSplash(String unitId) { unitIdSplash = unitId; }
    public void setUnitIdPlaque(String unitId) { unitIdPlaque = unitId; }
    public void setUnitIdReward(String unitId) { unitIdReward = unitId; }
    public void setUnitIdFullvideo(String unitId) { unitIdFullvideo = unitId; }
    public void setUnitIdBanner(String unitId) { unitIdBanner = unitId; }
    public void setUmKey(String umKey) { this.umKey = umKey; }
    public void setProjectId(String projectId) { this.projectId = projectId; }

    public void onCreate() {
        initialized = true;
        Log.i(TAG, "initialized app " + appid + " project " + projectId + " umKey " + umKey + " splash " + unitIdSplash
                + " plaque " + unitIdPlaque + " reward " + unitIdReward + " fullvideo " + unitIdFullvideo + " banner " + unitIdBanner);
    }

    private boolean isReady(String unitId) {
        return initialized && unitId != null && !unitId.isEmpty();
    }

    public boolean isPlaqueReady() { return isReady(unitIdPlaque); }
    public boolean isVideoReady() { return isReady(unitIdReward); }

    public void openPlaque() { Log.i(TAG, "would show plaque " + unitIdPlaque); }
    public void openBanner() { Log.i(TAG, "would show banner " + unitIdBanner); }
    public void closeBanner() { Log.i(TAG, "would hide banner " + unitIdBanner); }

    public void openVideo(DsADRewardVideoListener listener) {
        Log.i(TAG, "would play video " + unitIdReward);
        listener.onStart();
        listener.onReward();
        listener.onClose();
    }
}
