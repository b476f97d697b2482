/*
 * Bridges the game script layer and Java. Static methods read session fields such as token and
 * account id, or hand login to the SDK and ads, payment and event logging to
 * AppActivity.appActivity, while EvalString queues script call strings and runs them later on the
 * game thread. State lives on one lazily created instance returned by getInst, and init must run
 * before EvalString because init creates the queue. gameLoadSucceed marks the game as running and,
 * depending on isStartGame and the activity's SDK flag, queues the startGame and login-button
 * calls. Network checks, store links and exit are handled on the Android main thread.
 */
package com.cocos.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.p.ElvoViaVUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainController extends Activity {
    //主要的功能类 管理脚本与java层的相互调用
    private static volatile MainController mainController;
    public boolean isRunGame = false;//游戏启动了吗
    public boolean isStartGame = false;//点了开始吗
    private static final String TAG = "JS";

    /**
     * Session values returned unchanged by the static getters; they start empty and nothing in
     * this class assigns them.
     */
    String token = "";
    String accountId = "";
    String isGuest = "";
    String adPosition = "";
    //商品列表
    ArrayList<String> skuList = new ArrayList<>();
    /**
     * Cleared before each rewarded ad is requested.
     */
    boolean isReward = false;
    private int retryAttempt;
    /**
     * Script strings waiting to run, consumed from the head; null until init runs.
     */
    private List<String> evalList;


    private MainController() {

    }

    /**
     * Double-checked locking on the volatile field keeps concurrent first calls from creating two
     * instances.
     */
    public static MainController getInst() {
        if (mainController == null) {
            synchronized (MainController.class) {
                if (mainController == null) {
                    mainController = new MainController();
                }
            }
        }
        return mainController;
    }


    /**
     * Builds a call to the named method on the GameController component's native API, with param
     * as one quoted string argument or no argument when param is empty; for example ("startGame",
     * "") queues ...getNativeAPI().startGame(). A non-empty param is placed between the quotes as
     * is.
     */
    public void EvalString(String str, String param) {
        if(!"".equals(param)) {
            evalList.add(String.format("cc.find(\"Canvas/GameController\").getComponent(\"GameController\").getNativeAPI().%s(\"%s\")",
                    str, param));
        }else {
            evalList.add(String.format("cc.find(\"Canvas/GameController\").getComponent(\"GameController\").getNativeAPI().%s()",
                    str));
        }
        // 延迟后在游戏线程中执行队列中的第一条脚本
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "开始执行代码啦");
                        Log.e(TAG, evalList.get(0) + "执行回调开始");
                        // Each task runs whichever string is at the head when it reaches the game
                        // thread, so strings run in the order they were queued, not tied to the
                        // call that scheduled the task.
                        CocosJavascriptJavaBridge.evalString(evalList.get(0));
                        evalList.remove(0);
                    }
                });
                // Each call makes its own Timer, and cancelling it after its single task ends that
                // timer's thread.
                timer.cancel();
            }
        }, 500);
    }

    /**
     * Recreates the queue and clears both flags, so any strings queued earlier are dropped.
     */
    public void init() {//初始化操作

        Log.e(TAG, "MainController: 初始化完成啦啦");
        evalList = new ArrayList<>();
        isStartGame = false;
        isRunGame = false;

    }

    /**
     * 游戏加载完成回调
     */
    public static void gameLoadSucceed() {
        // Reads the static field directly, so getInst must already have created the instance.
        Log.e(TAG, "gameLoadSucceed: 游戏好了啊 " + mainController.isStartGame);
        mainController.isRunGame = true;
        // Start is queued here only if the player pressed start before loading finished.
        if (mainController.isStartGame) {
            mainController.EvalString("startGame", "");
        }
        // The login button is shown only once the activity reports the SDK as initialized.
        if (AppActivity.appActivity.isInitSdk)
        {
            MainController.getInst().EvalString("yhShowLoginBtn", "");
        }



    }

    public static void login() {
        Log.e(TAG, "游戏好了啊  login");
        // Does nothing when the activity is already logged in; otherwise the SDK login is
        // dispatched through the SDK's main-thread runner.
        if (!AppActivity.appActivity.isLogin) {
            // 在主线程中调用SDK登录
            ElvoViaVSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    ElvoViaVUser.getInstance().login();
                }
            });
        }
    }

    public static String getToken() {
        return getInst().token;
    }

    public static String getAccountId() {
        return getInst().accountId;
    }

    public static String getGuest() {
        return getInst().isGuest;
    }

    public static String getSkuToString() {
        return AppActivity.appActivity.skuToString;
    }

    public static String getTransferCode() {
        return AppActivity.appActivity.transferCode;
    }

    public static void bindTransferCode(String i, int flag) {
    }


    /**
     * Both this and openUpdate open the store listing for the same fixed package id.
     */
    static void openDownload() {
        openGooglePlayOrWeb(AppActivity.appActivity, "com.flyzgame.crisisoutpost");
    }

    static void openUpdate() {
        openGooglePlayOrWeb(AppActivity.appActivity, "com.flyzgame.crisisoutpost");
    }

    /**
     * The Play Store package is probed with getPackageInfo, and a NameNotFoundException means it
     * is absent.
     */
    public static boolean isGooglePlayInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // 检查系统上是否安装了Google Play商店应用
            packageManager.getPackageInfo("com.android.vending", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // 未安装
            return false;
        }
    }


    public static void openGooglePlayOrWeb(Context context, String packageName) {
        // 检查是否安装了Google Play
        if (isGooglePlayInstalled(context)) {
            // 如果安装了，使用市场链接
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK is required when the context is not an Activity, and it also lets the store
            // open in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 在新任务中启动
            context.startActivity(intent);
        } else {
            // 如果没有安装，使用网址链接
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 在新任务中启动浏览器
            context.startActivity(intent);

            // 提醒用户未安装Google Play商店
            Toast.makeText(context, "Google Play is not installed, opening in browser.", Toast.LENGTH_SHORT).show();
        }
    }

    public static void setSkuToString(String s) {
        Log.d(TAG, "setSkuToString: " + s);
        // Splits on '=' and appends each piece without clearing, so "a=b=c" adds a, b and c, and
        // repeated calls accumulate duplicates.
        String[] sp = s.split("=");
        for (String s1 : sp) {
            Log.d(TAG, "setSkuToString: " + s1);
            getInst().skuList.add(s1);
        }
    }

    //展示激励视频广告
    public static void showRewardedVideoAd(String position, String skuName) {
        Log.d(TAG, "showRewardedVideoAd:m  " + position + "___" + skuName);
        getInst().adPosition = position;
        // Goes through the static field, so the instance must exist; getInst on the line above
        // guarantees that.
        mainController.isReward = false;

        AppActivity.appActivity.showRewardedVideoAd(position, skuName);

    }
    public static void startPayment(String payStr) {
        AppActivity.appActivity.startPayment(payStr);
    }
    public static void eventLog(String logStr){
        AppActivity.appActivity.eventLog(logStr);
    }
    /**
     * Returns 0 for mobile data, 1 for Wi-Fi and -1 otherwise; when no network is active, or the
     * type is any other kind, the exit dialog is shown and -1 is returned.
     */
    public int getNetWorkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        int type = -1;
        if (info == null) {
            showTips();
            // 网络不可用
        } else {
            switch (info.getType()) {
                case ConnectivityManager.TYPE_MOBILE: // 手机网络
                    type = 0;
                    break;

                case ConnectivityManager.TYPE_WIFI: // WIFI网络
                    type = 1;
                    break;
                default:
                    showTips();
                    break;
            }
        }
        return type;
    }

    public void showTips() {
        Handler handler = new Handler(Looper.getMainLooper());
        // The dialog is built on the main looper because dialogs must be created on the UI thread;
        // this method can be called from any thread.
        handler.post(new Runnable() {
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(AppActivity.appActivity);
                builder.setTitle("网络异常");
                builder.setMessage("游戏无法打开，请检查网络连接是否异常");
                // The only button quits the game, so the dialog offers no way to continue.
                builder.setPositiveButton("退出", (dialog, which) -> {
                    exit();
                });
                builder.show();
            }
        });
    }

    public void exit() {
        Handler handler = new Handler(Looper.getMainLooper());
        // After a 1000 ms delay, the activity is finished and then System.exit(0) ends the whole
        // process.
        handler.postDelayed(new Runnable() {
            public void run() {
                AppActivity.appActivity.finish();
                System.exit(0);

            }
        }, 1000);

    }


    public static void exitGame() {
        getInst().exit();
    }


    public static void showAppScore() {
        // Only logs; nothing is shown to the player.
        Log.d(TAG, "显示好评成功 0");
    }

}
