/*
 * Image record passed between Android components as a Parcelable and also storable through Java
 * serialization. writeToParcel and the Parcel constructor move id, URL, original URL and type in
 * the same order. CREATOR rebuilds instances through MedicalRecordImageCreator. The Bitmap is
 * transient and never parceled, so any copy arrives without it and getBitmap returns null until
 * setBitmap is called.
 */
package com.zenviro.patient.domain;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 病历图片
 */
public class MedicalRecordImage implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Android looks up this public static field by the name CREATOR when unparceling, so it must
     * keep that exact name.
     */
    public static final Parcelable.Creator<MedicalRecordImage> CREATOR = new MedicalRecordImageCreator();
    private transient Bitmap bitmap;
    private int imageid;
    private String imageurl;
    private String originalImageUrl;
    private int type;

    private int mData;

    public MedicalRecordImage() {
    }

    /**
     * Reads the id, the URLs and the type. The read order must match writeToParcel.
     */
    MedicalRecordImage(Parcel in) {
        super();
        imageid = in.readInt();
        imageurl = in.readString();
        originalImageUrl = in.readString();
        type = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getImageid() {
        return imageid;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getOriginalImageUrl() {
        return originalImageUrl;
    }

    public int getType() {
        return type;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setImageid(int imageid) {
        this.imageid = imageid;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setOriginalImageUrl(String originalImageUrl) {
        this.originalImageUrl = originalImageUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The bitmap is not carried across a Parcel.
        dest.writeInt(imageid);
        dest.writeString(imageurl);
        dest.writeString(originalImageUrl);
        dest.writeInt(type);
    }

}
