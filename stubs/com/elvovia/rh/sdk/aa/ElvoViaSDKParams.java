// Stand-in for the ElvoVia SDK's params (part of the SDK stand-in): the key=value pairs of the
// app's params file.
package com.elvovia.rh.sdk.aa;

import java.util.Properties;

public class ElvoViaSDKParams extends Properties {
    public String getString(String key) {
        return getProperty(key, "");
    }

    public int getInt(String key) {
        return Integer.parseInt(getProperty(key, "0").trim());
    }
}
