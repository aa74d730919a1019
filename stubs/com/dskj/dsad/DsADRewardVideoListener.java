// Stand-in for the DsAd ad SDK's rewarded-video listener (an ad service, not rebuilt).
package com.dskj.dsad;

public interface DsADRewardVideoListener {
    void onClose();

    void onReward();

    void onStart();

    void onError(String code, String message);
}
