// Stand-in for the push-news SDK, which no registry serves: a plain stand-in that only logs its set-up.
package top.niunaijun.pushnews;

import android.app.Activity;
import android.util.Log;

public class Newsoogm {
    public static void supoortsystem(Activity activity) {
        Log.i("Newsoogm", "push news set up for " + activity.getPackageName());
    }
}
