/*
 * Parcelable so a folder entry can travel in an Intent or Bundle. The Parcel constructor reads the
 * fields in the same order writeToParcel writes them, and CREATOR is what the platform calls to
 * rebuild single entries and arrays.
 */
package com.lanlavel.dpsmart.lib;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A folder of pictures on the device: its name and the paths of its pictures.
 */
public class FileTraversal implements Parcelable {

    /**
     * Public and mutable; callers fill the name and path list directly.
     */
    public String filename;
    public ArrayList<String> filecontent = new ArrayList<>();

    public FileTraversal() {
    }

    protected FileTraversal(Parcel in) {
        filename = in.readString();
        // Replaces the initial empty list; createStringArrayList returns null if a null list was
        // written.
        filecontent = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Name first, then list; reordering one side without the other breaks reading.
        dest.writeString(filename);
        dest.writeStringList(filecontent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FileTraversal> CREATOR = new Creator<FileTraversal>() {
        @Override
        public FileTraversal createFromParcel(Parcel in) {
            return new FileTraversal(in);
        }

        @Override
        public FileTraversal[] newArray(int size) {
            return new FileTraversal[size];
        }
    };
}
