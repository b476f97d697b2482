// Stand-in for the ElvoVia SDK's payment result listener (part of the SDK stand-in).
package com.elvovia.rh.sdk.i;

import com.elvovia.rh.sdk.b.ElvoViaPayParamsBean;

public interface IElvoViaPayStateByGone {
    void getPayResultBySuc(ElvoViaPayParamsBean payParamsBean);
    void getPayResultByFailed(Object o);
    void getPayResultByErrCatch(Exception e);
}
