package com.lanlavel.uriadpaterlib.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * The app's local module for file Uris: a content Uri from the app's FileProvider on Android 7+,
 * a file Uri before it.
 */
public class FileProviderUtil {

    public static final String AUTHORITY = "com.person.legend.Souna.fileprovider";

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }
}
