/*
 * Supplies the first set of app keys, project id and ad unit ids by filling the inherited GameCfg
 * fields; MainActivity builds this set.
 */
package com.xm.xzjdj.android;

public class DsCfg1 extends GameCfg {
    public DsCfg1(){
        this.umKey = "YOUR_UMENG_APP_KEY";

        this.projectId = "xzjdj01";
        this.appid = "YOUR_AD_APP_ID";

        //banner
        this.banner = "945202264";

        //插屏小
        this.plaque = "945202265";

        //全屏视频
        this.fullvideo = "945202268";

        //开屏
        this.splash = "887328792";

        //激励视频
        this.reward = "945202272";

    }
}
