/*
 * Forwards the application lifecycle callbacks it overrides to the SDK singleton, each one after
 * the framework's own handling, so the SDK sees attach, create, configuration changes, termination
 * and memory pressure in the order the system delivers them.
 */
package com.cocos.game;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;

public class ElvoViaSApplication extends Application  {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super so the base context is attached before the SDK receives it, and before
        // onCreate, so the SDK gets the context ahead of its create hook.
        ElvoViaVSDK.getInstance().onApplicationAttachBaseContext(this,base);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("test","alex TestApplication突突突 onCreate");
        ElvoViaVSDK.getInstance().onApplicationCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ElvoViaVSDK.getInstance().onApplicationConfigurationChanged(this,newConfig);
    }
    @Override
    public void onTerminate() {
        super.onTerminate();
        ElvoViaVSDK.getInstance().onAppTerminate();
    }
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ElvoViaVSDK.getInstance().onAppLowMemory();
    }
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        ElvoViaVSDK.getInstance().onAppTrimMemory(level);
    }
}
