/*
 * A single method called once fetchActivities has found a login activity; HostExample builds the
 * dialog from here on the main looper.
 */
package com.vivo.sdkplugin.activities.utils;

import java.util.Map;

/**
 * Receives the login activity that fetchActivities found: params carries "actsType" and that
 * type's fields, ready for ActivitiesDialog once the host adds "pkgName".
 */
public interface ActivitiesCallback {
    void onActivitiesLoaded(Map params, String openId, String pkgName);
}
