/*
 * Shows a scrolling list of photo and video items as rounded thumbnails, with a play badge for
 * videos and an "X n" count badge for multi-shot photos, and opens CheckActivity when a row is
 * tapped. A scroll listener drives loading: while the list moves, pending BitmapWorkerTask jobs
 * are cancelled. When it settles, loadBitmap walks the visible range, starting background decodes
 * for positions with no cached bitmap and reloading rows that have one. Decoded bitmaps go into an
 * eight-slot array shared by background tasks and the UI thread and keyed by position modulo
 * eight. Rows are found again through the item path stored as the tag of each row's parent layout.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.AlbumAudio;
import com.lanlavel.dpsmart.bean.CommonUtil;
import com.lanlavel.dpsmart.bean.LogUtil;
import com.lanlavel.dpsmart.ui.CheckActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IncreaseAudioAdapter extends RecyclerView.Adapter<IncreaseAudioAdapter.ViewHolder> {

    private Context mContext;
    private RecyclerView mRv;
    private List<AlbumAudio> mSource;
    /**
     * Fixed cache of eight decoded bitmaps; a position uses slot position % 8, so positions 2, 10
     * and 18 share slot 2 and overwrite each other.
     */
    private Bitmap[] mBuffer;
    /**
     * Tasks started by loadBitmap and not yet finished, kept so cancelAllTask can cancel them when
     * scrolling starts.
     */
    private Set<BitmapWorkerTask> tasks;
    private LinearLayoutManager mManager;
    /**
     * True until the first onScrolled callback, which uses it to run a single initial load before
     * the user scrolls.
     */
    private boolean isInit = true;
    /**
     * First and last positions of the range loaded by loadBitmap, inclusive at both ends,
     * refreshed from the layout manager on every scroll.
     */
    private int firstVisibleIndex = 0;
    private int lastVisibleIndex = 0;
    /**
     * Shared Glide options; the constructor adds a 5-pixel rounded-corner transform.
     */
    private RequestOptions options = new RequestOptions();
    private final int SCROLL_LEFT = -1;
    private final int SCROLL_RIGHT = 1;
    private int scrollDire = SCROLL_LEFT;

    /**
     * Replaces the list and rebinds every row; the bitmap cache and the stored visible range are
     * not reset.
     */
    public void setmSource(List<AlbumAudio> mSource) {
        this.mSource = mSource;
        notifyDataSetChanged();
    }

    public IncreaseAudioAdapter(Context mContext, RecyclerView rv, List<AlbumAudio> mSource, LinearLayoutManager manager) {
        this.mContext = mContext;
        this.mRv = rv;
        this.mSource = mSource;
        this.mBuffer = new Bitmap[8];
        this.tasks = new HashSet<>();
        this.mManager = manager;
        options.transform(new RoundedCorners(5));
        // Loading happens only when scrolling stops; any other scroll state cancels outstanding
        // decodes so no work is spent on rows that are passing by.
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadBitmap();
                } else {
                    cancelAllTask();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isInit) {
                    // With fewer than eight items the whole list becomes the initial range, e.g.
                    // five items give 0 to 4; otherwise the layout manager's last visible position
                    // is used, while firstVisibleIndex is still 0 at this point.
                    if (getItemCount() < mBuffer.length) {
                        lastVisibleIndex = getItemCount() - 1;
                    } else {
                        lastVisibleIndex = mManager.findLastVisibleItemPosition();
                    }
                    loadBitmap();
                    isInit = false;
                }

                // Every scroll refreshes both the first and the last visible index; dy only sets
                // the logged direction.
                if (dy > 0) {
                    scrollDire = SCROLL_LEFT;
                } else {
                    scrollDire = SCROLL_RIGHT;
                }
                firstVisibleIndex = mManager.findFirstVisibleItemPosition();
                lastVisibleIndex = mManager.findLastVisibleItemPosition();
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Tagging the row with the item path lets loadBitmap and BitmapWorkerTask find it after an
        // asynchronous decode, since a recycled holder may by then show another item.
        final AlbumAudio item = mSource.get(position);
        holder.parent.setTag(item.getPath());
        setImageView(position, holder);
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckActivity.actionStart(mContext, item);
            }
        });
    }

    /**
     * Returns whatever bitmap occupies the slot, which may have been decoded for another position
     * that maps to the same slot.
     */
    private Bitmap getBitmapFromMemoryCache(int key) {
        return mBuffer[key % mBuffer.length];
    }

    /**
     * Expects key already reduced to 0..7: BitmapWorkerTask passes position % 8, and setImageView
     * only calls it for lists under four items. The previous bitmap in the slot is recycled before
     * it is replaced.
     */
    private void addBitmapToMemoryCache(int key, Bitmap bitmap) {
        if (mBuffer[key] != null) {
            mBuffer[key].recycle();
        }
        mBuffer[key] = bitmap;
    }

    @Override
    public int getItemCount() {
        return mSource.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Root layout carrying the path tag; BitmapWorkerTask reads its children by index, so
         * preview, play badge and count text must stay its first three children in that order.
         */
        private RelativeLayout parent;
        private ImageView preview;
        private ImageView play;
        private TextView multi;

        private ViewHolder(View itemView) {
            super(itemView);
            parent = (RelativeLayout) itemView.findViewById(R.id.item_preview_rela_parent);
            preview = (ImageView) itemView.findViewById(R.id.item_preview_iv);
            play = (ImageView) itemView.findViewById(R.id.item_preview_iv_video);
            multi = (TextView) itemView.findViewById(R.id.item_preview_tv_multi);
        }
    }

    /**
     * A cache hit only sets the badges; on a miss, lists shorter than four items are decoded right
     * here on the calling thread and cached, while longer lists wait for loadBitmap. In every case
     * the preview image itself is loaded through Glide from the path.
     */
    private void setImageView(int pos, ViewHolder holder) {
        Bitmap bm = getBitmapFromMemoryCache(pos);
        AlbumAudio item = mSource.get(pos);
        if (bm != null) {
            if (item.getType() == 0) {
                holder.play.setVisibility(View.GONE);
                /** 设置是否是连拍 **/
                if (item.getDuration() <= 1) {
                    holder.multi.setVisibility(View.GONE);
                } else {
                    holder.multi.setVisibility(View.VISIBLE);
                    holder.multi.setText("X" + item.getDuration());
                }
            } else {
                holder.play.setVisibility(View.VISIBLE);
                holder.multi.setVisibility(View.GONE);
            }
        } else {
            /** 把不足4条的加载完 **/
            if (mSource.size() < 4) {
                Bitmap bitmap;
                String videoPath = item.getPath();
                if (item.getType() == 0) {
                    holder.play.setVisibility(View.GONE);
                    if (item.getDuration() <= 1) {
                        holder.multi.setVisibility(View.GONE);
                    } else {
                        // Multi-shot items hold several comma-separated paths and only the first
                        // is decoded, e.g. "a.jpg,b.jpg" with duration 2 decodes "a.jpg".
                        videoPath = videoPath.substring(0, videoPath.indexOf(","));
                        holder.multi.setVisibility(View.VISIBLE);
                        holder.multi.setText("X" + item.getDuration());
                    }
                    bitmap = CommonUtil.getCompressBitmap(videoPath);
                } else {
                    bitmap = CommonUtil.getVideoClip(videoPath);
                    holder.play.setVisibility(View.VISIBLE);
                    holder.multi.setVisibility(View.GONE);
                }
                addBitmapToMemoryCache(pos, bitmap);
            } else {
                BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.no_image);
            }
        }
        // Glide gets the part before the first comma, or the whole path when it has no comma.
        if (!item.getPath().contains(",")) {
            Glide.with(mContext).load(item.getPath()).apply(options).into(holder.preview);
        } else {
            Glide.with(mContext).load(item.getPath().substring(0, item.getPath().indexOf(","))).apply(options).into(holder.preview);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Frees every cached bitmap once the adapter leaves its RecyclerView.
        for (Bitmap bm : mBuffer) {
            if (bm != null) {
                bm.recycle();
            }
        }
    }

    /**
     * Runs on the UI thread after scrolling stops or on the first scroll callback. Any exception,
     * such as an index past the end of the list when the stored range is stale, is printed and
     * ends the loop.
     */
    private void loadBitmap() {
        try {
            LogUtil.d("scroll direction is" + scrollDire);
            LogUtil.d("load first:" + firstVisibleIndex + ",load end:" + lastVisibleIndex);
            for (int i = firstVisibleIndex; i <= lastVisibleIndex; i++) {
                LogUtil.d("pos:" + i);
                AlbumAudio item = mSource.get(i);
                String path = item.getPath();
                Bitmap bitmap = getBitmapFromMemoryCache(i);
                if (bitmap == null) {
                    BitmapWorkerTask task = new BitmapWorkerTask();
                    tasks.add(task);
                    String videoPath = null;
                    // Only photos with a duration above 1 carry comma-separated paths, so only
                    // they are cut at the first comma.
                    if (item.getType() == 0 && item.getDuration() > 1) {
                        videoPath = path.substring(0, path.indexOf(","));
                    } else {
                        videoPath = path;
                    }
                    // Parameters travel as strings in the order path, position, type and duration,
                    // and doInBackground reads them back by index.
                    task.execute(videoPath, String.valueOf(i), String.valueOf(item.getType()), String.valueOf(item.getDuration()));
                } else {
                    // Cached position: the row is looked up by its path tag and, if it is on
                    // screen, its first child is reloaded through Glide.
                    RelativeLayout parent = (RelativeLayout) mRv.findViewWithTag(path);
                    if (parent != null) {
                        if (!path.contains(",")) {
                            Glide.with(mContext).load(path).apply(options).into((ImageView) parent.getChildAt(0));
                        } else {
                            Glide.with(mContext).load(path.substring(0, path.indexOf(","))).apply(options).into((ImageView) parent.getChildAt(0));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * cancel(false) does not interrupt a decode already running, so such a task can still write
     * its bitmap into the cache; clearing the set drops the references to all of them.
     */
    private void cancelAllTask() {
        if (tasks != null) {
            for (BitmapWorkerTask task : tasks) {
                task.cancel(false);
            }
            tasks.clear();
        }
    }

    /**
     * Decodes one thumbnail off the UI thread, stores it in the cache, then updates the matching
     * row if it is still attached.
     */
    private class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {

        private String number;
        private String duration;
        private String resType;

        /**
         * Runs on a background thread; the cache slot is position % 8, e.g. position 13 writes
         * slot 5. The fields set here are read later by onPostExecute on the UI thread.
         */
        @Override
        protected Bitmap doInBackground(String... params) {
            number = params[0];
            resType = params[2];
            duration = params[3];
            Bitmap bitmap = loadBitmapByLocal(params[0]);
            if (bitmap != null) {
                LogUtil.d("pos:" + params[1] + ",path:" + number);
                addBitmapToMemoryCache(Integer.parseInt(params[1]) % mBuffer.length, bitmap);
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // The row is found by the path given as the first parameter; if it has been recycled
            // or scrolled away nothing is drawn, but the task still leaves the set.
            RelativeLayout parent = (RelativeLayout) mRv.findViewWithTag(number);
            if (parent != null) {
                if (bitmap != null) {
                    ImageView preview = (ImageView) parent.getChildAt(0);
                    ImageView play = (ImageView) parent.getChildAt(1);
                    TextView multi = (TextView) parent.getChildAt(2);
                    Glide.with(mContext).load(bitmap).apply(options).into(preview);
                    // Type "0" is a photo: no play badge, and a count badge unless the duration is
                    // "1"; any other type is a video with the play badge shown.
                    if (resType.equals("0")) {
                        play.setVisibility(View.GONE);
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
            }
            if (parent == null) {
                LogUtil.d("parent is null");
            }
            if (bitmap == null) {
                LogUtil.d("bitmap is null");
            }
            tasks.remove(this);
        }

        /**
         * Type "0" decodes a compressed image from the file; any other type extracts a frame from
         * the video.
         */
        private Bitmap loadBitmapByLocal(String path) {
            if (resType.equals("0")) {
                return CommonUtil.getCompressBitmap(path);
            } else {
                return CommonUtil.getVideoClip(path);
            }
        }

        /**
         * Fetches an image with a GET request, waiting at most 5 s to connect and 8 s to read, and
         * decodes the response stream; an IOException goes to the caller.
         */
        private Bitmap loadBitmapByNet(String path) throws IOException {
            Log.d("Test", "loading by net");
            URL url = new URL(path);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(8000);
            connection.setDoInput(true);
            connection.connect();
            Log.d("GymPortable", connection.getResponseCode() + "");
            InputStream is = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            return bitmap;
        }
    }

}
