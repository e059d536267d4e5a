// Stand-in for the union SDK's exit result to the game (outside code, served by no registry).
package com.vivo.unionsdk.cmd;

public class UnionExitCallback {
    String packageName;
    String exitType;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setExitType(String exitType) {
        this.exitType = exitType;
    }
}
