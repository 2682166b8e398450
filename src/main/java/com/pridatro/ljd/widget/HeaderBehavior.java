/*
 * Generic base that adds no logic of its own; both constructors only reach ViewOffsetBehavior, the
 * (Context, AttributeSet) form with attributes from a layout and the empty one for creation in
 * code.
 */
package com.pridatro.ljd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base behavior for a view that follows a header: a {@link ViewOffsetBehavior} whose subclasses
 * say which header they depend on (layoutDependsOn) and react to its moves
 * (onDependentViewChanged).
 */
public class HeaderBehavior<V extends View> extends ViewOffsetBehavior<V> {

    public HeaderBehavior() {
    }

    public HeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
