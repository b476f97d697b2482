/*
 * Runs the game activity and connects the game engine to the ElvoVia SDK singletons for SDK init,
 * login, payment, rewarded ads and role data reporting. onCreate stores the instance in the static
 * appActivity, initializes MainController and calls bindEvents, which registers the global and
 * payment listeners and then initializes the SDK. Listener callbacks move to the main thread,
 * update the login fields (token, suid, username) and flags, and notify the game by passing names
 * to MainController.EvalString. startPayment, showRewardedVideoAd and eventLog take requests, two
 * of them as JSON strings, and forward them to the SDK. Lifecycle and system callbacks are relayed
 * to ElvoViaVSDK and SDKWrapper.
 */
package com.cocos.game;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.cocos.lib.CocosActivity;
import com.cocos.service.SDKWrapper;
import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaChPayBean;
import com.elvovia.rh.sdk.b.ElvoViaLoginBean;
import com.elvovia.rh.sdk.b.ElvoViaPayParamsBean;
import com.elvovia.rh.sdk.b.ElvoViaUserExtraBean;
import com.elvovia.rh.sdk.h.SCTrustHttp;
import com.elvovia.rh.sdk.i.IElvoViaOverallCallInter;
import com.elvovia.rh.sdk.i.IElvoViaPayStateByGone;
import com.elvovia.rh.sdk.p.ElvoViaVAD;
import com.elvovia.rh.sdk.p.ElvoViaVPay;
import com.elvovia.rh.sdk.p.ElvoViaVUser;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppActivity extends CocosActivity {
    private final static String TAG = "JS";
    /**
     * Static handle to the live activity. It is null until onCreate runs, and it must be set
     * before bindEvents, which hands it to the SDK's init.
     */
    public static AppActivity appActivity = null;
    /**
     * Login values copied from a successful login result. They stay empty strings until then, and
     * suid and username are what the ad, eventLog and eventLogExit calls send along.
     */
    String token = "";
    String username = "";
    String suid = "";


    Map<String, SkuInfos> skuData = new HashMap<>();
    String skuToString = "";
    String transferCode = "";
    /**
     * Set to true by account switch and logout before they call login again, so the next
     * successful login sends loginAgain instead of starting the game. Only onCreate in this class
     * sets it back to false.
     */
    boolean isLoginAgain = false; //判断是重复登录
    /**
     * Set to true by any login result, successful or not, because onTruthResult sets it before
     * checking isSuc.
     */
    boolean isLogin = false; //判断是否登录成功
    /**
     * Raised only by the ad's regSucc callback, then read and cleared in regClose, so each ad
     * close reports at most one reward.
     */
    boolean isReward = false; //判断是否成功看完广告
    /**
     * Set when the global listener receives request code 1. Nothing in this class clears it.
     */
    boolean isInitSdk = false; //判断SDK是否初始化成功
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DO OTHER INITIALIZATION BELOW
        SDKWrapper.shared().init(this);
        // Must be assigned before bindEvents runs, because bindEvents passes appActivity to the
        // SDK's init. Assigning it afterwards would hand init a null activity.
        appActivity = this;
        MainController.getInst().init();
        isLoginAgain = false;
        isLogin = false;
        isReward = false;
        bindEvents();

    }

    /**
     * Posts a fixed set of form fields to the HTTP endpoint and parses the JSON reply for state
     * and data.extensionId. The app and channel IDs in those fields are read from the SDK's
     * params. Only JSONException is caught, a reply without data included, and it is logged and swallowed.
     */
    public void testBtn() {
        try {
            Map<String,String> map = new HashMap<String,String>();
            map.put("cpOrderID","1111111111");
            map.put("adId","225");
            map.put("uid","110290609");
            map.put("appID",ElvoViaVSDK.getInstance().getCHSYSParams().getString("ELVOVIA_APPID"));
            map.put("platformId","4");
            map.put("channelID",ElvoViaVSDK.getInstance().getCHSYSParams().getString("ELVOVIA_Channel"));
            Log.e("scc",map.toString());
            String responseStr = SCTrustHttp.post(map,"http://sdk.example/stimulate/giveClick.html");
            Log.e("scc", responseStr);
            JSONObject response = new JSONObject(responseStr);
            String state = response.optString("state");
            JSONObject data = response.getJSONObject("data");
            int ext = data.optInt("extensionId",0);
            state.equals("1");

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("scc","网络请求异常 "+e.getMessage());
        }

    }

    /**
     * 进行广告和一些回调的绑定事件
     */
    private void bindEvents() {
        // 绑定状态接口
        ElvoViaVSDK.getInstance().setOverallCall(new IElvoViaOverallCallInter() {
            @Override
            public void onCallResult(int RequestCode, String resultString) {
                // The SDK may call back on another thread. Every handler here therefore posts its
                // work through runOnMainThread before touching fields or the game.
                ElvoViaVSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "->>>: " + resultString);

                        switch (RequestCode)
                        {
                            // Code 1 marks SDK init as done. The login button is requested only if
                            // the game is already running; otherwise only the flag is recorded.
                            case 1:
                                isInitSdk = true;
                                if (MainController.getInst().isRunGame){
                                    MainController.getInst().EvalString("yhShowLoginBtn","");
                                }
                                Log.d(TAG, "result info:"+"初始化成功 :"+resultString);
                                break;
                            case 2:
                                Log.d(TAG, "result info:"+"初始化失败:"+resultString);
                                break;
                            case 4:
                                Log.d(TAG, "result info:"+"登录成功:"+resultString);
                                break;
                            case 5:
                                Log.d(TAG, "result info:"+"登录失败:"+resultString );
                                break;
                            case 8:
                                Log.d(TAG, "result info:"+"退出成功:"+resultString);
                                break;
                            case 24:
                                Log.d(TAG,"result info:"+"分享失败:"+resultString );
                                break;
                            case 23:
                                Log.d(TAG,"result info:"+"分享成功:"+resultString );
                                break;
                            default:
                                break;
                        }

                    }
                });
            }

            @Override
            public void onAffirmQuit() {

            }

            @Override
            public void onCancelQuit() {

            }

            @Override
            public void onTruthResult(ElvoViaLoginBean elvoViaLoginBean) {
                // Runs on the callback's own thread, before the success check, so a failed login
                // also leaves isLogin true.
                isLogin = true;

                ElvoViaVSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {

                        if(elvoViaLoginBean.isSuc()){
                            //sdk登成功 返回相关参数
                            token = elvoViaLoginBean.getToken();
                            suid = elvoViaLoginBean.getSuid();
                            username = elvoViaLoginBean.getUsername();

                            // MainController gets its own copy of the token alongside the fields
                            // of this activity.
                            MainController.getInst().token  = token;

                            Log.d(TAG, "获取Token成功:"+ token);
                            Log.d(TAG, "获取suid成功:"+ suid);
                            Log.d(TAG, "获取username成功:"+ username);


                            // A login triggered by account switch or logout sends loginAgain with
                            // the new token. A first login sends startGame if the game is running;
                            // otherwise it only sets isStartGame on MainController.
                            if (isLoginAgain){
                                MainController.getInst().EvalString("loginAgain",token);
                            }else {
                                if(MainController.getInst().isRunGame){
                                    MainController.getInst().EvalString("startGame","");
                                }else {
                                    MainController.getInst().isStartGame = true;
                                }
                            }
                        }else{
                            //sdk登录失败
                            Log.d(TAG, "获取Token失败");

                        }

                    }
                });
            }

            @Override
            public void onPayResult(ElvoViaChPayBean chPayBean) {


            }

            @Override
            public void onSwitchoverAccount() {
                ElvoViaVSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "退出当前游戏界面，切换帐号成功");
                        // Marks the coming login as a re-login before calling login, so
                        // onTruthResult takes the loginAgain branch. openLoadingView is then sent
                        // to the game.
                        isLoginAgain = true;
                        ElvoViaVUser.getInstance().login();

                        MainController.getInst().EvalString("openLoadingView","");
                    }
                });
            }

            @Override
            public void onSwitchoverAccount(String account) {

            }

            @Override
            public void onLogout() {
                ElvoViaVSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "个人中心退出帐号成功");
                        // Same sequence as an account switch: flag the re-login, request a new
                        // login, then show the loading view.
                        isLoginAgain = true;
                        ElvoViaVUser.getInstance().login();
                        MainController.getInst().EvalString("openLoadingView","");
                    }
                });

            }

            @Override
            public void onLoginCallResult(String resultString) {
                ElvoViaVSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "The sdk login result is : "+ "SDK 登录成功:" + resultString);
                    }
                });
            }

            @Override
            public void onKeyDowns(int keyCode, KeyEvent event) {

                Log.d(TAG, "Exit");

            }
        });

        // The global listener was set above before init and onCreate are called, so any result
        // init reports finds a listener in place.
        ElvoViaVSDK.getInstance().init(appActivity);
        ElvoViaVSDK.getInstance().onCreate();

        //支付结果回调
        ElvoViaVSDK.getInstance().setGoPay(new IElvoViaPayStateByGone() {
            @Override
            public void getPayResultBySuc(ElvoViaPayParamsBean elvoViaPayParamsBean) {
                Log.d(TAG, "----支付状态----支付成功");
                MainController.getInst().EvalString("hideServerLoading","");

            }

            @Override
            public void getPayResultByFailed(Object o) {
                Log.d(TAG, "----支付状态----支付失败");
                MainController.getInst().EvalString("hideServerLoading","");
            }

            @Override
            public void getPayResultByErrCatch(Exception e) {
                Log.d(TAG, "----支付状态----支付失败");
                MainController.getInst().EvalString("hideServerLoading","");
            }

        });

    }

    /**
     * Holder for one product's SKU, display price, currency and amount in micros, filled once in
     * the constructor and read through getters. As a non-static inner class it needs an
     * AppActivity instance to be created.
     */
    public class SkuInfos {
        private String sku;
        private String price;
        private String currency;
        private double amountMicros;

        public SkuInfos(String _sku, String _price, String _currency, double _amountMicros) {
            this.sku = _sku;
            this.price = _price;
            this.currency = _currency;
            this.amountMicros = _amountMicros;
        }

        public String getSku() {
            return this.sku;
        }

        public String getPrice() {
            return this.price;
        }

        public String getCurrency() {
            return this.currency;
        }

        public double getAmountMicros() {
            return this.amountMicros;
        }
    }

    /**
     * Returns the default locale's language code, except for the Traditional Chinese regions,
     * which get the full tag. For example, zh-TW returns "zh-TW", zh-CN returns "zh", en-US
     * returns "en", and zh-Hant-TW returns "zh" because only the three exact tags below are
     * matched.
     */
    public static String getAppLanguage()
    {
        String lang = Locale.getDefault().getLanguage();
        // 繁体中文地区返回完整的语言标签
        String langTag = Locale.getDefault().toLanguageTag();
        Log.d(TAG, "getAppLanguage: "+ Locale.getDefault().getLanguage()+"--"+Locale.getDefault().toLanguageTag());
        if("zh".equals(lang)){
            if(langTag.equals("zh-TW") || langTag.equals("zh-HK") || langTag.equals("zh-MO")){
                lang = langTag;
            }
        }
        Log.d(TAG, "getAppLanguage: "+ lang);
        return lang;

    }


    /**
     * Reads ten required string fields from the JSON and passes them to ElvoViaVPay.pay. A
     * missing field makes getString throw JSONException, which is rethrown unchecked. The payment
     * outcome arrives later through the setGoPay listener registered in bindEvents.
     */
    void startPayment(String jsonStr){
        try {
            Log.d(TAG, "startPayment = ");
            JSONObject jsonObject = new JSONObject(jsonStr);

            String env_id = jsonObject.getString("env_id");
            String price = jsonObject.getString("price");
            String productId = jsonObject.getString("productId");
            String productName = jsonObject.getString("productName");
            String roleId = jsonObject.getString("roleId");
            String roleLevel = jsonObject.getString("roleLevel");
            String roleName = jsonObject.getString("roleName");
            String serverId = jsonObject.getString("serverId");
            String vip = jsonObject.getString("vip");
            String orderId = jsonObject.getString("orderId");

            ElvoViaPayParamsBean elvoViaPayParamsBean = new ElvoViaPayParamsBean();
            // The buy count is always 1. productName fills both name and description, and serverId
            // fills both server ID and server name.
            elvoViaPayParamsBean.setBuyNum(1);//传1
            // env_id travels to the SDK as the payment's extension field.
            elvoViaPayParamsBean.setExtension(env_id);
            elvoViaPayParamsBean.setPrice(price);
            elvoViaPayParamsBean.setProductId(productId);
            elvoViaPayParamsBean.setProductName(productName);
            elvoViaPayParamsBean.setProductDesc(productName);
            elvoViaPayParamsBean.setRoleId(roleId);
            // roleLevel must be a decimal integer string; otherwise Integer.parseInt throws
            // NumberFormatException, which this method does not catch.
            elvoViaPayParamsBean.setRoleLevel(Integer.parseInt(roleLevel));
            elvoViaPayParamsBean.setRoleName(roleName);
            elvoViaPayParamsBean.setServerId(serverId);
            elvoViaPayParamsBean.setServerName(serverId);
            elvoViaPayParamsBean.setVip(vip);
            elvoViaPayParamsBean.setOrderID(orderId);

            ElvoViaVPay.getInstance().pay(elvoViaPayParamsBean);
            return;

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }



    }

    /**
     * Shows the ad for watchId with the current suid and the given adType. The outcome reaches the
     * game through the three listener callbacks below, which call the game without posting to the
     * main thread.
     */
    void showRewardedVideoAd(String adType,String watchId){

        Log.d(TAG, "showRewardedVideoAd: "+adType+"  watchId = "+watchId);

        ElvoViaVAD.getInstance().ShowAD(watchId, suid, adType, new ElvoViaVAD.OnAdListener() {
            @Override
            public void regfail(String code, String msg) {
                Log.d(TAG, "showRewardedVideoAd: regfail "+code+"____"+msg);
                // On failure the game gets videoAdFailReward, and isReward is left unchanged.
                MainController.getInst().EvalString("videoAdFailReward","");
            }

            @Override
            public void regSucc(String data) {
                Log.d(TAG, "showRewardedVideoAd: regSucc");

                //只有这个回调才是可以进行激励回调
                isReward = true;

            }

            @Override
            public void regClose() {
                //广告关闭
                Log.d(TAG, "showRewardedVideoAd: regClose ");
                // For example, regSucc followed by regClose sends videoAdReward and resets the
                // flag for the next ad, while regClose alone sends VideoAdStop_JSB.
                if(isReward){
                    isReward = false;
                    MainController.getInst().EvalString("videoAdReward","");
                }else{
                    MainController.getInst().EvalString("VideoAdStop_JSB","");
                }

            }
        });

    }

    /**
     * Builds a role data report from the JSON plus the stored suid and username, then submits it
     * through ElvoViaVUser. JSON errors are rethrown unchecked.
     */
    void eventLog(String jsonStr){

        try {
            Log.d(TAG, "eventLog = ");
            JSONObject jsonObject = new JSONObject(jsonStr);

            int type = jsonObject.getInt("type");
            String roleId = jsonObject.getString("roleId");
            String roleLevel = jsonObject.getString("roleLevel");
            String roleName = jsonObject.getString("roleName");
            String serverId = jsonObject.getString("serverId");
            String vip = jsonObject.getString("vip");


            ElvoViaUserExtraBean elvoViaUserExtraBean = new ElvoViaUserExtraBean();

            // Types 1 to 5 pass through unchanged as the data type. Any other value, for example 7
            // or 0, is sent as 0.
            switch (type){
                case 1:
                    elvoViaUserExtraBean.setDataType(1);
                    break;
                case 2:
                    elvoViaUserExtraBean.setDataType(2);
                    break;
                case 3:
                    elvoViaUserExtraBean.setDataType(3);
                    break;
                case 4:
                    elvoViaUserExtraBean.setDataType(4);
                    break;
                case 5:
                    elvoViaUserExtraBean.setDataType(5);
                    break;
                default:
                    elvoViaUserExtraBean.setDataType(0);
                    break;
            }

            elvoViaUserExtraBean.setSuid(suid);
            elvoViaUserExtraBean.setUsername(username);
            // serverId must parse as an int or NumberFormatException escapes. The same string is
            // also used as the server name, and vip goes in the others field.
            elvoViaUserExtraBean.setServerID(Integer.parseInt(serverId));
            elvoViaUserExtraBean.setServerName(serverId);
            elvoViaUserExtraBean.setRoleID(roleId);
            elvoViaUserExtraBean.setRoleName(roleName);
            elvoViaUserExtraBean.setRoleLevel(roleLevel);
            elvoViaUserExtraBean.setOthers(vip);
            elvoViaUserExtraBean.setGameName("决战狙击战场");
            ElvoViaVUser.getInstance().submitExtraData(elvoViaUserExtraBean);

            return;

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Submits a report that sets only suid, username and the game name, so data type and role
     * fields keep the bean's defaults. onKeyDown calls it just before exit.
     */
    void eventLogExit(){
        ElvoViaUserExtraBean elvoViaUserExtraBean = new ElvoViaUserExtraBean();

        elvoViaUserExtraBean.setSuid(suid);
        elvoViaUserExtraBean.setUsername(username);
        elvoViaUserExtraBean.setGameName("决战狙击战场");
        ElvoViaVUser.getInstance().submitExtraData(elvoViaUserExtraBean);
    }

    void exitGame(){
        MainController.getInst().exit();
    }

    /**
     * Most lifecycle hooks call ElvoViaVSDK first, then super, then SDKWrapper. onStart and
     * onBackPressed call both before super, and configuration, low-memory and state save/restore
     * go only to SDKWrapper.
     */
    @Override
    protected void onResume() {
        ElvoViaVSDK.getInstance().onResume();
        super.onResume();
        SDKWrapper.shared().onResume();
    }

    @Override
    protected void onPause() {
        ElvoViaVSDK.getInstance().onPause();
        super.onPause();
        SDKWrapper.shared().onPause();
    }

    @Override
    protected void onDestroy() {
        ElvoViaVSDK.getInstance().onDestroy();
        super.onDestroy();
        // SDKWrapper is torn down only when this activity is the task root. A non-root instance
        // returns after super and leaves the shared wrapper running.
        if(!isTaskRoot()) {
            return;
        }
        SDKWrapper.shared().onDestroy();
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        ElvoViaVSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ElvoViaVSDK.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        SDKWrapper.shared().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        ElvoViaVSDK.getInstance().onNewIntent(intent);
        super.onNewIntent(intent);
        SDKWrapper.shared().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        ElvoViaVSDK.getInstance().onRestart();
        super.onRestart();
        SDKWrapper.shared().onRestart();
    }

    @Override
    protected void onStop() {
        ElvoViaVSDK.getInstance().onStop();
        super.onStop();
        SDKWrapper.shared().onStop();
    }

    @Override
    public void onBackPressed() {
        // Both SDKs see the back press before super, which may finish the activity.
        ElvoViaVSDK.getInstance().onBackPressed();
        SDKWrapper.shared().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.shared().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The SDK sees every key first. The back key submits the exit report and asks the user
        // module to exit, and the event still goes on to super.
        ElvoViaVSDK.getInstance().onKeyDown(keyCode, event);
        // don't remove follow code
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            Log.d(TAG, "onKeyDown: Exit");
            eventLogExit();
            ElvoViaVUser.getInstance().exit();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.shared().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.shared().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        ElvoViaVSDK.getInstance().onStart();
        SDKWrapper.shared().onStart();
        super.onStart();
    }

    @Override
    public void onLowMemory() {
        SDKWrapper.shared().onLowMemory();
        super.onLowMemory();

    }
}
