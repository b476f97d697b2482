// Stand-in for the ElvoVia SDK's ad module (an ad service, not rebuilt): it hands the call to the
// channel's ad plugin that ElvoViaVSDK.init created.
package com.elvovia.rh.sdk.p;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.i.IElvoViaElvoViaCHAD;

public class ElvoViaVAD {
    private static final ElvoViaVAD instance = new ElvoViaVAD();

    public interface OnAdListener {
        void regfail(String code, String msg);
        void regSucc(String data);
        void regClose();
    }

    public static ElvoViaVAD getInstance() {
        return instance;
    }

    public void ShowAD(String cpOrderID, String uid, String type, OnAdListener adListener) {
        IElvoViaElvoViaCHAD adPlugin = ElvoViaVSDK.getInstance().getAdPlugin();
        if (adPlugin != null && adPlugin.isSupportMethod("ShowAD")) {
            adPlugin.ShowAD(cpOrderID, uid, type, adListener);
        } else {
            adListener.regfail(cpOrderID, "no ad plugin");
        }
    }
}
