// Stand-in for the MultiPicker library: a picked file, copied into the app's storage, written from the app's callers.
package com.kbeanie.multipicker.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ChosenFile implements Parcelable {
    long size;
    String displayName, extension, originalPath, mimeType;
    boolean success;

    public ChosenFile() {
    }

    protected ChosenFile(Parcel in) {
        size = in.readLong();
        displayName = in.readString();
        extension = in.readString();
        originalPath = in.readString();
        mimeType = in.readString();
        success = in.readInt() != 0;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(size);
        dest.writeString(displayName);
        dest.writeString(extension);
        dest.writeString(originalPath);
        dest.writeString(mimeType);
        dest.writeInt(success ? 1 : 0);
    }

    public static final Creator<ChosenFile> CREATOR = new Creator<ChosenFile>() {
        @Override
        public ChosenFile createFromParcel(Parcel in) {
            return new ChosenFile(in);
        }

        @Override
        public ChosenFile[] newArray(int size) {
            return new ChosenFile[size];
        }
    };
}
