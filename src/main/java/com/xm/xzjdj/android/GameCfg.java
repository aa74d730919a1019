/*
 * Plain public-field holder that subclass constructors fill and MainActivity copies into the DsAd
 * singleton.
 */
package com.xm.xzjdj.android;

public class GameCfg {
    public String  umKey;

    public String  projectId;

    public String appid;
    //banner
    public String banner;

    //插屏小
    public String plaque;

    //全屏视频
    public String fullvideo;

    //开屏
    public String splash;

    //激励视频
    public String reward;
}
