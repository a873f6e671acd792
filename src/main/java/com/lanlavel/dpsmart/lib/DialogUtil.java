/*
 * Static helpers that build dialogs on a Builder the caller supplies, call show() themselves, and
 * return the user's answer to a TextView, a listener or an activity result. The single-choice,
 * input and date dialogs write their result straight into the given TextView. The multi-choice
 * dialog keeps its ticks in the shared static checked array and reads them only when OK is
 * pressed. The image pickers start gallery, file-list or camera activities through
 * startActivityForResult, and the camera branches leave the target file in the static path or
 * imgUri fields.
 */
package com.lanlavel.dpsmart.lib;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.FileUtil;
import com.lanlavel.dpsmart.bean.TaskTag;
import com.lanlavel.dpsmart.interfaces.OnOptionCallbackListener;
import com.lanlavel.dpsmart.ui.AlbumActivity;
import com.lanlavel.dpsmart.ui.ImgFileListActivity;
import com.lanlavel.uriadpaterlib.util.FileProviderUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * AlertDialog建造者工具
 */
public final class DialogUtil {
    /**
     * promptMulti()中,多选框状态集合
     */
    private static boolean checked[];

    static {
        // Starts with length 6, but promptMulti replaces the array with one sized to its item list
        // before each use.
        checked = new boolean[6];
    }

    /**
     * Replaces the shared array rather than resizing it, so the ticks from any earlier
     * multi-choice dialog are lost.
     */
    public static void setCheckLength(int length) {
        checked = new boolean[length];
    }

    /**
     * A freshly allocated boolean array is already all false, so after setCheckLength this loop
     * only restates that starting state.
     */
    private static void resetCheck() {
        for (int i = 0; i < checked.length; i++) {
            checked[i] = false;
        }
    }

    /**
     * promptInput()变量命名
     */
    private static final int TEXT = 0;
    /**
     * Only TEXT is compared in promptInput; any other type value leaves the EditText's input type
     * unchanged.
     */
    private static final int INTEGER = 1;
    private static final int DECIMAL = 2;

    /**
     * The private constructor blocks instantiation, because every member is static.
     */
    private DialogUtil() {
    }

