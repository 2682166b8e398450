/* Stand-in for PictureSelector 2.2.x's rxbus2.ThreadMode (com.luck.picture.lib), which no registry
   serves at 2.2.x. */
package com.luck.picture.lib.rxbus2;

public enum ThreadMode {
    CURRENT_THREAD, MAIN
}
