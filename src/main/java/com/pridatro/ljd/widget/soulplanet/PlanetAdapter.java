/*
 * Abstract data source that SoulPlanetsView reads in initFromAdapter. getCount sizes the sphere,
 * getView builds each child and getPopularity scales it, and onThemeColorChanged runs on every
 * repositioning.
 */
package com.pridatro.ljd.widget.soulplanet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Supplies the planets of a SoulPlanetsView. */
public abstract class PlanetAdapter {

    public abstract int getCount();

    public abstract Object getItem(int position);

    /**
     * SoulPlanetsView replaces any click listener set on the returned view.
     */
    public abstract View getView(Context context, int position, ViewGroup parent);

    /** Larger values (compared with the other items) draw the planet a little bigger. */
    public abstract int getPopularity(int position);

    /**
     * Called while the sphere turns with a colour whose alpha follows the planet's depth (opaque
     * in front, faint at the back).
     */
    public abstract void onThemeColorChanged(View view, int themeColor);
}
