// Stand-in for the ElvoVia SDK's channel ad plugin type (part of the SDK stand-in).
package com.elvovia.rh.sdk.i;

import com.elvovia.rh.sdk.p.ElvoViaVAD;

public interface IElvoViaElvoViaCHAD {
    boolean isSupportMethod(String type);
    void ShowAD(String cpOrderID, String uid, String type, ElvoViaVAD.OnAdListener adListener);
}
