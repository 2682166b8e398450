/*
 * Inflater hook that maps support-library widget class names onto the AndroidX AppCompat classes
 * of the same simple name, by reflection.
 */
package com.pridatro.ljd.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AppCompatViewInflater;

/**
 * The view inflater of WebActivity's theme. Cordova's CordovaActivity is an AndroidX AppCompat
 * activity, while the app's resources hold the support library's AppCompat layouts of the same
 * names (its window frame among them); this makes their android.support.v7.widget views as the
 * AndroidX views of the same name, which AndroidX AppCompat expects.
 */
public class SupportViewInflater extends AppCompatViewInflater {
    private static final String SUPPORT = "android.support.v7.widget.";

    @Override
    protected View createView(Context context, String name, AttributeSet attrs) {
        // Returning null hands every other name back to AppCompatViewInflater's normal handling.
        if (!name.startsWith(SUPPORT)) return null;
        try {
            // Swaps the package prefix: android.support.v7.widget.Toolbar becomes
            // androidx.appcompat.widget.Toolbar, built through its (Context, AttributeSet)
            // constructor.
            return (View) Class.forName("androidx.appcompat.widget." + name.substring(SUPPORT.length()))
                    .getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
        } catch (ReflectiveOperationException e) {
            // A missing class or constructor falls back to the default handling instead of failing
            // inflation.
            return null;
        }
    }
}
