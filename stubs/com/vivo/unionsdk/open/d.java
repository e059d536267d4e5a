// Stand-in for the pay SDK's pay callback (the pay SDK is outside code, served by no registry).
package com.vivo.unionsdk.open;

public interface d {
    void a(String transNo, boolean isSuccess, String resultCode);
}
