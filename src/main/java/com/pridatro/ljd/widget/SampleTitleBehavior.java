/*
 * Makes the child view slide into place as a RecyclerView it depends on moves up in a
 * CoordinatorLayout. The list's first reported position fixes the travel distance, and each later
 * move maps the list's top to a translation of the child.
 */
package com.pridatro.ljd.widget;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class SampleTitleBehavior extends CoordinatorLayout.Behavior<View> {

    private float deltaY;

    public SampleTitleBehavior() {
        super();
    }

    public SampleTitleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Any RecyclerView among the siblings counts as a dependency, so each one's moves call
        // onDependentViewChanged.
        return dependency instanceof RecyclerView;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Caught on the first call only, e.g. list at y=300 and child height 100 give deltaY=200.
        if (deltaY == 0) {
            deltaY = dependency.getY() - child.getHeight();
        }

        float y=dependency.getY() - child.getHeight();

        if (y<0){
            y=0;

        }
        // With deltaY=200, list y=300 gives 100 (child fully raised), y=200 gives 50, and y<=100
        // gives 0 (child in place).
        float expectedY=  (y / deltaY) * child.getHeight();
        child.setTranslationY(-expectedY);

        return true;
    }
}
