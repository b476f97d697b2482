// Stand-in for the UC ad SDK's entry point (an ad service, not rebuilt): init succeeds when the
// config has an app id, start succeeds, and the ad manager creates an NGAdBase for the activity.
package cn.sirius.nga;

import android.app.Activity;
import android.content.Context;

import cn.sirius.nga.ad.NGAdBase;
import cn.sirius.nga.config.NGAdConfig;

public class NGAdSdk {
    public interface Callback {
        void success();
        void fail(int code, String msg);
    }

    public static class AdManager {
        public NGAdBase createAdNative(Activity activity) {
            return new NGAdBase();
        }
    }

    private static final AdManager adManager = new AdManager();

    public static void init(Context context, NGAdConfig config, Callback callback) {
        if (config.getAppId() == null || config.getAppId().isEmpty()) {
            callback.fail(-1, "app id is empty");
        } else {
            callback.success();
        }
    }

    public static void start(Callback callback) {
        callback.success();
    }

    public static AdManager getAdManager() {
        return adManager;
    }
}