    //弹出确认框
    public static void promptConfirm(AlertDialog.Builder builder, String title,
                                     String message, final OnOptionCallbackListener listener, final TaskTag taskTag) {
        // Both buttons pass the same taskTag, and only the flag tells the listener which button
        // was pressed; closing the dialog with back sets no cancel listener here, so no callback
        // fires.
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.doTask(true, taskTag);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.doTask(false, taskTag);
                    }
                }).show();
    }

    //弹出选择框（单选）
    public static void promptSingle(AlertDialog.Builder builder, final String[] array, String title,
                                    final TextView textView) {
        builder.setTitle(title)
                .setItems(array, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index of the tapped row, so the TextView gets exactly that
                        // entry of array.
                        textView.setText(array[which]);
                    }
                }).show();
    }

    //弹出选择框（多选）
    public static void promptMulti(AlertDialog.Builder builder, final String[] array, String title,
                                   final TextView textView) {
        // The array is sized to the item count so that index which in the click listener always
        // fits, for example 4 items give indices 0 to 3.
        setCheckLength(array.length);
        resetCheck();    //重置选择状态
        builder.setTitle(title)
                .setMultiChoiceItems(array, new boolean[array.length], new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // Each tick or untick is recorded at once, but the TextView is only
                        // changed when OK is pressed.
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StringBuilder result = new StringBuilder();
                        // Chosen items are joined in list order with no separator; ticking items 0
                        // and 2 of {"A","B","C"} gives "AC".
                        for (int i = 0; i < checked.length; i++) {
                            if (checked[i]) {
                                result.append(array[i]);
                            }
                        }
                        textView.setText(result);
                    }
                }).show();
    }

    //弹出对话框（显示图片）
    public static void promptImage(AlertDialog.Builder builder, String title, View view, Bitmap bitmap) {
        ((ImageView) view.findViewById(R.id.prompt_iv)).setImageBitmap(bitmap);
        // The view passed in must contain an ImageView with id prompt_iv; the bitmap is set on it
        // just above, before the dialog displays the view.
        builder.setTitle(title)
                .setView(view).show();
    }

    //弹出对话框（输入）
    //type：输入框类型
    @TargetApi(Build.VERSION_CODES.O)
    public static void promptInput(AlertDialog.Builder builder, final EditText edt, String title,
                                   View view, final TextView textView, int type) {
        // Only TEXT forces plain text input; INTEGER, DECIMAL or other values keep whatever input
        // type the EditText already has.
        if(type == TEXT) {
            edt.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        builder.setTitle(title)
                .setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is copied only on OK; there is no negative button, so
                        // dismissing the dialog leaves textView unchanged.
                        textView.setText(edt.getText());
                    }
                })
                .show();
    }

    //弹出选择日历对话框
    //textView: 被设定日期的TextView
    public static void promptCalender(final TextView textView, Context ac) {
        // The picker opens on today's date, taken from the device's default calendar.
        Calendar calendar = Calendar.getInstance();
        //实例化DatePickerDialog，设置好日期并返回给TextView
        new DatePickerDialog(ac, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // month从0开始计数
                String date = year + "-" + (month + 1) + "-" + dayOfMonth;
                // Parts are not zero-padded, so month index 0 and day 5 show as "-1-5" after the
                // year.
                textView.setText(date);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Absolute path of the file the camera was last asked to write in promptChooseImage; it is
     * static, so it outlives the dialog callback and keeps its old value if no camera app is
     * found.
     */
    public static String path;
    //图片文件路径
    private static Uri imgUri;

    /**
     * 选取图片来源对话框，可使用相册、文件列表或相机拍摄，弹出对话框
     **/
    public static void promptChooseImage(final AppCompatActivity ac, AlertDialog.Builder builder,
                                         final String[] items, final int type) {
        // The item order fixes the meaning of each index: 0 album, 1 file list, 2 camera, so items
        // must be listed in that order.
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // The album screen is opened with an empty string and 0, whatever type was
                        // passed in.
                        AlbumActivity.actionStart(ac, "", 0);
                        break;
                    case 1:
                        Log.v("zk", "ac = " + ac);
                        // Only the file-list branch forwards type.
                        ImgFileListActivity.actionStart(ac, type);
                        break;
                    case 2:
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        //判断一下是否有相机程序
                        if (intent.resolveActivity(ac.getPackageManager()) != null) {
                            // The file name is the current time in the format yyyyMMdd-HHmmss plus
                            // .png, so two shots taken in the same second get the same name.
                            File file = new File(FileUtil.getDiskFileDir(ac, Environment.DIRECTORY_PICTURES),
                                    new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(new Date()) + ".png");
                            path = file.getAbsolutePath();
                            // A content Uri from the file provider is handed to the camera instead
                            // of the raw path, so the camera app gets access to write the file.
                            imgUri = FileProviderUtil.getUriForFile(ac, file);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                            //启动相机程序
                            ac.startActivityForResult(intent, 1);
                        }
                        break;
                    default:
                        break;
                }
            }
        }).show();
    }

    /**
     * 读取图片，可使用相册或相机拍摄，弹出对话框
     **/
    public static Uri promptChooseImage(final AppCompatActivity ac, AlertDialog.Builder builder,
                                        final String[] items, final String fileName, final int whichIV) {
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:  //4.创建一个Intent,启动手机相册的活动
                        // Without the storage permission the dialog only asks for it, using
                        // request code 1, and the gallery does not open; the user has to choose
                        // again after granting.
                        if (ContextCompat.checkSelfPermission(ac, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            //5.请求WRITE_EXTERNAL_STORAGE权限,当前活动,危险权限名,
                            //第三个参数是请求到的授权结果代码,就是判断发送到哪里的，不能为负数
                            ActivityCompat.requestPermissions(ac, new String[]{Manifest.permission
                                    .WRITE_EXTERNAL_STORAGE}, 1);
                        } else {
                            //已经授权，跳转相册
                            Intent intent1 = new Intent(Intent.ACTION_GET_CONTENT);
                            // whichIV rides along in the intent extras; request code 2 marks the
                            // result as a gallery pick.
                            intent1.putExtra("whichIV", whichIV);
                            intent1.setType("image/*");
                            ac.startActivityForResult(intent1, 2);
                        }
                        break;
                    case 1:
                        // The target is a file named fileName in the app's external cache
                        // directory.
                        File file = new File(ac.getExternalCacheDir(), fileName);
                        try {
                            // Any old file is deleted and a fresh one created so the camera writes
                            // into an empty file; an IOException is only printed, and the camera
                            // still starts.
                            if (file.exists()) {
                                file.delete();
                            }
                            file.createNewFile();    //创建文件
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            imgUri = FileProvider.getUriForFile(ac,
                                    "com.person.legend.Souna.fileprovider", file);
                        } else {
                            imgUri = Uri.fromFile(file);    //获取文件对应的Uri
                        }

                        Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        //存储到文件的方式启动相机
                        intent2.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                        intent2.putExtra("whichIV", whichIV);
                        //启动相机活动，并将拍摄到的照片取出
                        ac.startActivityForResult(intent2, 3);
                        break;
                    default:
                        break;
                }
            }
        }).show();
        return imgUri;
    }

}
