// Stand-in for the ElvoVia SDK's global listener (part of the SDK stand-in).
package com.elvovia.rh.sdk.i;

import android.view.KeyEvent;

import com.elvovia.rh.sdk.b.ElvoViaChPayBean;
import com.elvovia.rh.sdk.b.ElvoViaLoginBean;

/**
 * Declares callbacks only; ElvoViaVUser calls onTruthResult, onCallResult and onAffirmQuit.
 */
public interface IElvoViaOverallCallInter {
    void onCallResult(int requestCode, String resultString);
    void onAffirmQuit();
    void onCancelQuit();
    void onTruthResult(ElvoViaLoginBean loginBean);
    void onPayResult(ElvoViaChPayBean chPayBean);
    void onSwitchoverAccount();
    void onSwitchoverAccount(String account);
    void onLogout();
    void onLoginCallResult(String resultString);
    void onKeyDowns(int keyCode, KeyEvent event);
}
