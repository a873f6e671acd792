/*
 * Shows a full-screen, swipeable viewer over the album list held by ConnectionManager, opening on
 * the entry whose URL came in the launching intent. initView builds one PhotoView page per entry
 * and loads each with Glide. The page listener keeps url, number, photoId and bitmap pointing at
 * the visible page, and every toolbar action reads those fields. Deletion posts the current
 * photoId, and the reply goes through myHandler, which toasts the message and, on success, removes
 * the entry at number. bitmap is written from a background download thread, which is why it is
 * volatile.
 */
package com.lanlavel.dpsmart.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.GuidePagerAdapter;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.SelectUserAlbumListBean;
import com.lanlavel.dpsmart.fragment.PhotoFragment;
import com.lanlavel.dpsmart.lib.ToastUtils;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.HttpCallback;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class DisPlayAlbumActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Starts as the URL from the intent and is overwritten per page during initView. After that it
     * tracks the visible page's URL, and returnBitMap compares against it to discard downloads for
     * other pages.
     */
    private String url;
    private SharedPreferences sp;
    private ImageView iv_back;
    private ViewPager viewPager;
    private String date;
    private TextView tvNum;
    private String token;
    private GuidePagerAdapter adapter;
    /**
     * Index of the visible page in urlList. onCreate seeds it from the intent URL, the scroll
     * listener updates it, and the delete handler removes this index.
     */
    private int number = 0;
    private int page = R.layout.fragment_img;
    private RequestOptions options;
    private List<View> views;
    private PhotoView mPhotoView;
    private ArrayList<SelectUserAlbumListBean> urlList;
    private RelativeLayout rel_edit, rel_delete, rel_share,rel_create,rel_more;
    private LinearLayout lin_bottom;
    private String photoId;
    private String storeId;
    private String storeName;
    private String videoChannelName;
    /**
     * Decoded picture of the visible page, used by edit and share; it is null until the download
     * thread stores it.
     */
    private volatile Bitmap bitmap;
    /**
     * One Intent reused by the edit and create actions, so extras added by an earlier click are
     * still on it when the other action launches.
     */
    Intent intent = new Intent();
    /**
     * True while the bottom toolbar is shown; each tap on a photo flips it.
     */
    private boolean display = true;
    private Toast mToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_display_album);
        sp = getSharedPreferences("device", Context.MODE_PRIVATE);
        Intent intent = getIntent();
        // The launching intent must carry extras with a non-null "url", since getExtras() gives
        // null without extras and url is compared with equals below.
        url = intent.getExtras().getString("url");
        date = intent.getExtras().getString("date");
        storeId=intent.getExtras().getString("storeId");
        storeName=intent.getExtras().getString("storeName");
        videoChannelName=intent.getExtras().getString("videoChannelName");
        token = sp.getString("token", "");
        urlList = ConnectionManager.getInstance().getAlbumList();
        // Keeps the last index whose URL matches; if none matches, number stays 0 and the viewer
        // opens on the first picture. For example, with URLs [a, b, a] and an incoming a, number
        // ends at 2.
        if (urlList != null) {
            for (int i = 0; i < urlList.size(); i++) {
                if (url.equals(urlList.get(i).getUrl())) {
                    number = i;
                }
            }
        }
        initView();
    }

    private void initView() {
        options = new RequestOptions();
        iv_back = findViewById(R.id.iv_back);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tvNum = (TextView) findViewById(R.id.tv_num);
        lin_bottom = findViewById(R.id.lin_bottom);
        rel_share = findViewById(R.id.rel_share);
        rel_edit = findViewById(R.id.rel_edit);//编辑
        rel_delete = findViewById(R.id.rel_delete);
        rel_create = findViewById(R.id.rel_create);
        rel_more = findViewById(R.id.rel_more);
        rel_share.setOnClickListener(this);
        rel_edit.setOnClickListener(this);
        rel_delete.setOnClickListener(this);
        rel_create.setOnClickListener(this);
        rel_more.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        views = new ArrayList<>();
        // Builds every page up front, so each picture is requested from Glide when the activity
        // opens rather than when its page is reached.
        for (int i = 0; i < urlList.size(); i++) {
            LayoutInflater inflater = LayoutInflater.from(this);
            final View view = inflater.inflate(page, null);
            // Reuses the url field as the loop variable; the scroll listener resets it to the
            // visible page's URL once paging starts.
            url = urlList.get(i).getUrl();
            mPhotoView = (PhotoView) view.findViewById(R.id.photoview);
            mPhotoView.setScaleType(ImageView.ScaleType.CENTER);
            // Returning true consumes the long click so it goes no further.
            mPhotoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            mPhotoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    if (display) {
                        lin_bottom.setVisibility(View.GONE);
                        display = false;
                    } else {
                        lin_bottom.setVisibility(View.VISIBLE);
                        display = true;
                    }
                }
            });
            // options is one shared RequestOptions, so the FitCenter transform is applied to the
            // same object on every pass.
            options.transform(new FitCenter());
            Glide.with(this).load(url).apply(options).into(mPhotoView);
            views.add(view);
        }
        adapter = new GuidePagerAdapter(views);
        viewPager.setAdapter(adapter);
        //监听图片
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                url = urlList.get(position).getUrl();
                number = position;
                tvNum.setText(String.valueOf(position + 1) + "/" + urlList.size());
                // returnBitMap clears bitmap and returns the field right after starting its
                // thread, which is null unless the thread has already finished. The picture is
                // normally stored later by the thread's own write.
                bitmap = returnBitMap(urlList.get(position).getUrl());
                photoId = urlList.get(position).getId();
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Jumping to number triggers the scroll callback, which fills url, photoId and bitmap for
        // the starting page.
        viewPager.setCurrentItem(number);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rel_edit://点击编辑图片
                // The file name is the current time in milliseconds, so each edit writes a new PNG
                // in the same folder.
                String imgPath = "/mnt/sdcard/lanlavel/" + System.currentTimeMillis() + ".png";
                File currentFile = new File(imgPath);
                if (!currentFile.exists()) {
                    // mkdir creates only the last folder level and does nothing if that folder
                    // already exists.
                    currentFile.getParentFile().mkdir();
                }
                // If the current page's download has not finished, bitmap is null and the click
                // does nothing.
                if (bitmap != null) {
                    // The PNG is written synchronously on the UI thread before the editor starts,
                    // so the editor finds the file at path.
                    savePicByPNG(bitmap, currentFile);
                    Bundle b = new Bundle();
                    b.putString("path", imgPath);
                    b.putInt("type", 0);
                    b.putBoolean("share", false);
                    b.putString("to", "");
                    intent.setClass(DisPlayAlbumActivity.this, NewDoodleActivity.class);
                    intent.putExtras(b);
                    startActivity(intent);
                }
                break;
            case R.id.rel_delete://删除图片
                showDialog();
                break;
            case R.id.rel_share://分享图片
                // shareSingleImage handles a null bitmap itself by showing a toast and returning.
                shareSingleImage(bitmap);
                break;
            case R.id.rel_create:
                intent.setClass(this,CreateEventActivity.class);
                intent.putExtra("token",token);
                intent.putExtra("type",1);
                intent.putExtra("storeId",storeId);
                intent.putExtra("storeName",storeName);
                intent.putExtra("url",url);
                startActivity(intent);
                break;
        }
    }

    /**
     * Writes bitmap as PNG, which is lossless, so the quality value 100 has no effect. Errors are
     * only printed, so the caller cannot tell whether the file was written.
     */
    public void savePicByPNG(Bitmap bitmap, File currentFile) {
        try {
            FileOutputStream fos = new FileOutputStream(currentFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void showDialog() {
        final Dialog dialog = new Dialog(DisPlayAlbumActivity.this, R.style.popupDialog);
        dialog.setContentView(R.layout.dialog_main_delete);
        // Only the two buttons close the dialog; touching outside it does not.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Button main_dialog_exit_btn_ok = (Button) dialog.findViewById(R.id.mian_dialog_exit_btn_ok);
        Button main_dialog_exit_btn_cancel = (Button) dialog.findViewById(R.id.mian_dialog_exit_btn_cancel);
        main_dialog_exit_btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                deleteImage();
            }
        });

        main_dialog_exit_btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    //删除图片
    private void deleteImage() {
        // Sends the token from the "device" preferences and the photoId of the visible page.
        // onFailure has an empty body, so a network error shows the user no message.
        HttpUtils.with(this).url("http://video.host.example:8080/a/sys/userFootprint/api/deleteUserAlbum")
                .param("token", token)
                .param("id", photoId)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String data) {
                        Gson gson = new Gson();
                        HomeNewBean homeNewBean = gson.fromJson(data, ConnectionManager.getInstance().type(HomeNewBean.class, String.class));
                        // errcode "0" becomes message 2 and any other code becomes message 1. Both
                        // carry errmsg for the toast.
                        if (homeNewBean.getErrcode().equals("0")) {
                            //成功
                            Message message = Message.obtain();
                            message.what = 2;
                            message.obj = homeNewBean.getErrmsg();
                            // Routing through myHandler runs the toast and the list change on the
                            // thread that created the handler.
                            myHandler.sendMessageDelayed(message, 0);
                        } else {
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = homeNewBean.getErrmsg();
                            myHandler.sendMessageDelayed(message, 0);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {

                    }
                });


    }

    /**
     * Fragment-based pager. When number is positive, it replaces the index of the first getItem
     * call and is then set to -1, so later calls use their own index. For example, with number 3,
     * getItem(0) returns the fragment for entry 3.
     */
    class AlbumPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<SelectUserAlbumListBean> urlList;
        private FragmentManager mFragmentManager;
        private int number;

        public AlbumPagerAdapter(FragmentManager fm, ArrayList<SelectUserAlbumListBean> urlList) {
            super(fm);
            mFragmentManager = fm;
            this.urlList = urlList;
        }

        public void setList(ArrayList<SelectUserAlbumListBean> list) {
            this.urlList = list;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int i) {
            if (number > 0) {
                i = number;
                number = -1;
            }
            return PhotoFragment.newInstance(urlList.get(i).getUrl());

        }

        @Override
        public int getCount() {
            return urlList.size();
        }
    }

    /**
     * Created as a field of the activity, so its messages run on the activity's main thread; what
     * 1 means failure and what 2 means success.
     */
    private Handler myHandler = new Handler() {
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://失败
                    String errmsg = (String) msg.obj;
                    toast(errmsg);
                    break;
                case 2://成功
                    String resultMsg = (String) msg.obj;
                    toast(resultMsg);
                    // Deletes the page whose index the scroll listener last stored before the
                    // reply arrived.
                    deleteCurrentImage(number);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Removes the same index from urlList and views so the two lists stay aligned. removeAllViews
     * detaches the pages from the ViewPager before the adapter gets the shortened list.
     */
    public void deleteCurrentImage(int number) {
        urlList.remove(number);
        viewPager.removeAllViews();
        views.remove(number);
        adapter.setList(views);
    }

    /**
     * Reuses a single Toast so a new message replaces the text on screen instead of queueing
     * behind the previous one.
     */
    private void toast(String hint) {
        if (mToast == null) {
            mToast = Toast.makeText(DisPlayAlbumActivity.this, hint, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(hint);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    public void shareSingleImage(Bitmap bitmap) {
        Log.v("zk", "11111");
        if (bitmap == null) {
            ToastUtils.showToast(this, "找不到您要分享的图片文件");
            return;
        }
        // insertImage stores the bitmap in the shared image collection and returns its content URI
        // as a string. The send intent then carries that URI as EXTRA_STREAM.
        String str = MediaStore.Images.Media.insertImage(DisPlayAlbumActivity.this.getContentResolver(), bitmap, null, null);
        Log.v("zk", "22222");
        Uri imageUri = Uri.parse(str);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        intent.setType("image/*");
        startActivity(Intent.createChooser(intent, "分享到"));
        Log.v("zk", "33333");
    }

    /**
     * Starts a download of urls and returns at once, giving back whatever the field holds when
     * start() returns.
     */
    public Bitmap returnBitMap(final String urls) {
        bitmap = null; // until this page's picture has come, edit and share have none
        new Thread(new Runnable() {

            @Override
            public void run() {
                URL url = null;
                try {
                    url = new URL(urls);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    Bitmap page = BitmapFactory.decodeStream(is);
                    // Comparing with the activity's current url keeps a slow download for an
                    // earlier page from replacing the visible page's picture.
                    if (urls.equals(DisPlayAlbumActivity.this.url)) bitmap = page; // a page left since keeps none
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        return bitmap;
    }
}
