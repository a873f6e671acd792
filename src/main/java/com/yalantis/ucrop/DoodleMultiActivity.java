/*
 * Shows one or more images whose paths arrive as a string list in the intent, and lets the user
 * draw over any of them and return the results. Each path is wrapped in a CutInfo, and
 * currentIndex ties the gallery selection to the image that edit, done and send act on. Edit hands
 * that image's latest path to the DoodleView and shows the drawing controls. Done saves the
 * drawing and points the CutInfo at the new file. Send returns the whole CutInfo list as the
 * activity result.
 */
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yalantis.ucrop.model.CutInfo;
import com.lanlavel.dpsmart.view.DoodleView;
import com.yalantis.ucrop.view.IMGColorGroup;
import com.yalantis.ucrop.view.IMGColorRadio;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class DoodleMultiActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Bit flags meant to be combined with OR, so ALL is SCALE (1) | ROTATE (2) = 3.
     */
    @IntDef({NONE, SCALE, ROTATE, ALL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface GestureTypes {
    }

    /**
     * 不允许手势
     */
    public static final int NONE = 0;

    /**
     * 允许手势缩放
     */
    public static final int SCALE = 1 << 0;

    /**
     * 允许手势旋转
     */
    public static final int ROTATE = 1 << 1;

    /**
     * 允许手势：缩放、旋转
     */
    public static final int ALL = SCALE | ROTATE;
    Context context;
    TextView done, send, cancel, edit;
    LinearLayout bottomMenu, colorLayout;
    FrameLayout topMenu;

    IMGColorRadio red;
    RecyclerView imgGrallery;
    IMGColorGroup colorGroup;
    DoodleView doodleView;
    ImageView imageView;
    ImageButton undo;
    /**
     * Index into cutInfos of the image on screen. It starts at 0 to match the first image loaded,
     * changes on gallery taps, and is read by edit and done.
     */
    private int currentIndex = 0;
    /**
     * Holds one entry per incoming path, in the same order, so index i here matches index i in
     * list.
     */
    private List<CutInfo> cutInfos;
    PicturePhotoGalleryAdapter adapter;
     private ArrayList<String> list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ucrop_activity_graffity);
        list = getIntent().getStringArrayListExtra("com.yalantis.ucrop.cuts");
        context = this;
        // With no paths the views and listeners are never set up, so no button does anything.
        if (list == null || list.size() == 0) return;
        initTranslucentStatus();
        initView();

        initListenter();


    }

    /**
     * 设置状态栏透明化处理
     */
    private void initTranslucentStatus() {
        // On KitKat only the translucent flag applies; from Lollipop on it is cleared again and
        // the layout is drawn behind a transparent status bar instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private void initView() {
        imgGrallery = findViewById(R.id.image_gallery);
        colorGroup = findViewById(R.id.cg_colors);
        doodleView = findViewById(R.id.doodle);
        undo = findViewById(R.id.btn_undo);
        cancel = findViewById(R.id.tv_cancel);
        done = findViewById(R.id.tv_done);
        imageView = findViewById(R.id.image_view);
        colorLayout = findViewById(R.id.layout_op_sub);
        topMenu = findViewById(R.id.top_menu);
        bottomMenu = findViewById(R.id.bottom_menu);
        edit = findViewById(R.id.tv_edit);
        red = findViewById(R.id.cr_red);
        send = findViewById(R.id.tv_send);

        cutInfos = new ArrayList<>();
        for (String path : list) {
            CutInfo info = new CutInfo(path,false);
            cutInfos.add(info);
        }
        Glide.with(context).load(list.get(0)).into(imageView);
        // With a single image the gallery is hidden and adapter stays null, which is why done
        // checks list size before using it.
        if (list.size() < 2) {
            imgGrallery.setVisibility(View.INVISIBLE);
        }else{
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            adapter = new PicturePhotoGalleryAdapter(this, cutInfos);
            adapter.setOnClickListener(new PicturePhotoGalleryAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // An image that has already been drawn on is shown from its saved output
                    // rather than its original file.
                    String path = cutInfos.get(position).isCut()?cutInfos.get(position).getCutPath():cutInfos.get(position).getPath();
                    Glide.with(context).load(path).into(imageView);
                    currentIndex = position;

                }
            });

            imgGrallery.setLayoutManager(layoutManager);
            imgGrallery.setAdapter(adapter);
        }
    }



    /**
     * Editing always starts from the current image's newest file, so drawings can be layered over
     * earlier saves.
     */
    private void startDoole() {
        CutInfo info = cutInfos.get(currentIndex);
        String path = info.isCut()?info.getCutPath():info.getPath();
        doodleView.setPath(path);
        topMenu.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
        colorLayout.setVisibility(View.VISIBLE);
        bottomMenu.setVisibility(View.GONE);
        // Resets the color choice to red each time editing begins.
        red.setChecked(true);
        doodleView.setVisibility(View.VISIBLE);
    }

    /**
     * Only swaps visibility back; it is shared by cancel and done.
     */
    private void stopDoole() {
        imageView.setVisibility(View.VISIBLE);
        colorLayout.setVisibility(View.GONE);
        bottomMenu.setVisibility(View.VISIBLE);
        topMenu.setVisibility(View.GONE);
        doodleView.setVisibility(View.GONE);
    }

    private void initListenter() {
        undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doodleView.back();
            }
        });
        colorGroup.setOnCheckedChangeListener(this);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomMenu.getVisibility() == View.VISIBLE) {
                    bottomMenu.setVisibility(View.GONE);
                } else {
                    bottomMenu.setVisibility(View.VISIBLE);
                }
            }
        });
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startDoole();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopDoole();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CutInfo info = cutInfos.get(currentIndex);
                // The drawing is saved against the entry's path, which after an earlier save is
                // already the previous output.
                String outPutPath = doodleView.saveBitmap(info.getPath());
               // An empty or null result counts as a failed save: the entry is left unchanged, but
               // doodle mode still closes below.
               if (!TextUtils.isEmpty(outPutPath))  {
                   info.setCutPath(outPutPath);
                   // Setting both paths to the output keeps the gallery and the next edit pointing
                   // at the newest file.
                   info.setPath(outPutPath);
                   info.setCut(true);
                   cutInfos.set(currentIndex,info);
                   // The adapter exists only when two or more images were passed in.
                   if (list.size()>1){
                       adapter.bindData(cutInfos);
                   }
                   Glide.with(context).load(outPutPath).into(imageView);
               }
               stopDoole();
            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cutInfos is an ArrayList, which is Serializable, so the cast holds; edited and
                // untouched entries are both returned in input order.
                setResult(RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUriList", (Serializable) cutInfos));
                closeActivity();
            }
        });
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId is ignored; the color is read from the group itself.
        doodleView.setColor(colorGroup.getCheckColor());
    }


    protected void closeActivity() {
        finish();
        // Runs after finish so the closing animation replaces the default exit transition.
        overridePendingTransition(0, R.anim.ucrop_close);
    }
}
