/* Stand-in for PictureSelector 2.2.x's EventEntity (com.luck.picture.lib), which no registry
   serves at 2.2.x: a message to PictureSelectorActivity.eventBus; medias, when set, replaces the
   current selection. */
package com.luck.picture.lib.entity;

import java.util.List;

public class EventEntity {
    public List<LocalMedia> medias;
}
