// Stand-in for the union SDK's exit dialog callback (outside code, served by no registry).
package com.vivo.unionsdk.open;

public interface ExitCallback {
    void onConfirm();

    void onCancel();
}
