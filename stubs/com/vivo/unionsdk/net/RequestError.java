// Stand-in for the union SDK's request error (outside code, served by no registry).
package com.vivo.unionsdk.net;

public class RequestError {
    private final String message;

    public RequestError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
