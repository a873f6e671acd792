/*
 * Drives a sectioned photo grid in a RecyclerView whose header rows are pinned and span four grid
 * columns, while each image cell's bitmap is downloaded over HTTP by an AsyncTask and kept in a
 * twelve-slot cache keyed by position. A scroll listener tracks the visible range and cancels
 * pending downloads while scrolling. Once scrolling stops, it draws cached bitmaps for the visible
 * positions or starts downloads for the rest. A finished download is drawn into the cell whose
 * parent view carries that position as its tag. In batch mode, switched by setOpt, check boxes
 * maintain a selected set and counters that are reported to an OnWidgetPropertyListener.
 */
package com.lanlavel.dpsmart.adapter;

import android.annotation.SuppressLint;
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
import com.lanlavel.dpsmart.bean.ImageListBean;
import com.lanlavel.dpsmart.bean.LogUtil;
import com.lanlavel.dpsmart.interfaces.OnWidgetPropertyListener;
import com.lanlavel.dpsmart.lib.GlideRoundTransform;
import com.lanlavel.dpsmart.view.SquareRelativeLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AlbumRecyclerAdapter extends PinnedHeaderAdapter<RecyclerView.ViewHolder> {
	private Context mContext;
	private List<ImageListBean> mDataList;
	private LayoutInflater mInflater;
	private OnWidgetPropertyListener mListener;
	/**
	 * Set whenever the selection count becomes exactly one. Neither a drop back to zero nor setOpt
	 * clears it.
	 */
	private ImageListBean mSingleSelected;
	private GridLayoutManager mManager;
	/**
	 * Count of checked boxes in batch mode, changed only by the check listener and reset to 0 by
	 * setOpt.
	 */
	private int selectedNum = 0;
	private boolean opt = false;
	private boolean isVideoSelected = false;
	private RequestOptions options = new RequestOptions();
	/**
	 * True until the first onScrolled callback, which seeds the visible range and starts the first
	 * cache load.
	 */
	private boolean isInit = true;
	private int videoNum = 0;
	/**
	 * Inclusive range walked by loadBitmap. lastVisibleIndex starts at NO_POSITION (-1), so a
	 * loadBitmap call before any scroll callback iterates nothing.
	 */
	private int firstVisibleIndex = 0;
	private int lastVisibleIndex = RecyclerView.NO_POSITION;
	/**
	 * Bitmaps stored by slot, and mBufferPos records which item position each slot currently
	 * holds. Positions that differ by a multiple of 12 share one slot and evict each other.
	 */
	private Bitmap[] mBuffer;
	private int[] mBufferPos;
	private Set<ImageListBean> mSelectedItems = new HashSet<>();
	private RecyclerView mRv;
	/**
	 * loadBitmap adds each task it starts, and a task removes itself on completion or
	 * cancellation. Both happen on the main thread, so the set holds only tasks that have not yet
	 * reported.
	 */
	private Set<BitmapWorkerTask> tasks;
	private final int SCROLL_UP = 1;
	private final int SCROLL_DOWN = -1;

	private int scrollDire = SCROLL_UP;

	private boolean isPick;

	public void setIsPick(boolean isPick) {
		this.isPick = isPick;
	}

	public AlbumRecyclerAdapter(Context ctx, List<ImageListBean> data, RecyclerView rv, OnWidgetPropertyListener listener, GridLayoutManager manager) {
		mContext = ctx;
		mDataList = data;
		mInflater = LayoutInflater.from(ctx);
		mListener = listener;
		mManager = manager;
		mBuffer = new Bitmap[12];
		mBufferPos = new int[mBuffer.length];
		// Filling with -1 means no slot matches a real position until a download stores one.
		Arrays.fill(mBufferPos, -1);
		tasks = new HashSet<>();
		mRv = rv;
		options.transform(new GlideRoundTransform());
		// Scrolling cancels pending downloads and going idle reloads the visible range, so
		// downloads are started only for rows that are on screen once scrolling stops.
		mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					//缓存可能未加载完毕
					loadBitmap();
				} else {
					// cancel(false) does not interrupt a running download, but AsyncTask then
					// calls onCancelled instead of onPostExecute, so the result is not drawn. A
					// bitmap that doInBackground already stored stays in the cache.
					cancelAllTask();
				}
			}

			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				/**初始化时加载
				 */
				if (isInit) {
					// With fewer items than cache slots, the whole list loads; for example, 7
					// items give lastVisibleIndex 6. Otherwise loading stops at the last visible
					// position.
					if (getItemCount() < mBuffer.length) {
						lastVisibleIndex = getItemCount() - 1;
					} else {
						lastVisibleIndex = mManager.findLastVisibleItemPosition();
					}
					loadBitmap();
					isInit = false;
				}
				// firstVisibleIndex follows the first visible row in either scroll direction.
				if (dy > 0) {
					/**上滑
					 */
					scrollDire = SCROLL_DOWN;

				} else {
					scrollDire = SCROLL_UP;
				}
				// Math.max keeps the start at 0 when the manager reports NO_POSITION (-1).
				firstVisibleIndex = Math.max(0, mManager.findFirstVisibleItemPosition());
				lastVisibleIndex = mManager.findLastVisibleItemPosition();
			}
		});
	}

	/**
	 * 加载缓存数据
	 */
	private void loadBitmap() {
		// The range is inclusive, so lastVisibleIndex itself loads. With first=0 and last=5,
		// positions 0 to 5 load.
		for (int i = firstVisibleIndex; i <= lastVisibleIndex; i++) {
			LogUtil.d("pos:" + i);
			// Every position in the range must exist in mDataList, or get throws.
			String url = mDataList.get(i).getUrl();
			LogUtil.d("path:" + url);
			Bitmap bitmap = getBitmapFromMemoryCache(i);
			if (bitmap == null) {
				BitmapWorkerTask task = new BitmapWorkerTask();
				tasks.add(task);
				// execute runs tasks one at a time on AsyncTask's serial executor, so one slow
				// download delays those queued behind it. The position travels as a string and is
				// parsed back in doInBackground.
				task.execute(url, String.valueOf(i));
			} else {
				// The lookup uses the position as the tag. If no visible view carries that tag,
				// nothing is drawn.
				SquareRelativeLayout layout = (SquareRelativeLayout) mRv.findViewWithTag(i);
				if (layout != null) {
					ImageView imageView = (ImageView) layout.getChildAt(0);
					Glide.with(mContext).load(bitmap).apply(options).into(imageView);
				}
			}

		}
	}

	/**
	 * 尝试从内存缓存中获取图片
	 *
	 * @param holder 列表控件
	 * @param i      图片的index
	 */
	private void setImageView(int i, ContentHolder holder) {
		Bitmap bitmap = getBitmapFromMemoryCache(i);
		ImageListBean currentSource = mDataList.get(i);

		if (bitmap != null) {
			Glide.with(mContext).load(bitmap).apply(options)
					.into(holder.mImage);
		} else {
			// A cache miss shows the no_image placeholder, decoded on the main thread. The real
			// image replaces it only when loadBitmap or a finished task draws into the cell found
			// by its tag.
			bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.no_image);
		}

		Glide.with(mContext).load(bitmap).apply(options).into(holder.mImage);
	}

	/**
	 * 设置批量选择模式
	 *
	 * @param opt bool
	 */
	public void setOpt(boolean opt) {
		// Entering or leaving batch mode clears the selected set and all counters before
		// rebinding, so every box redraws unchecked.
		this.opt = opt;
		selectedNum = 0;
		videoNum = 0;
		isVideoSelected = false;
		mSelectedItems.clear();
		notifyDataSetChanged();
	}

	public boolean isVideoSelected() {
		return isVideoSelected;
	}

	public void setmDataList(List<ImageListBean> list) {
		this.mDataList = list;
		notifyDataSetChanged();
	}

	public int getItemStdWidth(ViewGroup parent) {
		// A quarter of the parent's measured width, which is 0 before the parent has been
		// measured.
		return parent.getMeasuredWidth() / 4;
	}

	public int getSelectedNum() {
		return selectedNum;
	}

	public ImageListBean getSingleSelected() {
		return mSingleSelected;
	}

	@Override
	public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);

		RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
		// The span lookup is installed only if the RecyclerView already has a GridLayoutManager
		// when the adapter attaches. Any negative type, not only -1, takes the 4-span branch.
		if (manager instanceof GridLayoutManager) {
			final GridLayoutManager gridLayout = (GridLayoutManager) manager;
			gridLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

				@Override
				public int getSpanSize(int position) {
					// section headers (type -1) span the whole row
					if (getItemViewType(position) > -1) {
						return 1;
					} else {
						return 4;
					}
				}
			});

		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
		// Only type -1 gets a title row. Every other type, including other negative values, gets
		// an image cell.
		if (viewType == -1) {
			return new TitleHolder(mInflater.inflate(R.layout.item_section_list_title, viewGroup, false));
		}
		View view = mInflater.inflate(R.layout.item_section_list_item, viewGroup,
				false);

		return new ContentHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		final ImageListBean item = mDataList.get(position);

		// Title holders return here, so only image cells receive data and listeners.
		if (!(holder instanceof ContentHolder)) {
			return;
		}
		final ContentHolder contentHolder = (ContentHolder) holder;
		// loadBitmap and onPostExecute find the cell through this position tag. A recycled view
		// takes its new position here, so a late download for its old position no longer matches
		// it.
		contentHolder.mParent.setTag(position);

		setImageView(position, contentHolder);

		// Clearing the old listener before setChecked keeps the restored state of a recycled box
		// from firing the counting listener.
		contentHolder.mSelect.setOnCheckedChangeListener(null);
		if (opt) {
			contentHolder.mSelect.setVisibility(View.VISIBLE);
			// Checked state comes from mSelectedItems rather than from the view, so it survives
			// recycling.
			contentHolder.mSelect.setChecked(mSelectedItems.contains(item));
		} else {
			contentHolder.mSelect.setVisibility(View.GONE);
			contentHolder.mSelect.setChecked(false);
			item.setSelect(false);
		}
		contentHolder.mSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				item.setSelect(isChecked);
				// Each check adds one to both selectedNum and videoNum and each uncheck subtracts
				// one from both, so isVideoSelected is true whenever videoNum is above zero.
				if (isChecked) {
					mSelectedItems.add(item);
					selectedNum++;
					videoNum++;
					isVideoSelected = videoNum > 0;
				} else {
					mSelectedItems.remove(item);
					selectedNum--;
					videoNum--;
					isVideoSelected = videoNum > 0;
				}
				// The flag is true only when exactly one item is checked and isVideoSelected is
				// false. The label reads 选择(3) for three checked items and 选择 when none are
				// checked.
				if (mListener != null)
					mListener.setProperty(
							(!isVideoSelected && selectedNum == 1)
							,
							selectedNum > 0 ? "选择(" + selectedNum + ")" : "选择"
					);
				if (selectedNum == 1) {
					// getAdapterPosition gives the holder's current position when the box changes,
					// not the position captured at bind.
					mSingleSelected = mDataList.get(contentHolder.getAdapterPosition());
				}
			}
		});
		contentHolder.mImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Outside batch mode, a tap on the image hides and unchecks the box.
				if (!opt) {
					contentHolder.mSelect.setVisibility(View.GONE);
					contentHolder.mSelect.setChecked(false);
				}
			}
		});


	}

	@Override
	public int getItemCount() {
		// A null list reports zero items.
		return mDataList == null ? 0 : mDataList.size();
	}

	@Override
	public int getItemViewType(int position) {
		// The view type is the item's own type field, so the data marks its section headers with
		// -1.
		return mDataList.get(position).getType();
	}

	@Override
	public boolean isPinnedPosition(int position) {
		// Only header rows, type -1, stay pinned.
		return getItemViewType(position) == -1;
	}

	static class ContentHolder extends RecyclerView.ViewHolder {
		SquareRelativeLayout mParent;
		ImageView mImage, mPlay;
		TextView mMulti;
		CheckBox mSelect;

		ContentHolder(View itemView) {
			super(itemView);
			// onPostExecute casts the parent's child 0 and child 1 to ImageView and child 2 to
			// TextView, and loadBitmap casts child 0 to ImageView, so the layout's child order
			// must match.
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
	 * 从缓存中取出对应的图片
	 */
	private synchronized Bitmap getBitmapFromMemoryCache(int position) {
		// The slot is the position modulo 12, so position 25 maps to slot 1. A slot holding
		// another position counts as empty.
		int slot = position % mBuffer.length;
		// Holding the lock shared with addBitmapToMemoryCache means a slot's bitmap and its
		// position are read as a matching pair while workers write.
		return mBufferPos[slot] == position ? mBuffer[slot] : null;
	}

	/**
	 * 往内存缓存中添加图片
	 */
	private synchronized void addBitmapToMemoryCache(int key, Bitmap bitmap) {
		// key is the item position, and its slot is key modulo 12. The bitmap previously in that
		// slot is replaced without being recycled, since a visible row may still draw it. This
		// runs on the AsyncTask worker thread.
		int slot = key % mBuffer.length;
		mBuffer[slot] = bitmap;
		mBufferPos[slot] = key;
	}

	/**
	 * 异步线程记载图片
	 */
	@SuppressLint("StaticFieldLeak")
	private class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {

		/**
		 * Holds params[0], the URL, for the log line.
		 */
		private String number;
		/**
		 * Set in doInBackground and read in onPostExecute, which AsyncTask runs afterwards.
		 */
		private int position;

		@Override
		protected Bitmap doInBackground(String... params) {
			Bitmap bitmap = null;
			number = params[0];
			// loadBitmap always passes String.valueOf of an int here, so the parse succeeds.
			position = Integer.parseInt(params[1]);
			/**
			 * 在具体的子线程中只load一条数据
			 */
			try {
				// An IOException leaves bitmap null, so nothing is cached and onPostExecute only
				// logs.
				bitmap = loadBitmapByNet(params[0]);
				if (bitmap != null) {
					Log.d("DPSmart", "pos:" + params[1] + ",path:" + number);
					addBitmapToMemoryCache(position, bitmap);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			super.onPostExecute(bitmap);
			// The cell is looked up by its tag at completion time. If the row has scrolled away or
			// been rebound to another position, no view matches and the bitmap remains only in the
			// cache.
			SquareRelativeLayout parent = (SquareRelativeLayout) mRv.findViewWithTag(position);
			if (parent != null && bitmap != null) {
				ImageView imageView = ((ImageView) parent.getChildAt(0));
				ImageView mPlay = ((ImageView) parent.getChildAt(1));
				TextView mMulti = ((TextView) parent.getChildAt(2));
				Glide.with(mContext).load(bitmap).apply(options).into(imageView);
			}
			if (parent == null) {
				LogUtil.d("parent is null");
			}
			if (bitmap == null) {
				LogUtil.d("bitmap is null");
			}
			// A task removes itself here on completion and in onCancelled on cancellation, so
			// either outcome clears it from the set.
			tasks.remove(this);
		}

		@Override
		protected void onCancelled(Bitmap bitmap) {
			super.onCancelled(bitmap);
			tasks.remove(this);
		}

		//获取网络图片
		private Bitmap loadBitmapByNet(String url) throws IOException {
			InputStream is = null;
			Bitmap bitmap;
			Log.d("Test", "loading by net");

			URL imgUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) imgUrl.openConnection();
			try {
				conn.setRequestMethod("GET");
				// Timeouts of 5 s to connect and 8 s to read limit how long one slow server holds
				// the serial queue.
				conn.setConnectTimeout(5 * 1000);
				conn.setReadTimeout(8 * 1000);
				/**
				 * inputStream读取远程传过的数据，真正实现上就是连上了接点，下面这类似加读属性。
				 */
				conn.setDoInput(true);

				/**
				 * 获取服务器返回过来的连接
				 */
				conn.connect();
				Log.d("GymPortable", conn.getResponseCode() + "");
				/**
				 * 获取服务器返回过来的数据
				 */
				is = conn.getInputStream();

				// A 4xx or 5xx response makes getInputStream throw IOException before this line.
				// Data that BitmapFactory cannot decode gives null, which the caller treats as no
				// image.
				bitmap = BitmapFactory.decodeStream(is);
			} finally {
				try {
					if (is != null) {
						is.close();
					}
				} finally {
					conn.disconnect();
				}
			}
			return bitmap;
		}
	}

	/**
	 * 取消任务
	 */
	private void cancelAllTask() {
		if (tasks != null) {
			for (BitmapWorkerTask task : tasks) {
				task.cancel(false);
			}
		}
	}

}
