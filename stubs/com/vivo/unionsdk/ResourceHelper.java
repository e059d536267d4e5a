// Stand-in for the union SDK's resource helper (outside code, served by no registry): resources are
// looked up by name in the app's own package.
package com.vivo.unionsdk;

import android.app.ActivityThread;
import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ResourceHelper {
    public static int getIdentifier(String name, String type) {
        Application app = ActivityThread.currentApplication();
        return app.getResources().getIdentifier(name, type, app.getPackageName());
    }

    /** Inflated for parent's layout parameters, without being added to it. */
    public static View inflateLayout(String name, ViewGroup parent) {
        return LayoutInflater.from(ActivityThread.currentApplication()).inflate(getIdentifier(name, "layout"), parent, false);
    }

    public static View findView(String name, View view) {
        return view.findViewById(getIdentifier(name, "id"));
    }

    public static String getString(String name) {
        return ActivityThread.currentApplication().getString(getIdentifier(name, "string"));
    }

    public static int getDimensionPixel(String name) {
        return ActivityThread.currentApplication().getResources().getDimensionPixelSize(getIdentifier(name, "dimen"));
    }
}
