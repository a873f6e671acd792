/*
 * Stores image records in one SQLite table, imageList, and reads them back as lists of
 * ImageListBean filtered by type, the data column, device or user. One SQLiteDatabase handle is
 * kept in the db field. onCreate sets it when the file is first created; otherwise each insert,
 * delete or query method opens it through getWritableDatabase on first use and reuses it after
 * that. All four query methods share the same cursor walk, which starts at the last row and steps
 * backwards, so callers receive rows in the reverse of the query's order.
 */
package com.lanlavel.dpsmart.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanlavel.dpsmart.bean.ImageListBean;

import java.util.ArrayList;

public class MyDBHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "dpsmart.db";// 数据库名字
    /**
     * Each row has an autoincrement id, text columns and an integer type. The query methods read
     * every column by name, so renaming a column here means changing all of them.
     */
    private static final String CREATE_TABLE_IMAGE = " create table imageList (id integer primary key autoincrement,"
            + "userId text, url text, video text, groups text, device text, data text, time text ,type integer) ";

    private static final String TABLE_IMAGE = "imageList";
    /**
     * Shared handle. It stays null until onCreate runs or the first data method opens it, and
     * every data method checks it before use.
     */
    private SQLiteDatabase db;

    public MyDBHelper(Context context) {
        // Schema version 1 is passed here. SQLiteOpenHelper calls onCreate when the database file
        // is new, and calls onUpgrade only when this number is above the stored one.
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs inside the first getWritableDatabase call, so caching the handle here sets
        // db even before that call returns.
        this.db = db;
        db.execSQL(CREATE_TABLE_IMAGE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String sql = "DROP TABLE IF EXISTS" + " " + CREATE_TABLE_IMAGE;
        this.db.execSQL(sql);
        onCreate(this.db);
    }

    /**
     * Inserts one row; the ContentValues keys must match the column names in CREATE_TABLE_IMAGE.
     * The row id returned by insert is discarded, so a failed insert, which returns -1, is not
     * reported to the caller.
     */
    public void addImage(ContentValues values) {
        if (db == null) {
            db = getWritableDatabase();
        }
        db.insert(TABLE_IMAGE, null, values);
    }

    /**
     * Removes every row whose url equals the argument, which is passed as a bound parameter.
     * Deleting a url that is not stored changes nothing.
     */
    public void deleteImage(String url) {
        if (db == null) {
            db = getWritableDatabase();
        }
        db.delete(TABLE_IMAGE, "url=?", new String[]{url});
    }

    public ArrayList<ImageListBean> getImageByType(int types) {
        // The int is spliced into the clause as a quoted literal, so types 2 gives type='2'. The
        // column's integer affinity makes SQLite compare it as a number, so rows stored with 2
        // match.
        String filter = "type=" + "'" + types + "'";
        if (db == null) {
            db = getWritableDatabase();
        }
        Cursor cur = db.query(TABLE_IMAGE, null, filter, null, null, null, null);
        ArrayList<ImageListBean> temp = new ArrayList<>();
        ImageListBean image;
        // Walks from the last row back to the first. On an empty result isBeforeFirst is already
        // true, so the loop is skipped and an empty list is returned. There is no ORDER BY, so the
        // base order is whatever SQLite yields, and this list reverses it.
        cur.moveToLast();
        while (!(cur.isBeforeFirst())) {
            int id = cur.getInt(cur.getColumnIndex("id"));
            String userId = cur.getString(cur.getColumnIndex("userId"));
            String url = cur.getString(cur.getColumnIndex("url"));
            String video = cur.getString(cur.getColumnIndex("video"));
            String groups = cur.getString(cur.getColumnIndex("groups"));
            String device = cur.getString(cur.getColumnIndex("device"));
            String data = cur.getString(cur.getColumnIndex("data"));
            String time = cur.getString(cur.getColumnIndex("time"));
            int type = cur.getInt(cur.getColumnIndex("type"));

            image = new ImageListBean();
            // Adding the bean before filling it works because the list holds the same object that
            // the setters below modify.
            temp.add(image);
            image.setId(id);
            image.setUserId(userId);
            image.setUrl(url);
            image.setVideo(video);
            image.setGroups(groups);
            image.setDevice(device);
            image.setData(data);
            image.setTime(time);
            image.setType(type);
            // This step is what moves the cursor toward before-first; without it the loop would
            // never end.
            cur.moveToPrevious();
        }
        cur.close();
        return temp;
    }

    public ArrayList<ImageListBean> getImageByData(int types, String datas) {
        // Combines the inlined type test from getImageByType with a bound data parameter.
        // String.valueOf turns a null datas into the text "null", so it then matches only rows
        // that store that text, never rows with SQL NULL.
        String filter = "type=" + "'" + types + "' and data=?";
        if (db == null) {
            db = getWritableDatabase();
        }
        Cursor cur = db.query(TABLE_IMAGE, null, filter, new String[]{String.valueOf(datas)}, null, null, null);
        ArrayList<ImageListBean> temp = new ArrayList<>();
        ImageListBean image;
        // Same reverse walk as getImageByType, so the last matching row comes first.
        cur.moveToLast();
        while (!(cur.isBeforeFirst())) {
            int id = cur.getInt(cur.getColumnIndex("id"));
            String userId = cur.getString(cur.getColumnIndex("userId"));
            String url = cur.getString(cur.getColumnIndex("url"));
            String video = cur.getString(cur.getColumnIndex("video"));
            String groups = cur.getString(cur.getColumnIndex("groups"));
            String device = cur.getString(cur.getColumnIndex("device"));
            String data = cur.getString(cur.getColumnIndex("data"));
            String time = cur.getString(cur.getColumnIndex("time"));
            int type = cur.getInt(cur.getColumnIndex("type"));

            image = new ImageListBean();
            temp.add(image);
            image.setId(id);
            image.setUserId(userId);
            image.setUrl(url);
            image.setVideo(video);
            image.setGroups(groups);
            image.setDevice(device);
            image.setData(data);
            image.setTime(time);
            image.setType(type);
            cur.moveToPrevious();
        }
        cur.close();
        return temp;
    }

    public ArrayList<ImageListBean> getImageByDevice(String devices, int types, String userIds) {
        // Three-way filter. device and userId are bound parameters, while type is inlined as in
        // getImageByType.
        String filter = "device=? and type=" + "'" + types + "' and userId=?";
        if (db == null) {
            db = getWritableDatabase();
        }
        Cursor cur = db.query(TABLE_IMAGE, null, filter,
                new String[]{String.valueOf(devices), String.valueOf(userIds)}, null, null, null);
        ArrayList<ImageListBean> temp = new ArrayList<>();
        ImageListBean image;
        cur.moveToLast();
        while (!(cur.isBeforeFirst())) {
            int id = cur.getInt(cur.getColumnIndex("id"));
            String userId = cur.getString(cur.getColumnIndex("userId"));
            String url = cur.getString(cur.getColumnIndex("url"));
            String video = cur.getString(cur.getColumnIndex("video"));
            String groups = cur.getString(cur.getColumnIndex("groups"));
            String device = cur.getString(cur.getColumnIndex("device"));
            String data = cur.getString(cur.getColumnIndex("data"));
            String time = cur.getString(cur.getColumnIndex("time"));
            int type = cur.getInt(cur.getColumnIndex("type"));

            image = new ImageListBean();
            temp.add(image);
            image.setId(id);
            image.setUserId(userId);
            image.setUrl(url);
            image.setVideo(video);
            image.setGroups(groups);
            image.setDevice(device);
            image.setData(data);
            image.setTime(time);
            image.setType(type);
            cur.moveToPrevious();
        }
        cur.close();
        return temp;
    }

    /**
     * Overload without the type test: it returns rows of every type for one device and user, in
     * the same reversed order.
     */
    public ArrayList<ImageListBean> getImageByDevice(String devices, String userIds) {
        String filter = "device=? and userId=?";
        if (db == null) {
            db = getWritableDatabase();
        }
        Cursor cur = db.query(TABLE_IMAGE, null, filter,
                new String[]{String.valueOf(devices), String.valueOf(userIds)}, null, null, null);
        ArrayList<ImageListBean> temp = new ArrayList<>();
        ImageListBean image;
        cur.moveToLast();
        while (!(cur.isBeforeFirst())) {
            int id = cur.getInt(cur.getColumnIndex("id"));
            String userId = cur.getString(cur.getColumnIndex("userId"));
            String url = cur.getString(cur.getColumnIndex("url"));
            String video = cur.getString(cur.getColumnIndex("video"));
            String groups = cur.getString(cur.getColumnIndex("groups"));
            String device = cur.getString(cur.getColumnIndex("device"));
            String data = cur.getString(cur.getColumnIndex("data"));
            String time = cur.getString(cur.getColumnIndex("time"));
            int type = cur.getInt(cur.getColumnIndex("type"));

            image = new ImageListBean();
            temp.add(image);
            image.setId(id);
            image.setUserId(userId);
            image.setUrl(url);
            image.setVideo(video);
            image.setGroups(groups);
            image.setDevice(device);
            image.setData(data);
            image.setTime(time);
            image.setType(type);
            cur.moveToPrevious();
        }
        cur.close();
        return temp;
    }
}
