/* Stand-in for the Baidu map SDK's CoordinateConverter, which no registry serves. The real SDK
   shifts GPS (WGS-84) coordinates into Baidu's BD-09 system with an offset it does not publish,
   so it cannot be computed exactly here: convert() returns the coordinate unchanged. */
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {
    public enum CoordType { GPS }

    private LatLng coord;

    public CoordinateConverter from(CoordType type) {
        return this;
    }

    public CoordinateConverter coord(LatLng latLng) {
        this.coord = latLng;
        return this;
    }

    /** The coordinate given to coord(), unchanged (see the note above). */
    public LatLng convert() {
        return coord;
    }
}
