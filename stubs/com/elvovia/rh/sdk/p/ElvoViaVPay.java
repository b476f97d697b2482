// Stand-in for the ElvoVia SDK's payment module (a billing service, not rebuilt): every order is
// answered unpaid, through getPayResultByFailed with the order.
package com.elvovia.rh.sdk.p;

import android.util.Log;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaPayParamsBean;

public class ElvoViaVPay {
    private static final ElvoViaVPay instance = new ElvoViaVPay();

    public static ElvoViaVPay getInstance() {
        return instance;
    }

    public void pay(ElvoViaPayParamsBean payParamsBean) {
        Log.d("ElvoViaSDK", "pay: " + payParamsBean);
        ElvoViaVSDK.getInstance().getGoPay().getPayResultByFailed(payParamsBean);
    }
}
