/* Stand-in for PictureSelector 2.2.x's PictureSelectionConfig (com.luck.picture.lib), which no
   registry serves at 2.2.x: the process-wide settings a PictureSelectionModel fills in and
   PictureSelectorActivity (or an app subclass started by Intent) reads. */
package com.luck.picture.lib.config;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelectionConfig {
    private static PictureSelectionConfig instance = new PictureSelectionConfig();

    /** PictureMimeType.ofImage() or ofVideo(); 0 when not set. */
    public int mimeType;
    /** true: open the camera straight away instead of the gallery grid. */
    public boolean camera;
    public int selectionMode = PictureConfig.MULTIPLE;
    public int maxSelectNum = 9;
    public int minSelectNum = 0;
    public int imageSpanCount = 4;
    /** Show a camera cell at the start of the grid. */
    public boolean isCamera = true;
    public boolean isGif;
    public int videoQuality = 1;
    /** Gallery shows only videos up to this length (seconds); 0 = no limit. */
    public int videoMaxSecond;
    /** Recording limit for the camera (seconds); 0 = none. */
    public int recordVideoSecond;
    public String outputCameraPath = "";
    /** File suffix for camera output, e.g. ".jpg"; empty = by media kind. */
    public String suffixType = "";
    public List<LocalMedia> selectionMedias = new ArrayList<>();

    private PictureSelectionConfig() {
    }

    public static PictureSelectionConfig getInstance() {
        return instance;
    }

    public static PictureSelectionConfig getCleanInstance() {
        instance = new PictureSelectionConfig();
        return instance;
    }
}
