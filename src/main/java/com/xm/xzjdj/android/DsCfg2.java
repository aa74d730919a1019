/*
 * Fills the same GameCfg fields as DsCfg1 but with a second project id and its own ad unit ids, so
 * choosing a class chooses the whole set.
 */
package com.xm.xzjdj.android;

public class DsCfg2 extends GameCfg {
    public DsCfg2(){
        this.umKey = "YOUR_UMENG_APP_KEY";

        this.projectId = "xzjdj02";
        this.appid = "YOUR_AD_APP_ID";

        //banner
        this.banner = "945202275";

        //插屏小
        this.plaque = "945202276";

        //全屏视频
        this.fullvideo = "945202279";

        //开屏
        this.splash = "887328793";

        //激励视频
        this.reward = "945202285";

    }
}
