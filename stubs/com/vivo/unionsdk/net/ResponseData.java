// Stand-in for the union SDK's parsed response (outside code, served by no registry).
package com.vivo.unionsdk.net;

public class ResponseData {
    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
