/*
 * Shows rewarded video ads for a host SDK. The constructor reads the ad app ID and an orientation
 * flag from the channel parameters, initializes and then starts NGAdSdk, and registers an activity
 * callback that tears down the loaded ad on destroy. ShowAD allows at most one accepted call per
 * second. It posts the order details to a server on a worker thread and gets back a placement
 * code, which loadRewardVideoAd requests; once the ad is cached, showRewardVideoAd plays it.
 * OrderID and onAdListener are shared fields that each ShowAD call overwrites, and every later ad
 * callback reads them.
 */
package com.elvovia.scc.sdk.ad;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import cn.sirius.nga.NGAdSdk;
import cn.sirius.nga.ad.NGAdBase;
import cn.sirius.nga.ad.NGRewardVideoAd;
import cn.sirius.nga.config.AdPlacement;
import cn.sirius.nga.config.NGAdConfig;
import cn.sirius.nga.config.NGCustomController;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.h.SCTrustHttp;
import com.elvovia.rh.sdk.i.IElvoViaActivityCallInter;
import com.elvovia.rh.sdk.i.IElvoViaElvoViaCHAD;
import com.elvovia.rh.sdk.p.ElvoViaVAD;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
    UC广告
    配置参数：ELVOVIA_APPID、ELVOVIA_Channel、UC_ADAPPI（广告AppID）、UC_Orientation（广告位横屏or竖屏）
 */
public class AdFunction implements IElvoViaElvoViaCHAD {
    private String UC_ADAPPI;
    /**
     * Read as an int from the key UC_Orientation; 0 selects placement orientation 2 and any other
     * value selects 1 in loadRewardVideoAd.
     */
    private int UC_Orientation;

    private Activity mActivity;
    /**
     * Listener from the latest ShowAD call; every load, show and reward callback reports through
     * it, so a newer request redirects the outcome of an older ad still in flight.
     */
    private ElvoViaVAD.OnAdListener onAdListener;
    /**
     * Set on the worker thread just before the server post and then reused in each failure,
     * success and reward report, including the giveProps post.
     */
    private String OrderID = "";

    /**
     * Assigned by both the load and the cached callbacks; read by showRewardVideoAd and by the
     * onDestroy hook.
     */
    private NGRewardVideoAd mNGRewardVideoAd;
    //监听回调
    //广告回调监听
    private NGAdBase.RewardVideoAdListener mRewardVideoListener;
    private NGRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;

