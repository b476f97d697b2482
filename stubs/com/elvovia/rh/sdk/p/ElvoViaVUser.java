// Stand-in for the ElvoVia SDK's user module (a sign-in service, not rebuilt). login() signs in at
// once with a token, suid and username made for this sign-in; submitExtraData keeps and logs the
// report; exit() is the SDK's quit dialog, confirmed.
package com.elvovia.rh.sdk.p;

import android.util.Log;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaLoginBean;
import com.elvovia.rh.sdk.b.ElvoViaUserExtraBean;
import com.elvovia.rh.sdk.i.IElvoViaOverallCallInter;

import java.util.UUID;

public class ElvoViaVUser {
    private static final String TAG = "ElvoViaSDK";
    private static final ElvoViaVUser instance = new ElvoViaVUser();
    private int signIns;
    private ElvoViaUserExtraBean extraData;

    public static ElvoViaVUser getInstance() {
        return instance;
    }

    public void login() {
        int n = ++signIns;
        String token = UUID.randomUUID().toString();
        IElvoViaOverallCallInter listener = ElvoViaVSDK.getInstance().getOverallCall();
        Log.d(TAG, "login: " + token);
        listener.onTruthResult(new ElvoViaLoginBean(true, token, String.valueOf(10000 + n), "player" + n));
        listener.onCallResult(4, token);
    }

    public void submitExtraData(ElvoViaUserExtraBean extraData) {
        this.extraData = extraData;
        Log.d(TAG, "submitExtraData: " + extraData);
    }

    public ElvoViaUserExtraBean getExtraData() {
        return extraData;
    }

    public void exit() {
        Log.d(TAG, "exit");
        ElvoViaVSDK.getInstance().getOverallCall().onAffirmQuit();
    }
}
