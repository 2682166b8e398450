/*
 * Subclasses the support-library FileProvider without adding or changing any behavior.
 */
package com.pridatro.ljd.im.content;

import android.support.v4.content.FileProvider;

public class IMFileProvider extends FileProvider{
}