    public AdFunction(Activity activity) {
        this.mActivity=activity;
        Adinit();
    }
    private void Adinit(){
        UC_ADAPPI=ElvoViaVSDK.getInstance().getCHSYSParams().getString("UC_ADAPPI");
        UC_Orientation=ElvoViaVSDK.getInstance().getCHSYSParams().getInt("UC_Orientation");
        // Initialization is asynchronous: start is called only from the init success callback, so
        // a failed init leaves the SDK unstarted and is only logged.
        NGAdSdk.init(mActivity, new NGAdConfig.Builder()
                .setAppId(UC_ADAPPI)
                .setAppName(getAppName(mActivity))
                .setCustomController(getNGCustomController())
                .build(), new NGAdSdk.Callback() {
            @Override
            public void fail(int code, String msg) {
                Log.e("ucad", "广告SDK 初始化失败 code : " + code + " msg : " + msg);
            }

            @Override
            public void success() {
                Log.e("ucad", "广告SDK 初始化成功");
                NGAdSdk.start(new NGAdSdk.Callback() {
                    @Override
                    public void fail(int code, String msg) {
                        Log.e("ucad", "fail: code = " + code + " msg = " + msg);
                    }
                    @Override
                    public void success() {
                        Log.e("ucad", "广告SDK NGAdSdk.start成功");
                    }
                });
            }
        });

        // Only onDestroy does any work; the other hooks are empty and onKeyDown returns false.
        ElvoViaVSDK.getInstance().setActivityCallback(new IElvoViaActivityCallInter() {
            @Override
            public void onCreate() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onResume() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onRestart() {

            }

            @Override
            public void onDestroy() {
                // Both checks are needed because onDestroy can run before any ad has loaded, or
                // for an ad with no mediation manager.
                if (mNGRewardVideoAd != null&&mNGRewardVideoAd.getMediationManager()!=null) {
                    mNGRewardVideoAd.getMediationManager().destroy();
                }
            }

            @Override
            public void onActivityResult(int i, int i1, Intent intent) {

            }

            @Override
            public void onNewIntent(Intent intent) {

            }

            @Override
            public void onSaveInstanceState(Bundle bundle) {

            }

            @Override
            public void onConfigurationChanged(Configuration configuration) {

            }

            @Override
            public boolean onKeyDown(int i, KeyEvent keyEvent) {
                return false;
            }

            @Override
            public void onBackPressed() {

            }

            @Override
            public void onRequestPermissionsResult(int i, String[] strings, int[] ints) {

            }
        });
    }
    /**
     * 获取应用名称
     *
     * @return 应用名称
     */
    public static String getAppName(Activity context) {
        PackageManager pm = context.getPackageManager();//context为当前Activity上下文
        String appName;
        String packageName = context.getPackageName();
        try {
            // Any failure here, such as the package lookup throwing, falls back to an empty app
            // name rather than aborting SDK initialization.
            appName = pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (Exception e) {
            e.printStackTrace();
            appName = "";
            Log.e("scc","获取应用名称异常");
        }
        return appName;
    }
    
    private static NGCustomController getNGCustomController() {
        // Every override just calls the superclass, so the controller passes the SDK's default
        // permission and device-identifier choices through unchanged.
        return new NGCustomController(){
            @Override
            public boolean isCanUseWifiState() {
                return super.isCanUseWifiState();
            }

            @Override
            public boolean isCanUsePhoneState() {
                return super.isCanUsePhoneState();
            }

            @Override
            public boolean isCanUseLocation() {
                return super.isCanUseLocation();
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return super.isCanUseWriteExternal();
            }

            @Override
            public boolean isCanUsePermissionRecordAudio() {
                return super.isCanUsePermissionRecordAudio();
            }

            @Override
            public boolean isCanUseAndroidId() {
                return super.isCanUseAndroidId();
            }

            @Override
            public String getDevImei() {
                return super.getDevImei();
            }

            @Override
            public String getMacAddress() {
                return super.getMacAddress();
            }

            @Override
            public String getAndroidId() {
                return super.getAndroidId();
            }

            @Override
            public boolean alist() {
                return super.alist();
            }

            @Override
            public String getDevOaid() {
                return super.getDevOaid();
            }
        };
    }

    @Override
    public boolean isSupportMethod(String type) {

        // Claims support for every method type, whatever string is passed.
        return true;
    }

    private static final long CLICK_INTERVAL = 1000;
    /**
     * Static, so one throttle window is shared by all instances.
     */
    private static long mLastClickTime;

    protected static boolean isFastClick() {
        // Only accepted calls move the timestamp. With calls at t, t+600 and t+1200 ms, the first
        // is accepted, the second is rejected, and the third is accepted because 1200 is at least
        // 1000. Rejected calls do not extend the window.
        if (System.currentTimeMillis() - mLastClickTime < CLICK_INTERVAL) {
            return true;
        } else {
            mLastClickTime = System.currentTimeMillis();
            return false;
        }
    }

    @Override
    public void ShowAD(final String cpOrderID, final String uid, final String type, final ElvoViaVAD.OnAdListener adListener) {
        if (isFastClick()) {
            // A throttled call returns without invoking the listener at all.
            return;
        }
        onAdListener = adListener;

        // The HTTP post runs off the calling thread, and loadRewardVideoAd is then called from
        // this worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OrderID=cpOrderID;
                    Map<String,String> UP= new HashMap<>();
                    UP.put("cpOrderID",OrderID);
                    UP.put("adId",type);
                    UP.put("uid",uid);
                    UP.put("appID", ElvoViaVSDK.getInstance().getCHSYSParams().getString("ELVOVIA_APPID"));
                    UP.put("platformId", "8");
                    UP.put("channelID",ElvoViaVSDK.getInstance().getCHSYSParams().getString("ELVOVIA_Channel"));
                    Log.e("scc",UP.toString());

                    String result= SCTrustHttp.post(UP,"http://api.example/stimulate/giveClick.html");

                    Log.e("scc",result);
                    JSONObject checkJson=new JSONObject(result);

                    // Only a state of "1" proceeds; a missing state reads as an empty string and
                    // fails. getJSONObject throws if data is absent, landing in the catch below.
                    if(checkJson.optString("state").equals("1")){
                        JSONObject data=checkJson.getJSONObject("data");
                        // The extensionId becomes the placement code ID; if it is absent, an empty
                        // string is passed on.
                        String extensionId=data.optString("extensionId","");

                        loadRewardVideoAd(extensionId);
                    }else {
                        adListener.regfail(cpOrderID,"广告位获取失败 state:"+checkJson.optString("state"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("scc","网络请求异常 "+e.getMessage());
                    adListener.regfail(cpOrderID,"广告位获取异常");
                }}
        }).start();
    }
    /**
     * Called on every load, so each request gets fresh listener objects; they read OrderID and
     * onAdListener when they fire, not when they are created.
     */
    private void initListeners() {
        //激励视频广告回调
        mRewardVideoListener = new NGAdBase.RewardVideoAdListener() {
            @Override
            public void onError(int errCode, String errMsg) {
                Log.e("ucad","reward load fail: errCode: " + errCode + ", errMsg: " + errMsg);
                onAdListener.regfail(OrderID, "reward load fail: errCode: " + errCode + ", errMsg: " + errMsg);
            }

            // 激励视频广告加载成功回调
            @Override
            public void onRewardVideoAdLoad(NGRewardVideoAd ad) {
                Log.e("ucad","reward load success");
                // Loading only stores the ad; playback waits for the cached callback.
                mNGRewardVideoAd = ad;
            }

            @Override
            public void onRewardVideoCached(NGRewardVideoAd ad) {
                Log.e("ucad","reward cached success 2");
                mNGRewardVideoAd = ad;
                // Playback starts as soon as the ad is cached, with no further call from the
                // caller.
                showRewardVideoAd();
            }
        };
        //激励视频广告交互回调
        mRewardVideoAdInteractionListener = new NGRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.e("ucad","reward show");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.e("ucad","reward click");
            }
            @Override
            public void onAdClose(){
                Log.e("ucad","reward close");
                // Close is reported without an order ID and regardless of whether a reward
                // arrived.
                onAdListener.regClose();

            }
            @Override
            public void onVideoComplete() {
                Log.e("ucad","reward onVideoComplete");
            }
            @Override
            public void onSkippedVideo() {
                Log.e("ucad","reward onSkippedVideo");
            }
            @Override
            public void onVideoError() {
                Log.e("ucad","reward onVideoError");
                onAdListener.regfail(OrderID,"reward onVideoError");
            }
            @Override
            public void onRewardArrived(boolean rewardValid, int rewardType, Bundle extraInfo) {
                Log.e("ucad","reward onRewardArrived");
                RewardBundleModel rewardBundleModel = new RewardBundleModel(extraInfo);
                Log.e("ucad","Callback --> rewardVideoAd has onRewardArrived " +
                        "\n奖励是否有效：" + rewardValid +
                        "\n奖励类型：" + rewardType +
                        "\n奖励名称：" + rewardBundleModel.getRewardName() +
                        "\n奖励数量：" + rewardBundleModel.getRewardAmount() +
                        "\n建议奖励百分比：" + rewardBundleModel.getRewardPropose());
                // An invalid reward is reported as a failure, and the server is not notified.
                if (!rewardValid) {
                    Log.e("ucad","reward onRewardArrived invalid");
                    onAdListener.regfail(OrderID,"reward onRewardArrived invalid");
                    return;
                }
                // The listener hears of success before the giveProps post starts; that post's
                // result is only logged, and its state check has no effect on the listener.
                onAdListener.regSucc(OrderID);
                //上报奖励发放
                new Thread(new Runnable() { @Override public void run() {
                    try {

                        Map<String,String> UP= new HashMap<>();
                        UP.put("cpOrderID",OrderID);
                        UP.put("appID", ElvoViaVSDK.getInstance().getCHSYSParams().getString("ELVOVIA_APPID"));
                        UP.put("channelID",ElvoViaVSDK.getInstance().getCHSYSParams().getString("ELVOVIA_Channel"));
                        Log.e("scc",UP.toString());

                        String result= SCTrustHttp.post(UP,"http://api.example/stimulate/giveProps.html");

                        Log.e("scc",result);
                        JSONObject checkJson=new JSONObject(result);

                        if(checkJson.optString("state").equals("1")){

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("scc","网络请求异常 "+e.getMessage());
                    }}
                }).start();
            }
        };
    }
    /**
     * 加载激励视频广告
     */
    private void loadRewardVideoAd(String codeId) {
        //创建激励视频广告位的配置项
        int orientation;
        // For example, UC_Orientation 0 gives orientation 2, while 1 or any other value gives 1.
        if(UC_Orientation==0){
            orientation=2;
        }else {
            orientation=1;
        }
        AdPlacement rewardVideoAdPlacement = new AdPlacement.Builder()
                .setCodeId(codeId) //广告位ID
                .setOrientation(orientation) //激励视频横竖版设置
                .build();
        //创建广告管理器
        NGAdBase adManager = NGAdSdk.getAdManager().createAdNative(mActivity);
        //初始化回调
        initListeners();
        //请求激励视频广告
        adManager.loadRewardVideoAd(rewardVideoAdPlacement, mRewardVideoListener);
    }
    //展示激励视频广告
    private void showRewardVideoAd() {
        // Logs only; no failure is sent to the listener in this case.
        if (mNGRewardVideoAd == null) {
            Log.e("ucad","请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        mNGRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
        // The ad plays only when a mediation manager exists and reports ready; every other case
        // falls through to the "not ready" failure.
        if (mNGRewardVideoAd.getMediationManager() != null) {
            if (mNGRewardVideoAd.getMediationManager().isReady()) {
                mNGRewardVideoAd.showRewardVideoAd(mActivity);
                return;
            }
        }
        onAdListener.regfail(OrderID, "reward ad not ready");
    }
}
