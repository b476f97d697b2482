// Stand-in for the ElvoVia SDK's core (a sign-in, billing and ad service, not rebuilt). It reads
// its params from the app's assets file elvovia_sdk.properties, creates the channel's ad plugin
// named there, keeps the listeners it is given and relays the activity's callbacks to the one set
// with setActivityCallback.
package com.elvovia.rh.sdk.aa;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;

import com.elvovia.rh.sdk.i.IElvoViaActivityCallInter;
import com.elvovia.rh.sdk.i.IElvoViaElvoViaCHAD;
import com.elvovia.rh.sdk.i.IElvoViaOverallCallInter;
import com.elvovia.rh.sdk.i.IElvoViaPayStateByGone;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class ElvoViaVSDK {
    private static final String TAG = "ElvoViaSDK";
    private static final ElvoViaVSDK instance = new ElvoViaVSDK();

    private Context context;
    private ElvoViaSDKParams params;
    private IElvoViaOverallCallInter overallCall;
    private IElvoViaPayStateByGone goPay;
    private IElvoViaActivityCallInter activityCallback;
    private IElvoViaElvoViaCHAD adPlugin;

    public static ElvoViaVSDK getInstance() {
        return instance;
    }

    public void onApplicationAttachBaseContext(Application application, Context base) {
        context = application;
    }

    public void onApplicationCreate(Application application) {}
    public void onApplicationConfigurationChanged(Application application, Configuration newConfig) {}
    public void onAppTerminate() {}
    public void onAppLowMemory() {}
    public void onAppTrimMemory(int level) {}

    public synchronized ElvoViaSDKParams getCHSYSParams() {
        if (params == null) {
            params = new ElvoViaSDKParams();
            try (InputStreamReader reader = new InputStreamReader(
                    context.getAssets().open("elvovia_sdk.properties"), StandardCharsets.UTF_8)) {
                params.load(reader);
            } catch (Exception e) {
                Log.e(TAG, "params not read: " + e);
            }
        }
        return params;
    }

    public void setOverallCall(IElvoViaOverallCallInter overallCall) { this.overallCall = overallCall; }
    public IElvoViaOverallCallInter getOverallCall() { return overallCall; }
    public void setGoPay(IElvoViaPayStateByGone goPay) { this.goPay = goPay; }
    public IElvoViaPayStateByGone getGoPay() { return goPay; }
    public void setActivityCallback(IElvoViaActivityCallInter callback) { this.activityCallback = callback; }
    public IElvoViaElvoViaCHAD getAdPlugin() { return adPlugin; }

    public void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Creates the ad plugin named by ELVOVIA_AD_PLUGIN with the activity, then reports code 1. */
    public void init(Activity activity) {
        try {
            adPlugin = (IElvoViaElvoViaCHAD) Class.forName(getCHSYSParams().getString("ELVOVIA_AD_PLUGIN"))
                    .getConstructor(Activity.class).newInstance(activity);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "ad plugin not created: " + e);
        }
        overallCall.onCallResult(1, "init success");
    }

    public void onCreate() { if (activityCallback != null) activityCallback.onCreate(); }
    public void onStart() { if (activityCallback != null) activityCallback.onStart(); }
    public void onResume() { if (activityCallback != null) activityCallback.onResume(); }
    public void onPause() { if (activityCallback != null) activityCallback.onPause(); }
    public void onStop() { if (activityCallback != null) activityCallback.onStop(); }
    public void onRestart() { if (activityCallback != null) activityCallback.onRestart(); }
    public void onDestroy() { if (activityCallback != null) activityCallback.onDestroy(); }
    public void onBackPressed() { if (activityCallback != null) activityCallback.onBackPressed(); }

    public void onNewIntent(Intent intent) {
        if (activityCallback != null) activityCallback.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityCallback != null) activityCallback.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (activityCallback != null) activityCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onKeyDown(int keyCode, KeyEvent event) {
        if (activityCallback != null) activityCallback.onKeyDown(keyCode, event);
        if (overallCall != null) overallCall.onKeyDowns(keyCode, event);
    }
}
