/*
 * Declares an empty AppCompatActivity with no behavior of its own.
 */
package com.pridatro.ljd.im.activity.camera;

import android.support.v7.app.AppCompatActivity;

public class CameraActivity extends AppCompatActivity {
}
