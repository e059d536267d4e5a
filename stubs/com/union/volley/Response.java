// Stand-in for the host's copy of the Volley library's response types (served by no registry
// under this package).
package com.union.volley;

public class Response {
    public interface Listener {
        void onResponse(Object response);
    }
}
