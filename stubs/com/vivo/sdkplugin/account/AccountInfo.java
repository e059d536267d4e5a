// Stand-in for the host's signed-in account (sign-in is not rebuilt).
package com.vivo.sdkplugin.account;

public class AccountInfo {
    private final String openId;
    private final String token;

    public AccountInfo(String openId, String token) {
        this.openId = openId;
        this.token = token;
    }

    public String getOpenId() {
        return openId;
    }

    public String getToken() {
        return token;
    }
}
