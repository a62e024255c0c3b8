/*
 * Parcelable image item that is either an add placeholder or an image, with an upload flag, remote
 * url, local Uri and path. writeToParcel and the Parcel constructor must handle the same fields in
 * the same order. CREATOR rebuilds instances through that constructor.
 */
package com.zallalio.ayb.model.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class ImageEntity implements Parcelable {
    /**
     * Values for type, 1 and 2; a new instance has type 0, which matches neither.
     */
    public static final int add = 1;
    public static final int image = 2;

    public int type;
    public boolean isUpload;
    public String url;
    public Uri localPath;
    public String path;

    public ImageEntity() {
    }

    protected ImageEntity(Parcel in) {
        this.type = in.readInt();
        // The boolean is stored as a byte: 1 for true, 0 for false.
        this.isUpload = in.readByte() != 0;
        this.url = in.readString();
        // Passes Uri's class loader so the nested Uri parcelable can be rebuilt.
        this.localPath = in.readParcelable(Uri.class.getClassLoader());
        this.path = in.readString();
    }

    public static final Creator<ImageEntity> CREATOR = new Creator<ImageEntity>() {
        @Override
        public ImageEntity createFromParcel(Parcel in) {
            return new ImageEntity(in);
        }

        @Override
        public ImageEntity[] newArray(int size) {
            return new ImageEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeByte((byte) (isUpload ? 1 : 0));
        dest.writeString(url);
        dest.writeParcelable(localPath, flags);
        dest.writeString(path);
    }
}
