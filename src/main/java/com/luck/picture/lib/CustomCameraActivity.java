/*
 * Runs a full-screen camera that takes one JPEG, then switches to a doodle editor over that photo
 * and returns the edited image path to the caller. The camera is opened when the preview surface
 * is created and released when the surface is destroyed or the activity ends. A tap on the preview
 * or the shutter takes a picture whose rotation comes from an orientation listener. The picture
 * callback writes the file and sets path, while a handler checks path after 500 ms and once more
 * 500 ms later before swapping to the edit layout. In edit mode the user picks a pen colour and
 * one of three widths, undoes strokes and saves; a successful save finishes with RESULT_OK and the
 * path.
 */
package com.luck.picture.lib;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanlavel.dpsmart.adapter.ColorAdapter;
import com.lanlavel.dpsmart.bean.CommonUtil;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.view.DoodleView;
import com.luck.picture.lib.widget.PreviewSizeUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;

public class CustomCameraActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PictureCallback,
        OnItemClickListener, View.OnClickListener {

    SurfaceView surfaceView;
    DoodleView mDoodle;//手写板

    RelativeLayout rel_photo_graph;//拍照布局
    RelativeLayout rel_edit_picture;//编辑图片布局
    RelativeLayout rel_black;//灰色背景

    private ImageView iv_back;//返回按钮

    View v_x;//粗细显示
    View v_xx;
    View v_xxx;

    RelativeLayout rela_x;//细
    RelativeLayout rela_xx;//中
    RelativeLayout rela_xxx;//粗

    private ImageView doodle_iv_undo;//上一步
    private Button doodle_btn_send;//保存图片
    private ImageView imageButton;//拍照

    //返回时按键监听
    private boolean isPhoto = true;

    /**
     * Path of the current photo. It is set by onPictureTaken, set to null by a failed write or by
     * going back to capture, and replaced by the result of saveDoodle; the handler treats null as
     * "photo not ready".
     */
    private String path;

    /**
     * On KitKat only the translucent flag applies. On Lollipop and later both branches run, so the
     * flag is cleared again and the content is laid out behind a blue status bar instead.
     */
    private void initTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(getResources().getColor(R.color.blue));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_activity_camera);
        initTranslucentStatus();

        surfaceView = findViewById(R.id.surfaceView);
        mDoodle = findViewById(R.id.doodle_dv_edit);
        rel_photo_graph = findViewById(R.id.rel_photo_graph);
        rel_edit_picture = findViewById(R.id.rel_edit_picture);
        rel_black = findViewById(R.id.rel_black);
        iv_back = findViewById(R.id.iv_back);

        v_x = findViewById(R.id.doodle_v_size_x);
        v_xx = findViewById(R.id.doodle_v_size_xx);
        v_xxx = findViewById(R.id.doodle_v_size_xxx);

        rela_x = findViewById(R.id.doodle_rela_size_x);
        rela_xx = findViewById(R.id.doodle_rela_size_xx);
        rela_xxx = findViewById(R.id.doodle_rela_size_xxx);

        rel_frameLayout = findViewById(R.id.rel_frameLayout);
        doodle_iv_undo = findViewById(R.id.doodle_iv_undo);
        doodle_btn_send = findViewById(R.id.doodle_btn_send);
        imageButton = findViewById(R.id.imageButton);

        rel_frameLayout.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        rela_x.setOnClickListener(this);
        rela_xx.setOnClickListener(this);
        rela_xxx.setOnClickListener(this);
        doodle_iv_undo.setOnClickListener(this);
        doodle_btn_send.setOnClickListener(this);
        imageButton.setOnClickListener(this);
        rel_black.setOnClickListener(this);

        // Photos go straight into the public Pictures directory; the trailing separator lets
        // onPictureTaken append a file name directly.
        savePath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES)
                + File.separator;

        surfaceHolder = surfaceView.getHolder();
        // The camera's lifetime follows these surface callbacks: surfaceCreated opens it and
        // surfaceDestroyed releases it.
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        startOrientationChangeListener();

        // Width 8 matches the middle width button that initView highlights by default.
        mDoodle.setSize(8);
    }

    /**
     * JPEG rotation handed to the camera at capture; 90 is used until the listener first reports
     * an angle.
     */
    private int orientationDegrees = 90;//默认竖屏拍照

    private OrientationEventListener mOrEventListener;

    /**
     * 监听手机旋转的方向，以便拍照的时候旋转照片
     */
    private void startOrientationChangeListener() {
        mOrEventListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                // Maps the device angle to a JPEG rotation: 0–45 or 315 and up gives 90, 100 gives
                // 180, 180 gives 270 and 270 gives 0. ORIENTATION_UNKNOWN (-1, device lying flat)
                // matches no branch, so the previous value is kept.
                if (((rotation >= 0) && (rotation <= 45)) || (rotation >= 315)) {
                    orientationDegrees = 90;
                } else if ((rotation > 45) && (rotation < 135)) {
                    orientationDegrees = 180;
                } else if ((rotation >= 135) && (rotation <= 225)) {
                    orientationDegrees = 270;
                } else if ((rotation > 225) && (rotation < 315)) {
                    orientationDegrees = 0;
                }
            }
        };
        // The listener stays active until onDestroy disables it.
        mOrEventListener.enable();
    }

    /********************************************颜色选择*********************************************/
    private ColorAdapter adapter;
    /**
     * Order matches the adapter positions, because onItemClick indexes this array by the clicked
     * position.
     */
    private String[] colors = {"#3B83FF", "#32CD32", "#FF6767", "#FFD700", "#9400D3", "#97FFFF", "#000000"};

    @Override
    public void onItemClick(View view, int position) {
        //改变画笔粗体选择颜色
        int color = Color.parseColor(colors[position]);
        // All three width previews take the chosen colour, so they show the pen as it will draw.
        v_x.setBackgroundColor(color);
        v_xx.setBackgroundColor(color);
        v_xxx.setBackgroundColor(color);
        //设置画笔颜色
        mDoodle.setColor(colors[position]);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rel_frameLayout || id == R.id.imageButton) {
            // camera is null when the device has no camera feature, when opening failed, or after
            // the surface was destroyed.
            if (camera == null) return;
            if (parameters != null) {
                parameters.set("rotation", orientationDegrees);//切记一定要指定旋转角度
                // setParameters must run before takePicture so the JPEG uses the latest
                // orientationDegrees rather than the value from initCamera.
                camera.setParameters(parameters);
                Log.v("zk", "orientationDegrees:" + orientationDegrees);
            }
            // Only the JPEG callback is passed. onPictureTaken runs later, so path is not yet set
            // when this call returns.
            camera.takePicture(null, null, null, this);
            Message message = Message.obtain();
            message.what = 1;
            // Message 1 checks path after 500 ms. If the file is not written yet, message 2 checks
            // once more 500 ms later; after that nothing else switches the screen.
            myHandler.sendMessageDelayed(message, 500);
        } else if (id == R.id.iv_back) {
            // In capture mode back closes the activity; in edit mode it returns to the camera
            // layout.
            if (isPhoto) {
                finish();
            } else {
                isPhoto = true;
                // Clearing path makes the next capture's handler check wait for the new file
                // instead of seeing this one.
                path = null;
                rel_photo_graph.setVisibility(View.VISIBLE);
                rel_edit_picture.setVisibility(View.GONE);
                mDoodle.setVisibility(View.GONE);
                surfaceView.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.doodle_rela_size_x) {
            // Exactly one width frame is highlighted; the three buttons set the pen width to 4, 8
            // or 16.
            rela_x.setBackground(getResources().getDrawable(R.drawable.bound_select));
            rela_xx.setBackground(null);
            rela_xxx.setBackground(null);
            mDoodle.setSize(4);
        } else if (id == R.id.doodle_rela_size_xx) {
            rela_x.setBackground(null);
            rela_xx.setBackground(getResources().getDrawable(R.drawable.bound_select));
            rela_xxx.setBackground(null);
            mDoodle.setSize(8);
        } else if (id == R.id.doodle_rela_size_xxx) {
            rela_x.setBackground(null);
            rela_xx.setBackground(null);
            rela_xxx.setBackground(getResources().getDrawable(R.drawable.bound_select));
            mDoodle.setSize(16);
        } else if (id == R.id.doodle_iv_undo) {//返回上一步
            mDoodle.back();
        } else if (id == R.id.doodle_btn_send) {//保存
            // The grey overlay covers the screen while saving and is hidden again on failure so
            // the user can retry.
            rel_black.setVisibility(View.VISIBLE);
            boolean isSave = saveDoodle();
            if (isSave) {
                Intent intent = new Intent();
                // The caller reads the saved file from the "path" extra.
                intent.putExtra("path", path);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                rel_black.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 保存图片
     */
    private boolean saveDoodle() {
        // The doodle view gets the current photo path, and its return value replaces path; null
        // means nothing was saved.
        path = mDoodle.saveBitmap(mDoodle, path);
        return path != null;
    }

    //采集数据，显示预览图片
    private Camera camera;
    private SurfaceHolder surfaceHolder;
    private Parameters parameters;
    RelativeLayout rel_frameLayout;

    private String savePath;

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.v("zk", "surfaceCreated");
        this.surfaceHolder = holder;
        // The holder must exist before initCamera, because setPreviewDisplay binds the preview to
        // it.
        initCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.v("zk", "surfaceChanged");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.v("zk", "surfaceDestroyed");
        releaseCamera();
    }

    //初始化相机，调整一些相机数据
    private void initCamera() {
        //判断相机是否可用
        boolean isCamera = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
        // Without the camera feature, camera stays null and the shutter click returns early.
        if (!isCamera) {
            return;
        }
        // Opens camera id 0, the same id passed to getCameraDisplayOrientation below.
        camera = Camera.open(0);

        parameters = camera.getParameters();

        Camera.Size previewSizes = PreviewSizeUtil.getSupportSize(parameters.getSupportedPreviewSizes());
        List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
        // Takes the middle entry of the supported list: 5 sizes gives index (5-1)/2 = 2, 4 sizes
        // gives index 1.
        Camera.Size pictureSize = supportedPictureSizes.get((supportedPictureSizes.size() - 1) / 2);

        List<Integer> supportedPreviewFrameRates = parameters.getSupportedPreviewFrameRates();
        // Same middle-entry rule for the frame rate: 3 rates give index 1.
        Integer rates = supportedPreviewFrameRates.get((supportedPreviewFrameRates.size() - 1) / 2);

        parameters.setPreviewSize(previewSizes.width, previewSizes.height);
        parameters.setPictureSize(pictureSize.width, pictureSize.height);
        parameters.setPreviewFrameRate(rates);
        parameters.setPictureFormat(ImageFormat.JPEG);
        parameters.setJpegQuality(100);
        List<String> colorEffects = parameters.getSupportedColorEffects();
        Iterator<String> colorItor = colorEffects.iterator();

        while (colorItor.hasNext()) {
            String currentColor = colorItor.next();
            if (currentColor.equals(Parameters.EFFECT_SOLARIZE)) {
                break;
            }
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous focus is set only if the camera supports it; otherwise its default focus mode
        // stays.
        if (focusModes.contains(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        List<String> flashModes = parameters.getSupportedFlashModes();
        // null when the camera has no flash
        if (flashModes != null && flashModes.contains(Parameters.FLASH_MODE_AUTO)) {
            parameters.setFlashMode(Parameters.FLASH_MODE_AUTO);
        }

        int displayOrientation = PreviewSizeUtil.getCameraDisplayOrientation(this, 0);
        // Rotates only the on-screen preview; the saved JPEG's rotation is set separately at
        // capture.
        camera.setDisplayOrientation(displayOrientation);
        int mOrientation = getResources().getConfiguration().orientation;
        try {
            camera.setPreviewDisplay(surfaceHolder);
        } catch (IOException e) {
            // If the preview cannot attach to the surface, the camera is released and left null,
            // so the shutter does nothing.
            releaseCamera();
            return;
        }
        // The parameters object is kept in the field and reused by onClick to add the rotation.
        camera.setParameters(parameters);
        camera.startPreview();
    }

    /**
     * The null check lets both surfaceDestroyed and onDestroy call this without releasing twice.
     */
    private void releaseCamera() {
        if (camera != null) {
            // Clearing the preview callback before stopping keeps frames from arriving after
            // release.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPictureTaken(final byte[] data, Camera camera) {
        // path is assigned before the write. A failed write sets path back to null, so the
        // handler stays on the camera layout.
        path = savePath + "XiuMF_" + System.currentTimeMillis() + ".jpg";
        Log.v("zk", "path = " + path);
        File file = new File(path);
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            outputStream.write(data);
        } catch (IOException e) {
            e.printStackTrace();
            path = null;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The camera stops its preview after taking a picture; restarting keeps it live for a
        // return to capture mode.
        camera.startPreview();
    }

    private Handler myHandler = new Handler() {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The file may not be written yet, so one retry is queued as message 2.
                    if (path == null) {
                        Message message = Message.obtain();
                        message.what = 2;
                        myHandler.sendMessageDelayed(message, 500);
                    } else {
                        isPhoto = false;
                        Log.v("zk", "path= " + path);
                        surfaceView.setVisibility(View.GONE);
                        rel_photo_graph.setVisibility(View.GONE);
                        rel_edit_picture.setVisibility(View.VISIBLE);
                        mDoodle.setVisibility(View.VISIBLE);
                        initView();
                    }
                    break;
                case 2:
                    // Last check: if path is still null the capture layout stays, and the user can
                    // tap again.
                    if (path != null) {
                        isPhoto = false;
                        rel_photo_graph.setVisibility(View.GONE);
                        mDoodle.setVisibility(View.VISIBLE);
                        surfaceView.setVisibility(View.GONE);
                        rel_edit_picture.setVisibility(View.VISIBLE);
                        initView();
                    }
                    break;
            }
        }
    };

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void initView() {
        //默认的
        rela_xx.setBackground(getResources().getDrawable(R.drawable.bound_select));

        // Remembers whether this is the first entry to edit mode, before the adapter field is
        // replaced.
        boolean firstInit = adapter == null;
        adapter = new ColorAdapter(this, colors);
        adapter.setListener(this);
        // The doodle view receives the photo so it can draw over it.
        mDoodle.setPath(path);

        RecyclerView rv_color = (RecyclerView) findViewById(R.id.doodle_rv_color);
        rv_color.setAdapter(adapter);
        rv_color.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Added only once, because each call would add another decoration and the offsets would
        // stack. It reads the adapter field, so it always sees the current adapter.
        if (firstInit) rv_color.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                int itemCount = adapter.getItemCount();
                int childLayoutPosition = parent.getChildAdapterPosition(view);
                outRect.left = 0;
                outRect.top = CommonUtil.dip2px(CustomCameraActivity.this, 5);
                outRect.bottom = 0;
                // Each swatch gets a 5 dp top gap and a 5 dp right gap, except the last one, which
                // gets no right gap so the row ends flush.
                if (childLayoutPosition == itemCount - 1) {
                    outRect.right = 0;
                } else {
                    outRect.right = CommonUtil.dip2px(CustomCameraActivity.this, 5);
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseCamera();
        // Stops orientation updates together with the camera release.
        mOrEventListener.disable();
    }
}
