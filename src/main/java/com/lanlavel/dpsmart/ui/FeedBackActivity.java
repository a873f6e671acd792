/*
 * Feedback screen where the user picks up to three images, writes a description and an optional
 * contact, then posts them to the server. Submitting first checks the description, then uploads
 * each selected image on its own thread. Every reply goes to myHandler on the main thread, which
 * collects the returned image URLs in urls and calls submitData once there is one per selected
 * image. submitData posts the token, text, contact and URL list, and a success reply shows a toast
 * and closes the screen. Server errors and network failures also reach myHandler and are shown as
 * toasts.
 */
package com.lanlavel.dpsmart.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.GridImageAdapter;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.manager.FullyGridLayoutManager;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.utils.Utils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 帮助与反馈页面
 */

public class FeedBackActivity extends AppCompatActivity implements View.OnClickListener {
	/**
	 * Current picks. The picker result replaces this list outright, and its size is the number of
	 * upload replies that submit waits for.
	 */
	private List<LocalMedia> selectList = new ArrayList<>();
	@BindView(R.id.rv_img_list)
	RecyclerView recyclerView;
	@BindView(R.id.back)
	ImageView back;
	@BindView(R.id.ed_content)
	EditText ed_content;
	@BindView(R.id.contact_no)
	EditText contact_no;
	@BindView(R.id.submit)
	TextView submit;

