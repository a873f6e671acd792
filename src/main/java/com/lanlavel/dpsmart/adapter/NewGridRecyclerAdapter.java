/*
 * Binds a grid of album entries where rows of type -1 are full-width pinned titles and every other
 * row is a square thumbnail cell with a checkbox, a play icon and a count label. Thumbnails load
 * only while the list is idle: the scroll listener tracks a half-open range of visible positions,
 * and loadBitmap walks it. Entries without a url go to BitmapWorkerTask for local decoding, and
 * the rest go straight to Glide. Decoded bitmaps land in a twelve-slot array that setImageView
 * reads on each bind, and cells are found again through the Integer position tag set on their
 * parent layout. Selection mode, switched by setOpt, shows checkboxes and keeps a set of checked
 * entries and counters that are reported to the OnWidgetPropertyListener.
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
import com.lanlavel.dpsmart.bean.CommonUtil;
import com.lanlavel.dpsmart.bean.LogUtil;
import com.lanlavel.dpsmart.entity.SelectUserAlbumListBean;
import com.lanlavel.dpsmart.interfaces.OnWidgetPropertyListener;
import com.lanlavel.dpsmart.lib.GlideRoundTransform;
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

public class NewGridRecyclerAdapter extends PinnedHeaderAdapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<SelectUserAlbumListBean> mDataList;
    private OnWidgetPropertyListener mListener;
    /**
     * Counts checked entries whose type is not "1"; it drives the listener text and when
     * mSingleSelected is assigned.
     */
    private int selectedNum = 0;
    private boolean opt = false;
    private boolean isVideoSelected = false;
    private SelectUserAlbumListBean mSingleSelected;
    private GridLayoutManager mManager;
    private com.lanlavel.dpsmart.interfaces.OnItemClickListener mOnItemClickListener;
    private boolean isInit = true;
    /**
     * Position p uses slot p % 12, so positions 1, 13 and 25 share slot 1, and the slot holds
     * whichever of them was decoded last.
     */
    private Bitmap[] mBuffer;//图片缓冲
    /**
     * Holds tasks started by loadBitmap that have not finished; cancelAllTask cancels and empties
     * it whenever scrolling starts.
     */
    private Set<BitmapWorkerTask> tasks;
    /**
     * Restores checkbox state on rebind, since holders are reused across positions, and lets
     * setOpt reset the select flag of each checked bean.
     */
    private Set<SelectUserAlbumListBean> mCheckedItems = new HashSet<>();
    /**
     * Moves in step with selectedNum: both change only together in the checkbox callback, and
     * setOpt zeroes both.
     */
    private int videoNum = 0;
    private final int SCROLL_UP = 1;
    private final int SCROLL_DOWN = -1;
    /**
     * Only read by the log line in loadBitmap.
     */
    private int scrollDire = SCROLL_UP;
    /**
     * loadBitmap walks the half-open range [firstVisibleIndex, lastVisibleIndex).
     * Both ends are taken from the layout manager on every scroll callback.
     */
    private int firstVisibleIndex = 0;
    private int lastVisibleIndex = 1;
    private boolean isPick;
    private RequestOptions options = new RequestOptions();

    private RecyclerView mRv;

    public NewGridRecyclerAdapter(
            Context context, List<SelectUserAlbumListBean> list, RecyclerView rv, OnWidgetPropertyListener listener, GridLayoutManager manager) {
        this.mContext = context;
        this.mDataList = list;
        this.mInflater = LayoutInflater.from(context);
        this.mListener = listener;
        this.mManager = manager;
        // The array length of 12 fixes the slot count; on first load onScrolled also compares the
        // item count against this length.
        this.mBuffer = new Bitmap[12];
        this.tasks = new HashSet<>();
        this.mRv = rv;
        // Every Glide load in this adapter applies these options, so all thumbnails get the
        // GlideRoundTransform.
        options.transform(new GlideRoundTransform());
        //滚动监听
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Decoding runs only once scrolling stops. Any other state cancels the pending
                // tasks, and the next idle state loads whatever range is current at that moment.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadBitmap();
                } else {
                    cancelAllTask();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // RecyclerView also calls onScrolled with dy 0 after a layout, so this first-load
                // branch runs once after the initial layout. For example, with 8 items the range
                // end becomes 8 and positions 0 to 7 are loaded.
                if (isInit) {
                    //鉴于页面不足12项时，缓冲数组中会有空的bitmap值，故增加此步骤。
                    if (getItemCount() < mBuffer.length)
                        lastVisibleIndex = getItemCount();
                    else
                        lastVisibleIndex = Math.min(mManager.findLastVisibleItemPosition() + 1, getItemCount());
                    loadBitmap();
                    isInit = false;
                }
                // A positive dy (content moving toward later positions) stores SCROLL_DOWN; zero
                // or negative stores SCROLL_UP.
                if (dy > 0) {
                    scrollDire = SCROLL_DOWN;
                } else {
                    scrollDire = SCROLL_UP;
                }
                // findFirstVisibleItemPosition returns -1 when nothing is laid out, hence the
                // clamp to 0. The end adds 1 to make the range half-open and is capped at the item
                // count; for example, last visible 19 with 20 items gives end 20.
                firstVisibleIndex = Math.max(mManager.findFirstVisibleItemPosition(), 0);
                lastVisibleIndex = Math.min(mManager.findLastVisibleItemPosition() + 1, getItemCount());
            }
        });
    }

    public void setIsPick(boolean pick) {
        isPick = pick;
    }

    public void addItem(List<SelectUserAlbumListBean> li) {
        // Appends without any notify call, so the caller must notify the adapter before the new
        // rows are laid out.
        mDataList.addAll(li);
    }

    public void setOnItemClickListener(com.lanlavel.dpsmart.interfaces.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Every index in the range must be below mDataList.size(), or get(i) throws. Items with a url
     * are drawn by Glide into the view tagged with that position; if no view has that tag,
     * nothing is loaded for that position.
     */
    private void loadBitmap() {
        LogUtil.d("scroll direction is" + scrollDire);
        LogUtil.d("load first:" + firstVisibleIndex + ",load end:" + lastVisibleIndex);
        for (int i = firstVisibleIndex; i < lastVisibleIndex; ++i) {
            LogUtil.d("pos:" + i);
            SelectUserAlbumListBean bean = mDataList.get(i);
            final String path = bean.getUrl();
            LogUtil.d("path:" + path);
            if (path == null) {
                // Arguments go in the order path, position, type, duration, and doInBackground
                // reads them back by these indexes.
                BitmapWorkerTask task = new BitmapWorkerTask();
                tasks.add(task);
                task.execute(path, String.valueOf(i), String.valueOf(bean.getType()), null);
            } else {

                //通过Glide加载缓存图片
                SquareRelativeLayout parent = mRv.findViewWithTag(i);
                if (parent != null) {
                    // Child 0 of the cell layout is the thumbnail ImageView, the same child order
                    // BitmapWorkerTask relies on.
                    ImageView image = (ImageView) parent.getChildAt(0);
                    Glide.with(mContext)
                            .load(path)
                            .apply(options)
                            .into(image);

                }
            }
        }
    }

    /**
     * Reads slot position % 12. With a bitmap there, it also shows the play icon (hidden for type
     * "1") and hides the count label. Without one, it decodes the no_image resource as a
     * placeholder. In both cases the bitmap is then loaded into the thumbnail through Glide.
     */
    private void setImageView(int position, ContentHolder holder) {
        Bitmap cache = getBitmapFromMemoryCache(position);
        SelectUserAlbumListBean userAlbum = mDataList.get(position);
        if (cache != null) {
            Glide.with(mContext).load(cache)
                    .apply(options)
                    .into(holder.mImage);
            if (userAlbum.getType().equals("1")) {
                holder.mPlay.setVisibility(View.GONE);
                holder.mMulti.setVisibility(View.GONE);
            } else {
                holder.mPlay.setVisibility(View.VISIBLE);
                holder.mMulti.setVisibility(View.GONE);
            }
        } else {
            cache = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.no_image);
        }
        Glide.with(mContext).load(cache)
                .apply(options)
                .into(holder.mImage);
    }

    /**
     * Switching selection mode resets all counters, unselects the checked beans and rebinds every
     * row. mSingleSelected is left as it is.
     */
    public void setOpt(boolean b) {
        this.opt = b;
        selectedNum = 0;
        videoNum = 0;
        isVideoSelected = false;
        for (SelectUserAlbumListBean checked : mCheckedItems)
            checked.setSelect(false);
        mCheckedItems.clear();
        notifyDataSetChanged();
    }

    public boolean isVideoSelected() {
        return isVideoSelected;
    }

    public void setmDataList(List<SelectUserAlbumListBean> mDataList) {
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }

    public int getItemStdWidth(ViewGroup parent) {
        // Returns a quarter of the parent's measured width, matching the span size of 4 that a
        // title row takes in the lookup below.
        return parent.getMeasuredWidth() / 4;
    }

    public int getSelectedNum() {
        return selectedNum;
    }

    public SelectUserAlbumListBean getSingleSelected() {
        return mSingleSelected;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // Content rows (type 0 or above) get span size 1 and type -1 titles get 4, so each
            // title fills its own row.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (getItemViewType(position) > -1) ? 1 : 4;
                }
            });
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // -1 is the title type returned by getItemViewType; any other parsed type gets the
        // thumbnail cell layout.
        if (viewType == -1) {
            return new TitleHolder(mInflater.inflate(R.layout.item_section_list_title, parent, false));
        } else {
            View contentView = mInflater.inflate(R.layout.item_section_list_item, parent, false);
            return new ContentHolder(contentView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {

        final ContentHolder contentHolder;
        //配置图片
        final SelectUserAlbumListBean item = mDataList.get(position);
        if (!(holder instanceof ContentHolder)) {
            return;
        }
        contentHolder = ((ContentHolder) holder);
        // findViewWithTag in loadBitmap and BitmapWorkerTask matches this Integer tag; a recycled
        // cell takes its new position here.
        contentHolder.mParent.setTag(position);
        setImageView(position, contentHolder);

        // Clearing the listener first stops setChecked below from firing the previous item's
        // callback on a recycled holder and changing the counters.
        contentHolder.mSelect.setOnCheckedChangeListener(null);
        if (opt) {
            contentHolder.mSelect.setVisibility(View.VISIBLE);
            contentHolder.mSelect.setChecked(mCheckedItems.contains(item));
        } else {
            contentHolder.mSelect.setVisibility(View.GONE);
            contentHolder.mSelect.setChecked(false);
        }
        contentHolder.mSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setSelect(isChecked);
                if (isChecked)
                    mCheckedItems.add(item);
                else
                    mCheckedItems.remove(item);
                if (isChecked) {
                    // Only entries whose type is not "1" change selectedNum and videoNum; type "1"
                    // entries still join or leave mCheckedItems.
                    if (!item.getType().equals("1")) {
                        selectedNum++;
                        videoNum++;
                        isVideoSelected = videoNum > 0;
                    }
                } else {
                    if (!item.getType().equals("1")) {
                        selectedNum--;
                        videoNum--;
                        isVideoSelected = videoNum > 0;
                    }
                }
                if (mListener != null) {
                    // For example, two counted entries give the text 选择(2), and none gives 选择. The
                    // flag passed is true only when selectedNum is 1 and isVideoSelected is false.
                    String text = (selectedNum > 0) ? "选择(" + selectedNum + ")" : "选择";
                    mListener.setProperty((!isVideoSelected) && (selectedNum == 1), text);
                }
                // mSingleSelected is set to the one counted checked item whenever the count is
                // exactly 1. Nothing here clears it when the count moves away from 1.
                if (selectedNum == 1) {
                    for (SelectUserAlbumListBean checked : mCheckedItems) {
                        if (!checked.getType().equals("1")) {
                            mSingleSelected = checked;
                        }
                    }
                }
            }
        });
        contentHolder.mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside selection mode, a tap on the thumbnail hides and unchecks this cell's
                // checkbox.
                if (!opt) {
                    contentHolder.mSelect.setVisibility(View.GONE);
                    contentHolder.mSelect.setChecked(false);
                }
            }
        });
        final View itemView = holder.itemView;
        if (mOnItemClickListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read at click time rather than captured at bind, so
                    // later inserts or moves are reflected. The listener is attached only if it
                    // was set before this row was bound.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // The type string must parse as an integer or parseInt throws NumberFormatException; -1
        // marks a title row and is what isPinnedPosition tests for.
        int type = Integer.parseInt(mDataList.get(position).getType());

        return type;
    }

    @Override
    public boolean isPinnedPosition(int position) {

        return getItemViewType(position) == -1;
    }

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

    static class TitleHolder extends RecyclerView.ViewHolder {

        TextView mTextTitle;

        TitleHolder(View itemView) {
            super(itemView);
            mTextTitle = itemView.findViewById(R.id.item_calendar_list_title_text);
        }
    }

    /**
     * Decodes one entry off the main thread and stores it in its slot. Back on the main thread, it
     * draws the bitmap into the cell tagged with its position and sets the play icon and count
     * label.
     */
    private class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {
        private int position;
        private String number;
        private String duration;
        private String resType;

        @Override
        protected Bitmap doInBackground(String... parames) {
            number = parames[0];
            position = Integer.parseInt(parames[1]);
            resType = parames[2];
            duration = parames[3];
            Bitmap bitmap = loadBitmapByLocal(parames[0]);
            if (bitmap != null) {
                Log.d("DPSmart", "pos:" + parames[1] + ",path:" + number);
                // The slot index is reduced modulo 12 here because addBitmapToMemoryCache indexes
                // the array directly.
                addBitmapToMemoryCache(Integer.parseInt(parames[1]) % mBuffer.length, bitmap);
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            //通过Glide加载图片
            SquareRelativeLayout parent = (SquareRelativeLayout) mRv.findViewWithTag(position);
            if (parent != null && bitmap != null) {
                ImageView image = (ImageView) parent.getChildAt(0);
                ImageView play = (ImageView) parent.getChildAt(1);
                TextView multi = (TextView) parent.getChildAt(2);
                Glide.with(mContext)
                        .load(bitmap)
                        .apply(options)
                        .into(image);
                // Type "0" hides the play icon and shows X followed by the duration argument
                // unless that equals "1". Any other type shows the play icon and hides the label.
                if (resType.equals("0")) {
                    play.setVisibility(View.GONE);

                    if (!duration.equals("1")) {
                        multi.setVisibility(View.VISIBLE);
                        multi.setText("X" + duration);
                    } else
                        multi.setVisibility(View.GONE);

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
            // A finished task leaves the set here. A cancelled task gets onCancelled instead of
            // onPostExecute, so cancelAllTask empties the set.
            tasks.remove(this);//任务从集合中移除
        }

        /**
         * Type "0" is decoded through CommonUtil.getCompressBitmap and any other type through
         * CommonUtil.getVideoClip.
         */
        private Bitmap loadBitmapByLocal(String path) {
            Bitmap bitmapFromMem = null;
            if (resType.equals("0"))
                bitmapFromMem = CommonUtil.getCompressBitmap(path);
            else
                bitmapFromMem = CommonUtil.getVideoClip(path);

            return bitmapFromMem;
        }

        /**
         * Opens a GET with a 5 second connect timeout and an 8 second read timeout, then decodes
         * the body. BitmapFactory returns null for a body it cannot decode, and connection
         * failures surface as IOException.
         */
        private Bitmap loadBitmapByNet(String path) throws IOException {
            Bitmap bitmap = null;
            Log.d("Test", "loading by net");
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5 * 1000);
            conn.setReadTimeout(8 * 1000);
            conn.setDoInput(true);
            conn.connect();

            Log.d("GymPortable", "" + conn.getResponseCode());
            InputStream inputStream = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);//返回的bitmap
            inputStream.close();
            return bitmap;
        }
    }

    private Bitmap getBitmapFromMemoryCache(int pos) {
        return mBuffer[pos % mBuffer.length];
    }

    /**
     * pos must already be below 12. The bitmap previously in the slot is recycled before it is
     * replaced, so it must not be drawn afterwards.
     */
    private void addBitmapToMemoryCache(int pos, Bitmap bitmap) {
        if ((mBuffer[pos] != null)) {
            mBuffer[pos].recycle();
        }
        mBuffer[pos] = bitmap;

    }

    private void cancelAllTask() {
        if (tasks != null) {
            for (BitmapWorkerTask task : tasks) {
                // cancel(false) lets a running doInBackground finish, so its bitmap can still
                // enter the buffer, but onPostExecute is skipped for a cancelled task.
                task.cancel(false);
            }
            tasks.clear();
        }
    }
}
