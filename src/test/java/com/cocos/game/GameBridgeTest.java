/*
 * Drives MainController and AppActivity as the game's script and the ElvoVia SDK would, and checks
 * what reaches each side. Scripts meant for the game are read back with Game.told, which polls the
 * evalString log and strips the shared GameController prefix. Calls into the SDK's listeners are
 * caught by swapping in a Game.recording proxy around them. Tests that need the app start it with
 * Game.start or Game.startSignedIn. Several set state directly on the MainController.getInst() and
 * ElvoViaVSDK.getInstance() singletons to reach a case without the steps that lead to it.
 */
package com.cocos.game;

import static com.cocos.game.Game.idle;
import static com.cocos.game.Game.start;
import static com.cocos.game.Game.startSignedIn;
import static com.cocos.game.Game.told;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.i.IElvoViaOverallCallInter;
import com.elvovia.rh.sdk.i.IElvoViaPayStateByGone;
import com.elvovia.rh.sdk.p.ElvoViaVUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class GameBridgeTest {
    /**
     * An order in the loose JSON form the game sends, with unquoted keys and single quotes; the
     * last payment assertion removes orderId from it.
     */
    private static final String PAY = "{env_id:'e1',price:'6.00',productId:'p1',productName:'Gems',roleId:'r1',"
            + "roleLevel:'12',roleName:'Ann',serverId:'3',vip:'2',orderId:'o1'}";

    @Test
    public void scriptsReachTheGameAfterTheDelayInQueueOrder() throws Exception {
        start();
        // The second argument is the call's argument: an empty one gives a bare call and any other
        // is quoted, as first() and second("x") show.
        MainController.getInst().EvalString("first", "");
        MainController.getInst().EvalString("second", "x");
        // told(0) returns after a single idle, so an empty list shows that neither script is
        // logged right after the calls; told(2) then polls until both are, in queue order.
        assertEquals(0, told(0).size());
        assertEquals(Arrays.asList("first()", "second(\"x\")"), told(2));
    }

    @Test
    public void gameLoadedStartsTheTappedGameAndShowsLogin() throws Exception {
        start();
        // Sets the flag that a successful login sets, as loginKeepsTheAccountAndIsAskedOnce shows,
        // so gameLoadSucceed is expected to mark the game running and tell it startGame, then
        // yhShowLoginBtn.
        MainController.getInst().isStartGame = true;
        MainController.gameLoadSucceed();
        assertTrue(MainController.getInst().isRunGame);
        assertEquals(Arrays.asList("startGame()", "yhShowLoginBtn()"), told(2));
        // An init result that comes while the game runs shows the login button too.
        ElvoViaVSDK.getInstance().getOverallCall().onCallResult(1, "init success");
        // The evalString log keeps every line of the test, so told(3) still holds the two earlier
        // scripts and the new one is item 2.
        assertEquals("yhShowLoginBtn()", told(3).get(2));
    }

    @Test
    public void loginKeepsTheAccountAndIsAskedOnce() {
        AppActivity activity = start();
        MainController.login();
        idle();
        // The token is read from MainController and from the activity's own field, and both must
        // match after the looper has run the sign-in.
        String token = MainController.getToken();
        assertFalse(token.isEmpty());
        assertEquals(token, activity.token);
        assertFalse(activity.suid.isEmpty() || activity.username.isEmpty());
        assertTrue(MainController.getInst().isStartGame);
        // An unchanged token after a second login is what this test takes as the sign-in being
        // asked only once.
        MainController.login();
        idle();
        assertEquals(token, MainController.getToken());
    }

    @Test
    public void loginWhileTheGameRunsStartsIt() throws Exception {
        start();
        // With isRunGame set directly, login is expected to tell the game startGame; told(1) polls
        // until it does.
        MainController.getInst().isRunGame = true;
        MainController.login();
        assertEquals(Arrays.asList("startGame()"), told(1));
    }

    @Test
    public void switchAccountAndLogoutLogInAgain() throws Exception {
        startSignedIn();
        String first = MainController.getToken();
        // The switch is fired on the listener the app registered with the SDK. The new token is
        // read only after told(2) returns, so the swap has happened by then.
        ElvoViaVSDK.getInstance().getOverallCall().onSwitchoverAccount();
        List<String> scripts = told(2);
        String second = MainController.getToken();
        assertNotEquals(first, second);
        assertEquals(Arrays.asList("openLoadingView()", "loginAgain(\"" + second + "\")"), scripts);
        ElvoViaVSDK.getInstance().getOverallCall().onLogout();
        // told(4) returns all four scripts so far, so the logout pair is compared as items 2 and
        // 3.
        scripts = told(4);
        assertEquals(Arrays.asList("openLoadingView()", "loginAgain(\"" + MainController.getToken() + "\")"),
                scripts.subList(2, 4));
    }

    @Test
    public void paymentSendsTheOrderAndHidesTheLoading() throws Exception {
        start();
        List<String> calls = new ArrayList<>();
        ElvoViaVSDK sdk = ElvoViaVSDK.getInstance();
        // The SDK's pay listener is wrapped so each call made on it is recorded with its
        // arguments.
        sdk.setGoPay(Game.recording(IElvoViaPayStateByGone.class, sdk.getGoPay(), calls));
        MainController.startPayment(PAY);
        // The recorded order shows how PAY maps: env_id becomes extension, productName also fills
        // productDesc and serverId also fills serverName. roleLevel is an int and buyNum is 1.
        assertEquals(Arrays.asList("getPayResultByFailed[buyNum=1, extension=e1, price=6.00, productId=p1, "
                + "productName=Gems, productDesc=Gems, roleId=r1, roleLevel=12, roleName=Ann, serverId=3, "
                + "serverName=3, vip=2, orderID=o1]"), calls);
        assertEquals(Arrays.asList("hideServerLoading()"), told(1));
        // Without orderId the payment call is expected to throw rather than send an order.
        assertThrows(RuntimeException.class, () -> MainController.startPayment(PAY.replace(",orderId:'o1'", "")));
    }

    @Test
    public void roleReportCarriesTheAccountAndRole() {
        AppActivity activity = startSignedIn();
        // %d is the report type; the expectations show type 3 kept as dataType=3 and type 7 sent
        // as dataType=0.
        String role = "{type:%d,roleId:'r1',roleLevel:'12',roleName:'Ann',serverId:'3',vip:'2'}";
        // vip goes to others and serverId fills both serverID and serverName; suid and username
        // come from the signed-in activity.
        String report = ", suid=" + activity.suid + ", username=" + activity.username
                + ", serverID=3, serverName=3, roleID=r1, roleName=Ann, roleLevel=12, others=2, gameName=决战狙击战场";
        MainController.eventLog(String.format(role, 3));
        assertEquals("dataType=3" + report, ElvoViaVUser.getInstance().getExtraData().toString());
        MainController.eventLog(String.format(role, 7));
        assertEquals("dataType=0" + report, ElvoViaVUser.getInstance().getExtraData().toString());
    }

    @Test
    public void backKeyReportsExitAndExits() {
        AppActivity activity = startSignedIn();
        List<String> calls = new ArrayList<>();
        ElvoViaVSDK sdk = ElvoViaVSDK.getInstance();
        // Wrapped after sign-in, so only the calls caused by the back key are recorded.
        sdk.setOverallCall(Game.recording(IElvoViaOverallCallInter.class, sdk.getOverallCall(), calls));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // No role has been reported in this test, so serverID is 0 and the role fields are null,
        // while gameName is still set.
        assertEquals("dataType=0, suid=" + activity.suid + ", username=" + activity.username + ", serverID=0, "
                        + "serverName=null, roleID=null, roleName=null, roleLevel=null, others=null, gameName=决战狙击战场",
                ElvoViaVUser.getInstance().getExtraData().toString());
        // ElvoViaVSDK.onKeyDown forwards the key to onKeyDowns, so the first call starts with code
        // 4, KEYCODE_BACK; onAffirmQuit must follow.
        assertTrue(calls.get(0).startsWith("onKeyDowns[4, "));
        assertEquals("onAffirmQuit", calls.get(1));
    }

    @Test
    public void storePageOpensTheMarketOrTheWebPage() {
        AppActivity activity = start();
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // With a package named com.android.vending installed, the started activity is expected to
        // carry a market: link; getNextStartedActivity consumes it.
        shadowOf(activity.getPackageManager()).installPackage(store);
        MainController.openDownload();
        assertEquals("market://details?id=com.flyzgame.crisisoutpost",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // With that package removed, openUpdate is expected to fall back to the web page and show
        // a toast.
        shadowOf(activity.getPackageManager()).removePackage("com.android.vending");
        MainController.openUpdate();
        assertEquals("https://play.google.com/store/apps/details?id=com.flyzgame.crisisoutpost",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("Google Play is not installed, opening in browser.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkCheckTellsTheTypeAndWarnsWithoutNetwork() {
        AppActivity activity = start();
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        MainController controller = MainController.getInst();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Expected codes: 1 for Wi-Fi, 0 for mobile data and -1 with no active network.
        assertEquals(1, controller.getNetWorkInfo(activity));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(0, controller.getNetWorkInfo(activity));
        // Idling runs whatever the checks posted to the main looper, so a null dialog here shows
        // that a connected network raises no warning.
        idle();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(-1, controller.getNetWorkInfo(activity));
        // After the -1 check, the idle lets the warning dialog appear; it must be showing with the
        // given title and exit button.
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("网络异常", shadowOf(dialog).getTitle().toString());
        assertEquals("退出", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void appLanguageGivesTraditionalChineseInFull() {
        // The default locale is JVM-wide state that later tests see, so it is restored in finally.
        Locale before = Locale.getDefault();
        try {
            Locale.setDefault(Locale.TAIWAN);
            // Only Taiwan's locale gives a region suffix: mainland Chinese is bare zh and US
            // English is en.
            assertEquals("zh-TW", AppActivity.getAppLanguage());
            Locale.setDefault(Locale.CHINA);
            assertEquals("zh", AppActivity.getAppLanguage());
            Locale.setDefault(Locale.US);
            assertEquals("en", AppActivity.getAppLanguage());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void skuStringAddsEachPiece() {
        // skuList lives on the singleton and may hold entries from earlier tests, so it is cleared
        // first.
        MainController.getInst().skuList.clear();
        // The string is split at '=' and each piece appended, so "a=b" gives [a, b].
        MainController.setSkuToString("a=b");
        assertEquals(Arrays.asList("a", "b"), MainController.getInst().skuList);
    }
}
