// Stand-in for the union SDK's request callback (outside code, served by no registry).
package com.vivo.unionsdk.net;

public interface RequestCallback {
    void onRequestSuccess(ResponseData data);

    void onRequestFailed(RequestError error);
}
