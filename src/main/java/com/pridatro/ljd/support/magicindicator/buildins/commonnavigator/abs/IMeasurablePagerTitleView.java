/*
 * CommonNavigator uses these four values only when the right edge exceeds the left; otherwise it
 * falls back to the title's whole bounds.
 */
package com.pridatro.ljd.support.magicindicator.buildins.commonnavigator.abs;

/**
 * A title that can report the bounds of its content (e.g. its text), in its parent's coordinates,
 * so an indicator can be sized to the content rather than to the whole title.
 */
public interface IMeasurablePagerTitleView extends IPagerTitleView {

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
