/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served by any registry): the
 * request codes the app's screens pass to forResult and look for in onActivityResult.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;
    public static final int REQUEST_CAMERA = 909;

    private PictureConfig() {
    }
}
