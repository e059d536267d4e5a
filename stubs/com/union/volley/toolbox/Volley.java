// Stand-in for the host's copy of the Volley library (served by no registry under this package).
package com.union.volley.toolbox;

import android.content.Context;

import com.union.volley.RequestQueue;

public class Volley {
    /** The stack, a choice of HTTP client in the library, is not used: this one has one client. */
    public static RequestQueue newRequestQueue(Context context, Object stack) {
        return new RequestQueue();
    }
}
