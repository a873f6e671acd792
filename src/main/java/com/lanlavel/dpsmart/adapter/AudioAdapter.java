/*
 * Shows AlbumAudio items as thumbnails with an optional checkbox selection mode; type 0 items are
 * decoded as image files and other types as video clips. Thumbnails are decoded on
 * BitmapWorkerTask threads when scrolling stops, for a range next to the visible rows, and kept in
 * a ring of visibleIndex * 2 slots indexed by position modulo its length; scrolling cancels
 * pending tasks. Finished bitmaps reach their row through the item path stored as the tag of the
 * row's parent layout. Checking a box updates mSelected, selectNum and videoNum and reports a
 * label to the listener.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.AlbumAudio;
import com.lanlavel.dpsmart.bean.CommonUtil;
import com.lanlavel.dpsmart.interfaces.OnWidgetPropertyListener;
import com.lanlavel.dpsmart.ui.CheckActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.ViewHolder> {
    private List<AlbumAudio> mSource;
    private Context mContext;
    /**
     * Selection mode; while true, every row shows its checkbox and preview clicks do nothing.
     */
    private boolean opt = false;
    /**
     * Selected units: a checked type 0 item adds its duration, and any other item adds 1.
     */
    private int selectNum = 0;
    private boolean isVideoSelected = false;
    /**
     * Number of checked non-type-0 items; isVideoSelected is true whenever this is above 0.
     */
    private int videoNum = 0;
    /**
     * Set when selectNum becomes exactly 1 after a checkbox change, and otherwise left as it was.
     */
    private AlbumAudio mSingleSelected;
    private Set<AlbumAudio> mSelected = new HashSet<>();
    private OnWidgetPropertyListener listener;
    private boolean isInit = true;//控制第一次进入加载
    private Bitmap[] mBuffer;
    /**
     * Position held by each slot, so a slot reused by another position is not mistaken for a hit.
     */
    private int[] mBufferPos;
    /**
     * Tasks started and not yet finished or cancelled; each removes itself in onPostExecute or
     * onCancelled.
     */
    private Set<BitmapWorkerTask> tasks;
    private int visibleIndex = 6;//默认首屏显示的张数
    /**
     * Start position for the next load; loadBitmap moves it to the end or the start of the range
     * it just loaded.
     */
    private int firstVisibleIndex = 0;
    private final int SCROLL_UP = 1;
    private final int SCROLL_DOWN = -1;
    /**
     * SCROLL_UP after a positive dy and SCROLL_DOWN otherwise, including dy 0; it decides which
     * side of firstVisibleIndex gets loaded.
     */
    private int scrollDire = SCROLL_UP;
    private RecyclerView mRv;
    private RequestOptions options = new RequestOptions();

    public AudioAdapter(Context context, List<AlbumAudio> source, RecyclerView rv) {
        mContext = context;
        mSource = source;
        // 12 slots for the default of 6, so positions 0 and 12 share slot 0.
        mBuffer = new Bitmap[visibleIndex * 2];
        mBufferPos = new int[mBuffer.length];
        // -1 marks an empty slot, because no position is negative.
        Arrays.fill(mBufferPos, -1);
        tasks = new HashSet<>();
        mRv = rv;
        options.transform(new RoundedCorners(5));
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //当屏幕停止滚动,加载可视项
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // With no child laid out, the previous firstVisibleIndex and visibleIndex are
                    // used.
                    int count = visibleIndex;
                    View first = recyclerView.getChildAt(0);
                    if (first != null) {
                        count = recyclerView.getChildCount();
                        int pos = recyclerView.getChildAdapterPosition(first);
                        // Scrolling up starts at the first child; scrolling down passes the
                        // position after the last child, because loadBitmap then loads the count
                        // items before it. For example, a first child at 20 with 6 children loads
                        // 20 to 25 either way.
                        firstVisibleIndex = scrollDire == SCROLL_UP ? pos : pos + count;
                    }
                    loadBitmap(firstVisibleIndex, count);
                } else {
                    //当屏幕滚动时，取消所有任务
                    cancelAllTask();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //首次滚动回调时加载首屏
                if (isInit) {
                    // The first onScrolled callback loads the first screen, for example
                    // loadBitmap(0, 4) for 4 items. It runs before the direction update below, so
                    // it uses the starting SCROLL_UP.
                    if (getItemCount() < visibleIndex) {
                        loadBitmap(0, getItemCount());
                    } else {
                        loadBitmap(0, visibleIndex);
                    }
                    isInit = false;
                }
                if (dy > 0) {
                    scrollDire = SCROLL_UP;
                } else {
                    scrollDire = SCROLL_DOWN;
                }
            }
        });
    }

    public void setOnWidgetPropertyListener(OnWidgetPropertyListener listener) {
        this.listener = listener;
    }

    public AlbumAudio getSingleSelected() {
        return mSingleSelected;
    }

    public int getSelectNum() {
        return selectNum;
    }

    /**
     * Entering or leaving selection mode drops every selection and rebinds all rows;
     * mSingleSelected keeps its value.
     */
    public void setOpt(boolean opt) {
        this.opt = opt;
        selectNum = 0;
        videoNum = 0;
        isVideoSelected = false;
        mSelected.clear();
        notifyDataSetChanged();
    }

    public boolean isVideoSelected() {
        return isVideoSelected;
    }

    public void setmSource(List<AlbumAudio> source) {
        mSource = source;
        notifyDataSetChanged();
    }

    /**
     * Both cache methods are synchronized because the UI thread and task threads both call them.
     */
    private synchronized Bitmap getBitmapFromMemoryCache(int position) {
        // A hit only if the slot still holds this position: position 14 maps to slot 2 and gets
        // null while slot 2 holds position 2.
        int slot = position % mBuffer.length;
        return mBufferPos[slot] == position ? mBuffer[slot] : null;
    }

    /**
     * Callers pass the raw position. It is stored in slot position modulo the length, together
     * with the position it belongs to. Any old bitmap in the slot is simply replaced.
     */
    private synchronized void addBitmapToMemoryCache(int position, Bitmap bitmap) {
        int slot = position % mBuffer.length;
        mBuffer[slot] = bitmap;
        mBufferPos[slot] = position;
    }

    /**
     * On a cache hit, shows the bitmap and sets the overlays. On a miss, decodes synchronously and
     * caches the result when the whole source is smaller than visibleIndex; otherwise it shows the
     * no_image placeholder and leaves the overlays as they were.
     */
    private void setImageView(int position, ViewHolder holder) {
        Bitmap bitmap = getBitmapFromMemoryCache(position);
        AlbumAudio audio = mSource.get(position);
        if (bitmap != null) {
            Glide.with(mContext).load(bitmap).apply(options).into(holder.preview);
            if (audio.getType() == 0) {
                holder.play.setVisibility(View.GONE);
                // A type 0 item with a duration above 1 gets an "X" count badge, such as "X3";
                // play stays hidden for type 0.
                if (audio.getDuration() <= 1) {
                    holder.multi.setVisibility(View.GONE);
                } else {
                    holder.multi.setVisibility(View.VISIBLE);
                    holder.multi.setText("X" + audio.getDuration());
                }
            } else {
                holder.play.setVisibility(View.VISIBLE);
                holder.multi.setVisibility(View.GONE);
            }
        } else {
            if (mSource.size() < visibleIndex) {
                if (audio.getType() == 0) {
                    String path = audio.getPath();
                    holder.play.setVisibility(View.GONE);
                    if (audio.getDuration() <= 1) {
                        holder.multi.setVisibility(View.GONE);
                    } else {
                        // Several images are stored comma-separated, and the first one is the
                        // thumbnail.
                        path = path.substring(0, path.indexOf(","));
                        holder.multi.setVisibility(View.VISIBLE);
                        holder.multi.setText("X" + audio.getDuration());
                    }
                    bitmap = BitmapFactory.decodeFile(path);
                } else {
                    bitmap = CommonUtil.getVideoClip(audio.getPath());
                    holder.play.setVisibility(View.VISIBLE);
                    holder.multi.setVisibility(View.GONE);
                }
                addBitmapToMemoryCache(position, bitmap);
                Glide.with(mContext).load(bitmap).apply(options).into(holder.preview);
            } else {
                bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.no_image);
            }
        }
        Glide.with(mContext).load(bitmap).apply(options).into(holder.preview);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Recycles every bitmap in the ring when the adapter leaves its RecyclerView.
        for (Bitmap b : mBuffer) {
            if (b != null) {
                b.recycle();
            }
        }
    }

    @NonNull
    @Override
    public AudioAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_show, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final AlbumAudio item = mSource.get(position);
        // The path tag is how loadBitmap and BitmapWorkerTask find this row again after an async
        // decode.
        holder.parent.setTag(item.getPath());
        setImageView(position, holder);
        // The old listener is detached first, so restoring the checked state of a reused holder
        // does not run the previous item's listener and change the counts.
        holder.select.setOnCheckedChangeListener(null);
        if (opt) {
            holder.select.setVisibility(View.VISIBLE);
            holder.select.setChecked(mSelected.contains(item));
        } else {
            holder.select.setVisibility(View.GONE);
            holder.select.setChecked(false);
            // Outside selection mode, the item itself is also marked unselected.
            item.setSelect(false);
        }
        holder.select.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                item.setSelect(b);
                // For example, checking a type 0 item of duration 3 and then a video gives
                // selectNum 4, videoNum 1 and isVideoSelected true; unchecking reverses each step.
                if (b) {
                    mSelected.add(item);
                    if (item.getType() == 0) {
                        selectNum += item.getDuration();
                    } else {
                        selectNum += 1;
                        videoNum += 1;
                        isVideoSelected = videoNum > 0;
                    }
                } else {
                    mSelected.remove(item);
                    if (item.getType() == 0) {
                        selectNum -= item.getDuration();
                    } else {
                        selectNum -= 1;
                        videoNum -= 1;
                        isVideoSelected = videoNum > 0;
                    }
                }
                if (listener != null) {
                    // The label gets the count appended in parentheses once it is above 0.
                    String selectText = "选择";
                    if (selectNum > 0) {
                        selectText = "选择(" + selectNum + ")";
                    }
                    listener.setProperty(!isVideoSelected&&selectNum == 1, selectText);//未选视频且只选了一个
                }
                if (selectNum == 1) {
                    // On a check, or with nothing left selected, the row's own item is taken; on
                    // an uncheck, the one item left in mSelected is taken. For example, checking
                    // two single images and then unchecking one leaves the other as
                    // mSingleSelected.
                    mSingleSelected = b || mSelected.isEmpty() ? mSource.get(holder.getAdapterPosition()) : mSelected.iterator().next();
                }
            }
        });
        holder.preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Preview clicks open CheckActivity only outside selection mode.
                if (!opt) {
                    CheckActivity.actionStart(mContext, item);
                }
            }
        });
    }


    /**
     * loadBitmap and onPostExecute reach preview, play and multi as children 0, 1 and 2 of the
     * parent layout rather than through this holder, so item_show must keep that order.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout parent;
        ImageView preview, play;
        CheckBox select;
        TextView multi;

        private ViewHolder(View itemView) {
            super(itemView);
            parent = itemView.findViewById(R.id.item_show_rela_parent);
            preview = itemView.findViewById(R.id.item_show_iv);
            select = itemView.findViewById(R.id.item_show_select);
            play = itemView.findViewById(R.id.item_show_iv_video);
            multi = itemView.findViewById(R.id.item_show_tv_multi);
        }
    }

    //开启线程
    private void loadBitmap(int first, int visibleCount) {
        try {
            // Only a start beyond the item count is rejected with a long toast.
            if (first > getItemCount()) {
                Toast.makeText(mContext, "已经达到最大内容!", Toast.LENGTH_LONG).show();
                return;
            }
            //load from first
            int loadFirst, loadEnd;
            // Up loads [first, first + count), clamped to the item count, and moves
            // firstVisibleIndex to its end; for example, first 10 with count 6 and 14 items loads
            // 10 to 13 and leaves 14. Down loads [first - count, first), clamped at 0, and moves
            // firstVisibleIndex to its start.
            if (scrollDire == SCROLL_UP) {
                loadFirst = first;
                loadEnd = loadFirst + visibleCount;
                //不超过总数
                if (loadEnd > getItemCount()) {
                    loadEnd = getItemCount();
                }
                firstVisibleIndex = loadEnd;
            } else {
                //向下滑动，从上一屏加载
                loadFirst = first - visibleCount;
                //如果小于0，
                if (loadFirst < 0) {
                    loadFirst = 0;
                }
                loadEnd = first;
                firstVisibleIndex = loadFirst;
            }
            Log.d("DPSmart", "load first:" + loadFirst + ",load end:" + loadEnd);
            for (int i = loadFirst; i < loadEnd; i++) {
                Log.d("DPSmart", "pos:" + i);
                AlbumAudio audio = mSource.get(i);
                String path = audio.getPath();
                Log.d("DPSmart", "path:" + path);
                Bitmap bitmap = getBitmapFromMemoryCache(i);
                // A miss starts a task with path, position, type and duration as strings, in that
                // order; a hit goes straight into the row's first child if the row is found by its
                // tag.
                if (bitmap == null) {
                    //开启异步任务
                    BitmapWorkerTask task = new BitmapWorkerTask();
                    tasks.add(task);
                    task.execute(path, String.valueOf(i), String.valueOf(audio.getType()), String.valueOf(audio.getDuration()));
                } else {
                    RelativeLayout rl = mRv.findViewWithTag(path);
                    if (rl != null) {
                        ImageView iv = (ImageView) rl.getChildAt(0);
                        Glide.with(mContext).load(bitmap).apply(options).into(iv);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is printed, and the rest of the range is skipped.
            e.printStackTrace();
        }
    }

    //取消所有任务
    private void cancelAllTask() {
        if (tasks != null) {
            for (BitmapWorkerTask task : tasks) {
                // cancel(false) does not interrupt a decode that is already running; such a task
                // still fills the cache, and AsyncTask then calls onCancelled instead of
                // onPostExecute.
                task.cancel(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mSource.size();
    }

    /**
     * Decodes one thumbnail off the UI thread; number holds the path and serves as the tag used to
     * find the row.
     */
    private class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {

        private String number;
        private String resType;
        private String duration;

        @Override
        protected Bitmap doInBackground(String... strings) {
            //从本地获取
            number = strings[0];
            resType = strings[2];
            duration = strings[3];
            // resType is assigned above before this call because loadBitmapByLocal reads it.
            Bitmap bitmap = loadBitmapByLocal(strings[0]);
            //加入缓存
            if (bitmap != null) {
                Log.d("DPSmart", "pos:" + strings[1] + ",path:" + number);
                // Stored under the position parsed from the second argument, from the worker
                // thread.
                addBitmapToMemoryCache(Integer.parseInt(strings[1]), bitmap);
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            //通过tag找
            RelativeLayout rl = mRv.findViewWithTag(number);
            if (rl != null && bitmap != null) {
                ImageView iv = (ImageView) rl.getChildAt(0);
                ImageView play = (ImageView) rl.getChildAt(1);
                TextView multi = (TextView) rl.getChildAt(2);
                Glide.with(mContext).load(bitmap).apply(options).into(iv);

                if (resType.equals("0")) {
                    play.setVisibility(View.GONE);
                    // Any duration text other than "1" shows the "X" count.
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
            tasks.remove(this);
        }

        @Override
        protected void onCancelled(Bitmap bitmap) {
            super.onCancelled(bitmap);
            tasks.remove(this);
        }

        private Bitmap loadBitmapByLocal(String path) {
            Bitmap bitmap = null;
            if (resType.equals("0")) {
                // A multi-image path is comma-separated and its first entry is the preview.
                int comma = path.indexOf(",");
                bitmap = BitmapFactory.decodeFile(comma < 0 ? path : path.substring(0, comma));
            } else {
                bitmap = CommonUtil.getVideoClip(path);
            }
            return bitmap;
        }

        /**
         * Fetches and decodes an image by GET with a 5000 ms connect timeout and an 8000 ms read
         * timeout; the response code is only logged before the stream is read.
         */
        private Bitmap loadBitmapByNet(String getUrl) throws IOException {
            //实现一个网络图片的加载
            Log.d("Test", "loading by net");
            Bitmap bitmap = null;
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(getUrl).openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setConnectTimeout(5 * 1000);
            urlConnection.setReadTimeout(8 * 1000);
            urlConnection.setDoInput(true);
            urlConnection.connect();
            Log.d("GymPortable", urlConnection.getResponseCode() + "");
            InputStream inputStream = urlConnection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            return bitmap;
        }

    }

}
