// Stand-in for the assistant's floating-window controller (outside code, served by no registry):
// there is no floating window here, so refresh only logs.
package com.vivo.assist;

import android.content.Context;
import android.util.Log;

public class AssistController {
    private static final AssistController instance = new AssistController();

    public static AssistController getInstance(Context context) {
        return instance;
    }

    public void refresh() {
        Log.d("AssistController", "refresh");
    }
}
