// Stand-in for the host's sign-in (sign-in is not rebuilt): the host, an example or a test signs a
// player in for a package, and the plug-in asks who is signed in.
package com.vivo.sdkplugin.account;

import java.util.HashMap;
import java.util.Map;

public class AccountManager {
    private static final AccountManager instance = new AccountManager();
    private final Map<String, AccountInfo> accounts = new HashMap<>();

    public static AccountManager getInstance() {
        return instance;
    }

    public synchronized void signIn(String pkgName, AccountInfo account) {
        accounts.put(pkgName, account);
    }

    public synchronized void signOut(String pkgName) {
        accounts.remove(pkgName);
    }

    /** Whoever is signed in for that package, or null. */
    public synchronized AccountInfo getAccountInfo(String pkgName) {
        return accounts.get(pkgName);
    }
}
