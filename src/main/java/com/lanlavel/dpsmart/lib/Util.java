package com.lanlavel.dpsmart.lib;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.lanlavel.dpsmart.bean.CommonUtil;
import com.lanlavel.dpsmart.interfaces.ImgCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's pictures for the local picker: the folders that hold pictures (from the media
 * store), and thumbnails loaded off the main thread.
 */
public class Util {

    private final Context context;

    public Util(Context context) {
        this.context = context;
    }

    /** Every folder holding pictures, newest pictures first, in the order they are first met. */
    public List<FileTraversal> localImgFileList() {
        Map<String, FileTraversal> folders = new LinkedHashMap<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                File parent = path == null ? null : new File(path).getParentFile();
                if (parent == null) {
                    continue;
                }
                FileTraversal folder = folders.get(parent.getAbsolutePath());
                if (folder == null) {
                    folder = new FileTraversal();
                    folder.filename = parent.getName();
                    folders.put(parent.getAbsolutePath(), folder);
                }
                folder.filecontent.add(path);
            }
            cursor.close();
        }
        return new ArrayList<>(folders.values());
    }

    /** Loads a thumbnail of the picture at path[0] and hands it to the callback on the main thread. */
    public void imgExcute(final ImageView imageView, final ImgCallBack callBack, String... path) {
        new AsyncTask<String, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... params) {
                return CommonUtil.getCompressBitmap(params[0]);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                callBack.resultImgCall(imageView, bitmap);
            }
        }.execute(path);
    }
}
