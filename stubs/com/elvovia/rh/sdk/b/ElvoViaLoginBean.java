// Stand-in for the ElvoVia SDK's sign-in result (part of the SDK stand-in).
package com.elvovia.rh.sdk.b;

public class ElvoViaLoginBean {
    private final boolean suc;
    private final String token;
    private final String suid;
    private final String username;

    public ElvoViaLoginBean(boolean suc, String token, String suid, String username) {
        this.suc = suc;
        this.token = token;
        this.suid = suid;
        this.username = username;
    }

    public boolean isSuc() { return suc; }
    public String getToken() { return token; }
    public String getSuid() { return suid; }
    public String getUsername() { return username; }
}
