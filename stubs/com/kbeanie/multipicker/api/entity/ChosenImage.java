// Stand-in for the MultiPicker library: a picked image with a small thumbnail file, written from the app's callers.
package com.kbeanie.multipicker.api.entity;

import android.os.Parcel;

public class ChosenImage extends ChosenFile {
    String thumbnailPath;

    public ChosenImage() {
    }

    protected ChosenImage(Parcel in) {
        super(in);
        thumbnailPath = in.readString();
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(thumbnailPath);
    }

    public static final Creator<ChosenImage> CREATOR = new Creator<ChosenImage>() {
        @Override
        public ChosenImage createFromParcel(Parcel in) {
            return new ChosenImage(in);
        }

        @Override
        public ChosenImage[] newArray(int size) {
            return new ChosenImage[size];
        }
    };
}
