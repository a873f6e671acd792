/*
 * Backs a sectioned album grid: items of type -1 are full-width pinned titles, and all other items
 * are image or video thumbnail cells. Thumbnails are decoded by BitmapWorkerTask instances only
 * while scrolling is idle. They are kept in a twelve-slot cache indexed by position modulo 12 and
 * drawn into whichever cell currently carries that position as its tag; any scroll movement
 * cancels pending tasks. The scroll listener maintains the half-open range [firstVisibleIndex,
 * lastVisibleIndex) that loadBitmap walks. In selection mode, checkbox changes update shared
 * counters and report a label to the listener.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.AlbumAudio;
import com.lanlavel.dpsmart.bean.CommonUtil;
import com.lanlavel.dpsmart.bean.LogUtil;
import com.lanlavel.dpsmart.interfaces.OnWidgetPropertyListener;
import com.lanlavel.dpsmart.lib.GlideRoundTransform;
import com.lanlavel.dpsmart.ui.CheckActivity;
import com.lanlavel.dpsmart.view.SquareRelativeLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GridRecyclerAdapter extends PinnedHeaderAdapter<RecyclerView.ViewHolder> {
    private List<AlbumAudio> mDataList;
    private LayoutInflater mInflater;
    private GridLayoutManager mManager;
    private OnWidgetPropertyListener mListener;
    private Context mContext;
    private int selectedNum = 0; // 已选数量
    private AlbumAudio mSingleSelected; // 单选时选中的条目
    /**
     * Selection mode: shows the checkboxes and stops a tap on the image from opening the item.
     */
    private boolean opt = false;
    private boolean isVideoSelected = false; // 视频是否被选中
    /**
     * True until the first onScrolled call, which performs the initial thumbnail load exactly
     * once.
     */
    private boolean isInit = true;
    /**
     * Twelve slots; a position uses slot position % 12, so every position congruent to it competes
     * for the same slot.
     */
    private Bitmap[] mBuffer; // 缓存区
    private int[] mBufferPos; // position held by each slot
    private RecyclerView mRv;
    /**
     * Rounding transform applied to every Glide load in this adapter.
     */
    private RequestOptions options = new RequestOptions();
    /**
     * Tasks started by loadBitmap that have not yet finished or been cancelled; each one removes
     * itself in onPostExecute.
     */
    private Set<BitmapWorkerTask> tasks; // 任务列表
    private boolean isPick;
    private int videoNum = 0; // 已选视频数量
    private int firstVisibleIndex = 1; // 第一项位置
    private int lastVisibleIndex = 1; // 最后一项位置
    private final int SCROLL_UP = 1;
    private final int SCROLL_DOWN = -1;
    /**
     * Only logged by loadBitmap; dy > 0 maps to SCROLL_DOWN, anything else to SCROLL_UP.
     */
    private int scrollDire = SCROLL_UP;

    public GridRecyclerAdapter(Context context, List<AlbumAudio> dataList, RecyclerView rv, OnWidgetPropertyListener onPropertyListener, GridLayoutManager manager) {
        mContext = context;
        mDataList = dataList;
        mInflater = LayoutInflater.from(context);
        mListener = onPropertyListener;
        mManager = manager;
        // The buffer length also caps the range of the initial load in onScrolled.
        mBuffer = new Bitmap[12];
        mBufferPos = new int[12];
        tasks = new HashSet<>();
        mRv = rv;
        options.transform(new GlideRoundTransform());
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0 is RecyclerView.SCROLL_STATE_IDLE: decode the visible range once scrolling
                // settles, and cancel queued work while dragging or flinging so positions that
                // have scrolled away are not decoded.
                if (newState == 0) {
                    loadBitmap();
                } else {
                    cancelAllTask();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isInit) {
                    // With fewer than 12 items the range runs to the end of the list; otherwise it
                    // ends just past the last visible cell.
                    if (getItemCount() < mBuffer.length) {
                        lastVisibleIndex = getItemCount();
                    } else {
                        lastVisibleIndex = mManager.findLastVisibleItemPosition() + 1;
                    }
                    loadBitmap();
                    isInit = false;
                }
                // Both bounds are refreshed on every scroll; the end bound is kept exclusive.
                if (dy > 0) {
                    scrollDire = SCROLL_DOWN;
                } else {
                    scrollDire = SCROLL_UP;
                }
                // Clamped at 0 because findFirstVisibleItemPosition returns
                // RecyclerView.NO_POSITION (-1) when nothing is laid out.
                firstVisibleIndex = Math.max(0, mManager.findFirstVisibleItemPosition());
                lastVisibleIndex = mManager.findLastVisibleItemPosition() + 1;
            }
        });
    }

    public void setIsPick(boolean isPick) {
        this.isPick = isPick;
    }

    /**
     * Cache hits are drawn straight into the tagged cell, and misses start a BitmapWorkerTask. The
     * positions come from the layout manager, so they must lie within mDataList.
     */
    private void loadBitmap() {
        LogUtil.d("scroll direction is" + scrollDire);
        LogUtil.d("load first:" + firstVisibleIndex +
                ",load end:" + lastVisibleIndex);
        for (int pos = firstVisibleIndex; pos < lastVisibleIndex; ++pos) {
            LogUtil.d("pos:" + pos);
            AlbumAudio albumAudio = mDataList.get(pos);
            // Titles have no thumbnail.
            if (albumAudio.getType() == -1) {
                continue;
            }
            String path = albumAudio.getPath();
            LogUtil.d("path:" + path);
            Bitmap bitmap = getBitmapFromMemoryCache(pos);
            if (bitmap == null) {
                BitmapWorkerTask task = new BitmapWorkerTask();
                tasks.add(task);
                // A multi-image entry (type 0, duration above 1) stores several paths separated by
                // commas, and only the part before the first comma is decoded, e.g. "a.jpg,b.jpg"
                // becomes "a.jpg".
                if (albumAudio.getType() == 0 && albumAudio.getDuration() > 1) {
                    path = path.substring(0,path.indexOf(","));
                }
                // Arguments travel as strings and are read back by index in doInBackground: path,
                // position, type, duration.
                task.execute(path, String.valueOf(pos),
                        String.valueOf(albumAudio.getType()),
                        String.valueOf(albumAudio.getDuration()));
            } else {
                // Cells are found by the position tag set in onBindViewHolder; null means that
                // position is not currently on screen.
                SquareRelativeLayout parent = (SquareRelativeLayout) mRv.findViewWithTag(pos);
                if (parent != null) {
                    // Child 0 of the cell layout is the thumbnail ImageView.
                    ImageView img = (ImageView) parent.getChildAt(0);
                    Glide.with(mContext).load(bitmap).apply(options).into(img);
                }
            }
        }
    }

    /**
     * Without a cached bitmap the placeholder is shown and the play and count badges are hidden
     * until the decoded thumbnail arrives.
     */
    private void setImageView(int pos, final ContentHolder content) {
        Bitmap bitmap = getBitmapFromMemoryCache(pos);
        AlbumAudio audio = mDataList.get(pos);
        if (bitmap == null) {
            // The no_image resource stands in for the thumbnail and is loaded at the end like a
            // cached bitmap.
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.no_image);
            content.mPlay.setVisibility(View.GONE);
            content.mMulti.setVisibility(View.GONE);
        } else {
            Glide.with(mContext).load(bitmap).apply(options).into(content.mImage);
            if (audio.getType() == 0) {  // 图片
                content.mPlay.setVisibility(View.GONE);
                // On an image, duration is the picture count shown as a badge, e.g. duration 3
                // shows "X3".
                if (audio.getDuration() > 1) {
                    content.mMulti.setVisibility(View.VISIBLE);
                    content.mMulti.setText("X" + audio.getDuration());
                } else {
                    content.mMulti.setVisibility(View.GONE);
                }
            } else { // 视频
                content.mPlay.setVisibility(View.VISIBLE);
                content.mMulti.setVisibility(View.GONE);
            }
        }
        Glide.with(mContext).load(bitmap).apply(options).into(content.mImage);
    }

    public void setOpt(boolean isOpt) {
        this.opt = isOpt;
        // Rebinding every row shows or hides the checkboxes, and the counters restart from zero.
        selectedNum = 0;
        videoNum = 0;
        isVideoSelected = false;
        notifyDataSetChanged();
    }

    public boolean isVideoSelected() {
        return isVideoSelected;
    }

    public void setmDataList(List<AlbumAudio> mDataList) {
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }

    public int getItemStdWidth(ViewGroup parent) {
        // A quarter of the parent's measured width, matching the four-span rows set up in
        // onAttachedToRecyclerView; it is 0 before the parent is measured.
        return parent.getMeasuredWidth() / 4;
    }

    public int getSelectedNum() {
        return selectedNum;
    }

    public AlbumAudio getSingleSelected() {
        return mSingleSelected;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Titles fill all four spans and cells take one, e.g. a title followed by five
                    // images lays out as a title row, then a row of 4, then a row of 1.
                    return getItemViewType(position) > -1 ? 1 : 4;
                }
            });
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is the item's type, so -1 gets the title layout and every other type gets
        // the thumbnail cell.
        if (viewType == -1) {
            View itemView = mInflater.inflate(R.layout.item_section_list_title, parent, false);
            return new TitleHolder(itemView);
        } else {
            View itemView = mInflater.inflate(R.layout.item_section_list_item, parent, false);
            return new ContentHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final AlbumAudio item = mDataList.get(position);
        if (getItemViewType(position) == -1) {
            ((TitleHolder) holder).mTextTitle.setText(mDataList.get(position).getTitle());
        } else {
            final ContentHolder content = (ContentHolder) holder;
            // The tag ties this recycled cell to its current position, and loadBitmap and
            // BitmapWorkerTask look cells up by it.
            content.mParent.setTag(position);
            setImageView(position, content);
            if (opt) {
                content.mSelect.setVisibility(View.VISIBLE);
            } else {
                content.mSelect.setVisibility(View.GONE);
                content.mSelect.setChecked(false);
            }
            // The listener is replaced on each bind and captures this bind's item.
            content.mSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.setSelect(isChecked);
                    if (isChecked) {
                        // Images count by their duration (the number of pictures) and videos count
                        // as one, e.g. checking a 3-picture item and a video gives selectedNum 4
                        // and videoNum 1.
                        if (item.getType() == 0) {
                            selectedNum += item.getDuration();
                        } else {
                            selectedNum++;
                            videoNum++;
                            isVideoSelected = videoNum > 0;
                        }
                    } else {
                        if (item.getType() == 0) {
                            selectedNum -= item.getDuration();
                        } else {
                            selectedNum--;
                            videoNum--;
                            isVideoSelected = videoNum > 0;
                        }
                    }
                    if (mListener != null) {
                        // The label reads "选择(4)" with four selected and plain "选择" at zero. The
                        // flag passed first is true only when exactly one non-video unit is
                        // selected.
                        String property = selectedNum > 0 ? "选择(" + selectedNum + ")" : "选择";
                        mListener.setProperty(!isVideoSelected && selectedNum == 1, property);
                    }
                    // Reads the item at the holder's current adapter position each time the total
                    // lands on exactly 1.
                    if (selectedNum == 1) {
                        mSingleSelected = mDataList.get(content.getAdapterPosition());
                    }
                }
            });
            content.mImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Outside selection mode a tap opens CheckActivity for this item; in selection
                    // mode the tap does nothing here.
                    if (!opt) {
                        content.mSelect.setVisibility(View.GONE);
                        content.mSelect.setChecked(false);
                        CheckActivity.actionStart(mContext, item);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item type doubles as the view type: -1 is a title, 0 an image, and anything else is
        // treated as video.
        return mDataList.get(position).getType();
    }

    @Override
    public boolean isPinnedPosition(int position) {
        // Titles are the positions reported as pinned headers.
        return getItemViewType(position) == -1;
    }

    private synchronized Bitmap getBitmapFromMemoryCache(int pos) {
        // A hit needs the slot's recorded position to equal pos, e.g. pos 25 uses slot 1 and
        // misses once pos 13 has overwritten that slot. The method is synchronized on the adapter,
        // the same lock doInBackground holds while writing.
        int slot = pos % mBuffer.length;
        return mBufferPos[slot] == pos ? mBuffer[slot] : null;
    }

    /**
     * pos must already be a slot index in 0..11; the caller reduces it with % mBuffer.length. The
     * bitmap being replaced is left to the garbage collector, since it may still be in use.
     */
    private synchronized void addBitmapToMemoryCache(int pos, Bitmap bitmap) {
        mBuffer[pos] = bitmap;
    }

    private void cancelAllTask() {
        if (tasks != null) {
            for (BitmapWorkerTask task : tasks) {
                // cancel(false) lets a decode already running finish, so its bitmap still reaches
                // the cache, but AsyncTask then skips onPostExecute. Clearing the set covers the
                // self-removal those tasks no longer perform.
                task.cancel(false);
            }
            tasks.clear();
        }
    }

    /**
     * Holds the text view of a section title row.
     */
    static class TitleHolder extends RecyclerView.ViewHolder {
        TextView mTextTitle;

        TitleHolder(View itemView) {
            super(itemView);
            mTextTitle = itemView.findViewById(R.id.item_calendar_list_title_text);
        }
    }

    /**
     * onPostExecute reaches the thumbnail, play icon and count badge as children 0, 1 and 2 of
     * mParent, so the item layout must keep that child order.
     */
    static class ContentHolder extends RecyclerView.ViewHolder {
        SquareRelativeLayout mParent;
        ImageView mImage;
        CheckBox mSelect;
        ImageView mPlay;
        TextView mMulti;

        ContentHolder(View itemView) {
            super(itemView);
            mParent = itemView.findViewById(R.id.item_section_rela_parent);
            mImage = itemView.findViewById(R.id.item_section_iv);
            mSelect = itemView.findViewById(R.id.item_section_select);
            mPlay = itemView.findViewById(R.id.item_section_iv_video);
            mMulti = itemView.findViewById(R.id.item_section_tv_multi);
        }
    }

    /**
     * Decodes one thumbnail on a background thread and stores it in the cache, then, back on the
     * main thread, draws it into the cell still tagged with its position.
     */
    private class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {
        private String number;
        private int position;
        private String resType;
        private String duration;

        /**
         * @param strings [0]: path
         *                [1]: position
         *                [2]: resType
         *                [3]: duration
         */
        @Override
        protected Bitmap doInBackground(String... strings) {
            // Kept in fields so that onPostExecute, which runs after this method, can read the
            // position, type and duration.
            number = strings[0];
            position = Integer.parseInt(strings[1]);
            resType = strings[2];
            duration = strings[3];
            Bitmap bitmap = loadBitmapByLocal(strings[0]);
            if (bitmap != null) {
                Log.d("DPSmart", "pos:" + strings[1] + ",path:" + number);
                // The bitmap and its position are written together under the adapter lock, so
                // getBitmapFromMemoryCache never sees one without the other.
                synchronized (GridRecyclerAdapter.this) {
                    addBitmapToMemoryCache(position % mBuffer.length, bitmap);
                    mBufferPos[position % mBuffer.length] = position;
                }
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // If the cell has been recycled for another position its tag no longer matches, so the
            // bitmap is only cached, not drawn.
            SquareRelativeLayout parent = (SquareRelativeLayout)(mRv.findViewWithTag(position));
            if (parent != null && bitmap != null) {
                ImageView image = (ImageView) parent.getChildAt(0);
                ImageView play = (ImageView) parent.getChildAt(1);
                TextView multi = (TextView) parent.getChildAt(2);
                Glide.with(mContext).load(bitmap).apply(options).into(image);
                if (resType.equals("0")) {
                    play.setVisibility(View.GONE);
                    // duration is compared as text: "1" hides the badge, and any other value, e.g.
                    // "3", shows "X3".
                    if (!duration.equals("1")) {
                        multi.setVisibility(View.VISIBLE);
                        multi.setText("X" + duration);
                    } else {
                        multi.setVisibility(View.GONE);
                    }
                } else {
                    play.setVisibility(View.VISIBLE);
                    multi.setVisibility(View.GONE);
                }
            }
            if (parent == null) {
                LogUtil.d("parent is null");
            }
            if (bitmap == null) {
                LogUtil.d("bitmap is null");
            }
            // The finished task leaves the shared set; this runs on the main thread, as
            // cancelAllTask does.
            tasks.remove(this);
        }

        private Bitmap loadBitmapByLocal(String path) {
            // Type "0" is decoded through CommonUtil.getCompressBitmap, and every other type goes
            // through CommonUtil.getVideoClip.
            if (resType.equals("0")) {
                return CommonUtil.getCompressBitmap(path);
            } else {
                return CommonUtil.getVideoClip(path);
            }
        }

        private Bitmap loadBitmapByNet(String url) throws IOException {
            Log.d("Test", "loading by net");
            URL downloadUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) downloadUrl.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(8000);
            connection.setDoInput(true);
            connection.connect();
            Log.d("GymPortable", "" + connection.getResponseCode());
            InputStream is = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            return bitmap;
        }
    }
}
