/*
 * Holds a latitude and longitude pair next to a Baidu map LatLng built from the same values, and
 * lets it pass between Android components as a Parcelable. Parcelling writes only the two doubles;
 * the Parcel constructor reads them back in the same order and rebuilds the LatLng. Equality and
 * hashing look only at the two doubles.
 */
package com.pridatro.ljd.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

import java.util.Objects;

public class LJLatLng implements Parcelable
{

    public final double latitude;
    public final double longitude;

    /**
     * Not parcelled and ignored by equals and hashCode; each constructor sets it, the Parcel one
     * by building a new LatLng from the doubles it has just read.
     */
    public LatLng latLng;

    public static com.pridatro.ljd.model.LJLatLng obtion(double latitude, double longitude)
    {
        return new com.pridatro.ljd.model.LJLatLng(latitude, longitude);
    }

    /**
     * Keeps the given LatLng instance itself and copies its coordinates into the final fields; a
     * null argument throws NullPointerException when its latitude is read.
     */
    public LJLatLng(LatLng latLng)
    {
        this.latLng = latLng;
        this.latitude = latLng.latitude;
        this.longitude = latLng.longitude;
    }

    public LJLatLng(double latitude, double longitude)
    {
        latLng = new LatLng(latitude, longitude);
        this.latitude = latitude;
        this.longitude = longitude;
    }


    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Latitude then longitude must match the read order in the Parcel constructor, or the two
        // values come back swapped.
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    protected LJLatLng(Parcel in)
    {
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.latLng = new LatLng(this.latitude, this.longitude);
    }

    public static final Creator<com.pridatro.ljd.model.LJLatLng> CREATOR = new Creator<com.pridatro.ljd.model.LJLatLng>()
    {
        @Override
        public com.pridatro.ljd.model.LJLatLng createFromParcel(Parcel source)
        {
            return new com.pridatro.ljd.model.LJLatLng(source);
        }

        @Override
        public com.pridatro.ljd.model.LJLatLng[] newArray(int size)
        {
            return new com.pridatro.ljd.model.LJLatLng[size];
        }
    };

    @Override
    public String toString()
    {
        String dest = new String();
        dest += "latitude: " + latitude;
        dest += ", longitude: " + longitude;
        return dest;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof com.pridatro.ljd.model.LJLatLng)) return false;
        com.pridatro.ljd.model.LJLatLng LJLatLng = (com.pridatro.ljd.model.LJLatLng) o;
        // Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0, which agrees with the
        // Double-based hashing in hashCode.
        return Double.compare(LJLatLng.latitude, latitude) == 0 &&
                Double.compare(LJLatLng.longitude, longitude) == 0;
    }

    @Override
    public int hashCode()
    {

        return Objects.hash(latitude, longitude);
    }
}