	private Toast mToast;
	private String token = null;
	/**
	 * Image URLs returned by the upload endpoint. The list is only touched on the main thread
	 * (submit, myHandler and submitData), so it has no locking.
	 */
	private List<String> urls = new ArrayList<>();
	private SharedPreferences sp;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		ButterKnife.bind(this);
		Utils.initTranslucentStatus(this,R.color.blue);
		sp = getSharedPreferences("device",MODE_PRIVATE);
		// initView and registListener use the bound views, so they must run after ButterKnife.bind
		// above.
		initView();
		registListener();
		initOther();
	}

	private void initOther() {
		// The token is read once from the "device" preferences and sent with every feedback post.
		token = sp.getString("token", "");
	}

	//初始化视图
	private void initView() {
		//设置RecyclerView的显示
		FullyGridLayoutManager manager = new FullyGridLayoutManager(FeedBackActivity.this, 4, FullyGridLayoutManager.VERTICAL, false);
		// Four columns per row, while the adapter caps the grid at three images.
		recyclerView.setLayoutManager(manager);
		//创建适配器，并设置按钮
		adapter = new GridImageAdapter(onAddPicClickListener, FeedBackActivity.this);
		adapter.setList(selectList);
		adapter.setSelectMax(3);//最大选择图片数量
		recyclerView.setAdapter(adapter);
		//对list中的单击事件监听
		adapter.setmItemClickListener(new GridImageAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position, View v) {
				// Tapping an image previews the whole selection, starting at that index.
				if (selectList.size() > 0) {
					PictureSelector.create(FeedBackActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(position,selectList);
				}
			}
		});
	}
	//注册监听器
	private void registListener() {
		back.setOnClickListener(this);
		submit.setOnClickListener(this);
	}
	//重写OnClick方法
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				this.finish();
				break;
			case R.id.submit:
				submit();
				break;
		}
	}
	//创建添加按钮
	private GridImageAdapter adapter;
	/**
	 * The field initializer runs when the activity is constructed, before onCreate, so initView
	 * can hand this listener to the adapter. Passing selectList to selectionMedia preselects the
	 * current picks, so the gallery returns the full new set for onActivityResult to swap in.
	 */
	private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
		@Override
		public void onAddPicClick() {
			PictureSelector.create(FeedBackActivity.this)
					.openGallery(PictureMimeType.ofImage())
					.maxSelectNum(3)
					.minSelectNum(1)
					.imageSpanCount(4)
					.previewImage(true)
					.isCamera(true)
					.isZoomAnim(true)
					.selectionMedia(selectList)
					.compress(true)
					.forResult(PictureConfig.CHOOSE_REQUEST);
		}
	};
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 图片选择结果回调
		switch (requestCode) {
			case PictureConfig.CHOOSE_REQUEST:
				if (resultCode == RESULT_OK) {
					// The returned list replaces selectList rather than being merged. The adapter
					// still holds the old list, so it must be given the new reference.
					selectList = PictureSelector.obtainMultipleResult(data);
					adapter.setList(selectList);
					adapter.notifyDataSetChanged();
				}
				break;
		}
	}

	/** 提交
	 * 1  向服务器发送数据的规则：先图片后数据
	 * 2  首先，获取文本框值，若文本框值为0，提示 “请填写补充描述”
	 * 3 若文本框值不为0，判断是否有图片 否：submitData()方法，
	 */
	private void submit() {
		// With an empty description, a toast is shown and nothing is sent.
		if (ed_content.getText().toString().length()==0){
			toast("请填写补充描述");
			return;
		}
		// Clears URLs left from an earlier attempt, so the count check in myHandler compares only
		// this round's uploads.
		if (urls.size()>0){
			urls.clear();
		}

		// With images, submitData waits for the last upload reply; without images it runs at once.
		if (selectList.size() > 0) {
			for (LocalMedia media : selectList) {
				getUrl(media);
			}
		}else {
			submitData();
		}
	}

	//向服务器发送照片，并接收到返回的存在服务器的照片的URL
	private void getUrl(LocalMedia media) {
		File file = new File(media.getPath());
		MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg; charset=utf-8");
		// Multipart form with the file as part "attach" and a "filename" made of a random UUID
		// followed by the local file name, e.g. the UUID then photo.jpg.
		MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
		RequestBody body = RequestBody.create(MEDIA_TYPE_JPG, file);
		builder.addFormDataPart("attach", file.getName(), body).addFormDataPart("filename", UUID.randomUUID().toString() + file.getName());

		final Request request = new Request.Builder()
				.url("http://server.example:8080/a//sys/file/api/upload_file_thumb")
				.post(builder.build())
				.build();
		// The blocking call runs on a new thread; results are handed to myHandler rather than
		// touching views here.
		new Thread() {
			@Override
			public void run() {
				try {
					Response response = ConnectionManager.client.newCall(request).execute();
					// A non-success status closes the response and becomes an IOException, so it
					// lands in the same catch as network failures.
					if (!response.isSuccessful()) {
						response.close();
						throw new IOException("Unexpected code " + response);
					} else {
						String json = response.body().string();
						HomeNewBean homeNewBean = new Gson().fromJson(json
								, ConnectionManager.getInstance().type(HomeNewBean.class, String.class));

						String result = (String) homeNewBean.getData();
						// An errcode of "0" sends what 2 with the URL from data. Any other code
						// sends what 1 with errmsg, and errcode "217" is flagged in arg1 so the
						// handler shows no toast.
						if (homeNewBean.getErrcode().equals("0")) {
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = result;
							myHandler.sendMessageDelayed(msg, 0);
						} else {
							String errmsg = homeNewBean.getErrmsg();
							Message msg = Message.obtain();
							msg.what = 1;
							msg.obj = errmsg;
							msg.arg1 = "217".equals(homeNewBean.getErrcode()) ? 217 : 0;
							myHandler.sendMessageDelayed(msg, 0);
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
					// A failure sends what 1 with arg1 0, so a toast is shown. The other uploads
					// carry on, but urls can no longer reach the size of selectList, so submitData
					// is not called for this attempt.
					myHandler.obtainMessage(1, "图片上传失败").sendToTarget();
				}
			}
		}.start();
	}

	//发送数据
	private void submitData() {
		if (token == null) return;
		FormBody.Builder builder = new FormBody.Builder();
		builder.add("token", token);

		builder.add("content", ed_content.getText().toString());
		String contact_no_text = contact_no.getText().toString();
		// The contact is optional and is left out of the form when empty.
		if (contact_no_text!=null&&contact_no_text.length()>0){
			builder.add("contactInfo",contact_no_text);
		}
		// imgUrl carries the list's toString form. For example, URLs a and b are sent as "[a, b]",
		// in the order their uploads finished.
		if (urls.size()>0){
			builder.add("imgUrl", urls.toString());
		}
		RequestBody requestBody = builder.build();
		final Request request = new Request.Builder()
				.url("http://server.example:8080/a/sys/userFeedback/api/saveData")
				.post(requestBody)
				.build();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Response response = ConnectionManager.client.newCall(request).execute();
					if (!response.isSuccessful()) {
						response.close();
						throw new IOException("Unexpected code " + response);
					} else {
						String json = response.body().string();
						HomeNewBean homeNewBean = new Gson().fromJson(json
								, ConnectionManager.getInstance().type(HomeNewBean.class, String.class));

						// Success is signalled as what 3 with no payload.
						if (homeNewBean.getErrcode().equals("0")) {
							Message msg = Message.obtain();
							msg.what = 3;
							myHandler.sendMessageDelayed(msg, 0);
						} else {
							String errmsg = homeNewBean.getErrmsg();
							Message msg = Message.obtain();
							msg.what = 1;
							msg.obj = errmsg;
							msg.arg1 = "217".equals(homeNewBean.getErrcode()) ? 217 : 0;
							myHandler.sendMessageDelayed(msg, 0);
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
					myHandler.obtainMessage(1, "提交失败").sendToTarget();
				}
			}
		}).start();
	}

	/**
	 * Created with the activity on the main thread, so its messages run there. Message 1 shows an
	 * error, 2 records an uploaded URL, and 3 ends the flow.
	 */
	private Handler myHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what){
				case 1:
					String obj = (String) msg.obj;
					// 0x0D9 is 217, the arg1 set for errcode "217"; those errors show no toast.
					if (msg.arg1 != 0x0D9){
						toast(obj);
					}
					break;
				case 2:
					String str = (String) msg.obj;
					// A null or empty URL is dropped without being counted. For example, with
					// three images, submitData runs when the third non-empty URL arrives, whatever
					// order the uploads finish in.
					if (str != null && str.length() > 0) {
						urls.add(str);
						if (urls.size() == selectList.size()) {
							submitData();
						}
					}
					break;
				case 3:
					// The screen closes only after the feedback post itself succeeds.
					toast("提交成功");
					finish();
					break;
			}
		}
	};

	//吐司
	private void toast(String text) {
		if (mToast == null) {
			mToast = Toast.makeText(FeedBackActivity.this, text, Toast.LENGTH_SHORT);
		} else {
			mToast.setText(text);
			mToast.setDuration(Toast.LENGTH_SHORT);
		}
		// 显示mToast，减少普通Toast出现重叠或重复出现的现象
		mToast.show();
	}
}
