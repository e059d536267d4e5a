// Stand-in for the union SDK's channel to the game (outside code, served by no registry): the game
// is not here, so it logs the package and the exit type that it would hand on.
package com.vivo.unionsdk.cmd;

import android.content.Context;
import android.util.Log;

public class CommandManager {
    private static final CommandManager instance = new CommandManager();

    public static CommandManager getInstance(Context context) {
        return instance;
    }

    public void sendCallback(String pkgName, UnionExitCallback callback) {
        Log.i("CommandManager", "exit callback to " + pkgName + ": " + callback.exitType + " (" + callback.packageName + ")");
    }
}
