/*
 * Static helpers for Android storage: writing a Bitmap as PNG, inspecting and counting directory
 * contents, deleting files, directory trees and numbered file series, finding cache, files and
 * external storage directories, and creating subdirectories. The delete methods form a chain:
 * delete picks deleteFile or deleteDirectory by what exists at the path, deleteDirectory recurses
 * through itself and deleteFile, and deleteUnionFiles and deleteClusterFiles build paths and pass
 * them to delete and deleteFile. The three directory lookups consult checkSDAccessible first; two
 * fall back to internal storage, while getDiskExStorageDir throws. No state is shared between
 * calls.
 */
package com.lanlavel.dpsmart.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtil {
    private static final String TAG = "FileUtil";

    /**
     * Private so the class is used only through its static methods.
     */
    private FileUtil() {
    }

    /**
     * 把位图Bitmap写入文件
     *
     * @param filePath 文件路径名
     */
    public static boolean writeBitmapIntoFile(Bitmap bitmap, String filePath) {
        File file = new File(filePath);
        try {
            // Opening the stream creates the file or truncates an existing one; a missing parent
            // directory or an unwritable path ends here in FileNotFoundException and a false
            // result.
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.close(); //去掉这句bitmap图片是没有的
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        // Reached only when neither opening nor closing the stream threw.
        return true;
    }

    /**
     * True only when the path exists, lists at least one entry, and the first entry in whatever
     * order listFiles returns is a directory; later entries are not examined. Null, empty, a
     * regular file (listFiles gives null) or an empty directory all give false.
     */
    public static boolean subIsDirectory(String filePath) {

        if (filePath == null || filePath.isEmpty()) {
            return false;
        }
        File file = new File(filePath);
        if (file.exists() && file.listFiles() != null && file.listFiles().length > 0) {
            if (file.listFiles()[0].isDirectory()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks only at the first entry to decide: if it is a directory, every entry is recursed into
     * and summed; otherwise the entry count at this level is returned, subdirectories included.
     * Example: dirs a (3 files) and b (2 files) give 5; a file met inside the recursive branch
     * gives 0, because listFiles returns null for it.
     */
    public static int getSubFileNum(File file) {
        if (!file.exists()) {
            return 0;
        }
        File[] files = file.listFiles();
        if (files == null || files.length == 0) {
            return 0;
        }
        if (files[0].isDirectory()) {
            int fileNum = 0;
            for (File f : files) {
                fileNum += getSubFileNum(f);
            }
            return fileNum;
        } else {
            return files.length;
        }
    }

    /**
     * The first piece supplies the directory prefix, up to and including its last '/', and each
     * later piece is a name in that directory passed to delete; the first piece's own file is
     * kept. Example: "/a/b/x.jpg,y.jpg" with regex "," deletes only /a/b/y.jpg. With no '/' the
     * prefix is empty; with one piece the loop never runs and false is returned. Only the last
     * delete decides the result.
     */
    public static boolean deleteUnionFiles(String uri, String regex) {
        if (uri == null || uri.isEmpty()) {
            return false;
        }
        String[] uris = uri.split(regex);
        String uriPrefix = uris[0].substring(0, uris[0].lastIndexOf("/") + 1);
        boolean result = false;
        for (int i = 1; i < uris.length; i++) {
            result = delete(uriPrefix + uris[i]);
        }
        return result;
    }

    /**
     * Deletes count files numbered downward from the one- or two-digit number just before the last
     * '.', keeping prefix and extension.
     */
    public static boolean deleteClusterFiles(String uri, int count) {
        int start = uri.lastIndexOf(".");
        // The character before the dot must be a digit, else Integer.parseInt throws
        // NumberFormatException; with no dot, start is -1 and substring throws.
        int num = Integer.parseInt(uri.substring(start - 1, start));
        String suffix = uri.substring(start - 2, start - 1);
        String prefix = uri.substring(0, start - 1);
        // Example: "/p/img12.jpg" gives num 2, then '1' is a digit so num becomes 12 and prefix
        // "/p/img"; count 3 deletes img12.jpg, img11.jpg and img10.jpg. Going below 10 writes
        // img9.jpg, with no leading zero.
        if (suffix.matches("[0-9]")) {
            num += Integer.parseInt(suffix) * 10;
            prefix = uri.substring(0, start - 2);
        }
        suffix = uri.substring(start);

        boolean result = false;
        // result holds only the last deleteFile outcome.
        for (int i = 0; i < count; i++) {
            result = deleteFile(prefix + (num - i) + suffix);
        }

        return result;
    }

    /**
     * A missing path prints a message and returns false; an existing path that is not a regular
     * file goes to deleteDirectory.
     */
    public static boolean delete(String uri) {
        File file = new File(uri);

        if (!file.exists()) {
            System.out.println("删除文件失败:" + uri + "不存在！");
            return false;
        }
        if (file.isFile()) {
            return deleteFile(uri);
        } else {
            return deleteDirectory(uri);
        }
    }

    /**
     * True only when the path is an existing regular file and File.delete succeeds; a directory at
     * the path is reported as missing.
     */
    public static boolean deleteFile(String uri) {
        File file = new File(uri);
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                System.out.println("删除单个文件" + uri + "成功！");
                return true;
            } else {
                System.out.println("删除单个文件" + uri + "失败！");
                return false;
            }
        } else {
            System.out.println("删除单个文件失败：" + uri + "不存在！");
            return false;
        }
    }

    /**
     * Depth-first: files through deleteFile, subdirectories through this method, stopping at the
     * first failure; the directory itself is removed last.
     */
    public static boolean deleteDirectory(String dir) {
        boolean flag = true;
        // java.io.File drops a trailing separator, so this changes only the printed messages, not
        // the path resolved.
        if (!dir.endsWith(File.separator)) {
            dir += File.separator;
        }
        File dirFile = new File(dir);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            System.out.println("删除目录失败：" + dir + "不存在！");
            return false;
        }
        File[] files = dirFile.listFiles();
        // Entries that are neither file nor directory are skipped and leave flag unchanged.
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) break;
            } else if (files[i].isDirectory()) {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) break;
            }
        }
        // After a failed child, entries removed earlier stay gone while the rest and the directory
        // itself remain.
        if (!flag) {
            System.out.println("删除目录失败！");
            return false;
        }

        // File.delete fails on a non-empty directory, so this succeeds only once every entry was
        // removed.
        if (dirFile.delete()) {
            System.out.println("删除目录" + dir + "成功！");
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获得缓存存储路径
     */
    public static String getDiskCacheDir(Context context) {
        String cachePath;
        // When external storage is reported usable and its cache directory is available, the
        // external cache directory is used. Otherwise the internal cache directory is used.
        File externalCacheDir = checkSDAccessible() ? context.getExternalCacheDir() : null;
        if (externalCacheDir != null) {
            //取SDCard则内存缓存目录 : /sdcard/Android/data/包名/cache
            cachePath = externalCacheDir.getPath();
        } else {
            //取手机内存缓存目录 : /data/data/包名/cache
            cachePath = context.getCacheDir().getPath();
        }

        return cachePath;
    }

    /**
     * With a non-null type the external branch returns a subdirectory of that name; the internal
     * fallback ignores type and returns the files directory root.
     */
    public static String getDiskFileDir(Context context, String type) {
        String filePath;
        File externalFilesDir = checkSDAccessible() ? context.getExternalFilesDir(type) : null;
        if (externalFilesDir != null) {
            //获取SDCard的文件目录 : /sdcard/Android/data/包名/file
            filePath = externalFilesDir.getPath();
        } else {
            //获取手机内存的文件目录 : /data/data/包名/file
            filePath = context.getFilesDir().getPath();
        }

        return filePath;
    }

    /**
     * No internal fallback here: callers must handle IllegalAccessException when checkSDAccessible
     * is false.
     */
    public static String getDiskExStorageDir() throws IllegalAccessException {
        if (checkSDAccessible()) {
            //获取SDCard的文件目录 : storage/sdcard

            return Environment.getExternalStorageDirectory().getPath();
        } else {
            throw new IllegalAccessException("The external storage is not exist!");
        }

    }

    /**
     * 判断存储空间是否具备通用的读写权限
     */
    public static boolean checkSDAccessible() {
        // The second condition makes built-in, non-removable storage count as accessible even when
        // its state is not MEDIA_MOUNTED.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable();
    }

    /**
     * Each child is created as a directory with mkdirs, including missing intermediate
     * directories, and its full path is returned at the same index. An already existing path is
     * returned as the literal "exit" instead; a failed mkdirs is only logged and its path still
     * returned. Example: parent "/a", children {"x","y"} with /a/y existing give {"/a/x", "exit"}.
     */
    public static String[] createFile(String parentPath, String[] childPaths) throws Exception {
        // Allocated before the checks, so a null childPaths throws NullPointerException before
        // parentPath is validated.
        String[] paths = new String[childPaths.length];
        if (parentPath.isEmpty()) {
            throw new IllegalArgumentException("The parent path can't be empty");
        }
        File parent = new File(parentPath);
        if (!parent.exists()) {
            throw new FileNotFoundException("the path:" + parentPath + "can't be found");
        }

        for (int i = 0; i < childPaths.length; i++) {
            paths[i] = parentPath + File.separator + childPaths[i];
            File file = new File(paths[i]);
            if (!file.exists()) {
                if (file.mkdirs()) {
                    LogUtil.d("创建文件" + paths[i] + "成功");
                } else {
                    LogUtil.d("创建文件" + paths[i] + "失败");
                }
            } else {
                paths[i] = "exit";
            }
        }

        return paths;
    }

}
