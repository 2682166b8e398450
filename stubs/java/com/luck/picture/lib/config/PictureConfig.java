/* Stand-in for PictureSelector 2.2.x's PictureConfig (com.luck.picture.lib), which no registry
   serves at 2.2.x: selection modes and the camera request code the selector uses. */
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    /** Request code of the selector's camera capture (also used by app subclasses). */
    public static final int REQUEST_CAMERA = 909;
    /** Intent extra holding the chosen media. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
