// Stand-in for the host's copy of the Volley library's request queue (served by no registry under
// this package): each request runs on a thread of its own.
package com.union.volley;

import com.union.volley.toolbox.ImageRequest;

public class RequestQueue {
    public ImageRequest add(ImageRequest request) {
        // Each request gets a new thread, unlike Volley's fixed set of dispatcher threads.
        new Thread(request).start();
        return request;
    }
}
