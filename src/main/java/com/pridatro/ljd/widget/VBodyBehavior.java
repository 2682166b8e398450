/*
 * Coordinator behavior that ties its child to the view with id me_header_view and lays the child
 * out with the parent's default layout.
 */
package com.pridatro.ljd.widget;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;

import com.pridatro.ljd.R;

public class VBodyBehavior extends HeaderBehavior {


    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Only the header view counts as a dependency; every other sibling is ignored.
        return dependency.getId() == R.id.me_header_view? true: false;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Always reports the child as changed whenever the header moves or resizes.
        return true;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // Returning true after the parent's default layout skips any layout the superclass would
        // do.
        parent.onLayoutChild(child, layoutDirection);
        return true;
    }

}
