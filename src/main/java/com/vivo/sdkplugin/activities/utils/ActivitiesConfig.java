package com.vivo.sdkplugin.activities.utils;

import java.io.File;

/**
 * Settings of the activities feature.
 */
public final class ActivitiesConfig {
    /**
     * The folder of cached activity pictures, ending in a separator. Android points java.io.tmpdir
     * at the app's own cache folder.
     */
    public static final String PICTURE_CACHE_DIR = System.getProperty("java.io.tmpdir") + File.separator + "vivo_acts_pictures" + File.separator;
}
