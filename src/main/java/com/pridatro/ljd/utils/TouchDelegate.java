/*
 * Forwards a touch gesture that starts inside a rectangle to a DelegateObject, rewriting each
 * event's coordinates so the target sees either its own center or a point outside itself. The
 * choice is made on ACTION_DOWN and kept in mDelegateTargeted for the rest of the gesture. Later
 * events are checked against the bounds grown by the touch slop, so a finger may drift slightly
 * outside without losing the press. updateBound keeps both rectangles in step and must be called
 * when the area moves.
 */
package com.pridatro.ljd.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class TouchDelegate{

    /**
     * System touch slop in pixels, taken from the delegate's context.
     */
    private int mSlop;

    /**
     * Stored by reference, so updateBound writes into the Rect the caller passed in.
     */
    private Rect mBounds;
    private Rect mSlopBounds;

    private DelegateObject mDelegateObject;
    private boolean mDelegateTargeted;

    public static TouchDelegate obtion(Rect bounds,DelegateObject delegateObject) {
        return new TouchDelegate(bounds,delegateObject);
    }

    public TouchDelegate(Rect rect,DelegateObject delegateObject){
        mBounds = rect;
        mSlop = ViewConfiguration.get(delegateObject.getContext()).getScaledTouchSlop();
        mSlopBounds = new Rect(rect);
        // A negative inset grows the rectangle by mSlop on each side.
        mSlopBounds.inset(-mSlop, -mSlop);
        mDelegateObject = delegateObject;
    }

    public void updateBound(int l, int t, int r, int b){
        mBounds.set(l, t, r, b);
        mSlopBounds.set(mBounds);
        mSlopBounds.inset(-mSlop, -mSlop);
    }

    public void updateBound(Rect rc){
        mBounds.set(rc);
        mSlopBounds.set(rc);
        mSlopBounds.inset(-mSlop, -mSlop);
    }

    public boolean onTouchEvent(MotionEvent event) {
        final int x = (int)event.getX();
        final int y = (int)event.getY();
        boolean sendToDelegate = false;
        // hit starts true, so DOWN and CANCEL always deliver center coordinates.
        boolean hit = true;
        boolean handled = false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                //判断是否需要将消息转发给子view
                mDelegateTargeted = mBounds.contains(x, y);
                sendToDelegate = mDelegateTargeted;
                break;

            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                sendToDelegate = mDelegateTargeted;
                if (sendToDelegate) {
                    hit = mSlopBounds.contains(x, y);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                sendToDelegate = mDelegateTargeted;
                // Clears the flag so a new gesture must begin with a DOWN inside the bounds.
                mDelegateTargeted = false;
                break;
        }

        if (sendToDelegate) {
            final DelegateObject object = mDelegateObject;

            if (hit) {
                // Offset event coordinates to be inside the target view
                event.setLocation(object.getWidth() / 2, object.getHeight() / 2);
            } else {
                // Offset event coordinates to be outside the target view (in case it does
                // something like tracking pressed state)
                final int slop = mSlop;
                event.setLocation(- (slop * 2), - (slop * 2));
            }
            // setLocation changed the caller's event, so its original coordinates are gone after
            // this call.
            handled = object.dispatchTouchEvent(event);
        }
        return handled;
    }

    public DelegateObject getDelegateObject(){
        return mDelegateObject;
    }

    public interface DelegateObject{
        int getWidth();
        int getHeight();
        boolean dispatchTouchEvent(MotionEvent event);
        Context getContext();
    }

    public interface OnTouchEvent{
        boolean onTouchEvent(MotionEvent event);
    }


}
