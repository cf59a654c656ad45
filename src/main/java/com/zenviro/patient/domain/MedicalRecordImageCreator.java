/*
 * Package-private factory behind MedicalRecordImage.CREATOR: it rebuilds one instance from a
 * Parcel and allocates arrays of the requested size.
 */
package com.zenviro.patient.domain;

import android.os.Parcel;
import android.os.Parcelable;

class MedicalRecordImageCreator implements Parcelable.Creator<MedicalRecordImage> {
    @Override
    public MedicalRecordImage createFromParcel(Parcel in) {
        return new MedicalRecordImage(in);
    }

    @Override
    public MedicalRecordImage[] newArray(int size) {
        return new MedicalRecordImage[size];
    }
}
