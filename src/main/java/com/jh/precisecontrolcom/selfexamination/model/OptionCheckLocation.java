/*
 * An immutable latitude and longitude pair. It is Parcelable, so it can be put into an Intent or
 * Bundle. writeToParcel and CREATOR must keep the same field order.
 */
package com.jh.precisecontrolcom.selfexamination.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The position the task manager is opened at.
 */
public class OptionCheckLocation implements Parcelable {

    private final double latitude;
    private final double longitude;

    public OptionCheckLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public static final Creator<OptionCheckLocation> CREATOR = new Creator<OptionCheckLocation>() {
        @Override
        public OptionCheckLocation createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the first read goes to latitude, matching
            // the order of the writes.
            return new OptionCheckLocation(source.readDouble(), source.readDouble());
        }

        @Override
        public OptionCheckLocation[] newArray(int size) {
            return new OptionCheckLocation[size];
        }
    };
}
