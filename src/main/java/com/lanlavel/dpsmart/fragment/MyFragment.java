/*
 * Shows the signed-in user's profile page: name and address come from the host MainActivity, the
 * user record is fetched with the activity's token, the avatar is loaded from it, and row taps
 * open other screens. Changing the avatar is a chain of steps. A bottom sheet offers album or
 * camera, the image ends up in fp, and ChangeHandActivity crops it. uploadImage then sends the
 * file, changeHead stores the value the server returns on the user, and the result is shown
 * rounded. Network calls run on plain threads and report back through myHandler by message code: 1
 * server error, 2 user data, 3 upload result, 4 update done.
 */
package com.lanlavel.dpsmart.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.UserBean;
import com.lanlavel.dpsmart.lib.GlideCacheUtil;
import com.lanlavel.dpsmart.lib.GlideRoundTransform;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.ui.ChangeHandActivity;
import com.lanlavel.dpsmart.ui.ChangePswActivity;
import com.lanlavel.dpsmart.ui.ContactsActivity;
import com.lanlavel.dpsmart.ui.EssentialInformationActivity;
import com.lanlavel.dpsmart.ui.MainActivity;
import com.lanlavel.dpsmart.ui.SettingActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Must be hosted by MainActivity, since onCreateView casts the activity and reads its token,
 * userName, address and photoUrl.
 */
public class MyFragment extends Fragment implements View.OnClickListener {
	private Context mContext;
	private MainActivity mActivity;

	private View myLayout;
	private String token;
	private RelativeLayout my_mail_list;
	private TextView tv_name;
	private TextView tv_location;
	private TextView tv_position;
	private RequestOptions options = new RequestOptions();
	private String userId;
	/** Toast提示 */
	private Toast mToast;
	private UserBean userBean;
	/**
	 * Current avatar value: set from the fetched user's photo (code 2) or from the upload result
	 * (code 3), and checked by uploadImage for an "@".
	 */
	private String urling = "";
	/** 头像 */
	private ImageView iv_head;
	/**
	 * True while the album/camera sheet is shown; dialogHide uses it to decide whether back should
	 * close the sheet.
	 */
	private boolean isPopShowH;
	private LinearLayout lin_photo;
	private View headview;
	private RelativeLayout layrel_photoalbum, layrel_photograph, layrel_cancel;
	/**
	 * Full display height, used as the off-screen translationY of the sheet so it slides in from
	 * below.
	 */
	private int dialogHeight;
	/**
	 * file is the working directory, fp the capture and crop target that gets uploaded, and
	 * fpSaved the place where the decoded avatar is saved.
	 */
	private File file, fp, fpSaved;
	private String pic = "p.jpg";
	private String picSaved = "pSaved.jpg";
	/**
	 * Request codes that onActivityResult uses to tell the crop, gallery and camera results apart.
	 */
	public static final int MEDIA_CROP_REQUEST_CODE = 203947;
	public static final int MEDIA_IMAGE_REQUEST_CODE = 203948;
	public static final int MEDIA_CAMERA_REQUEST_CODE = 203949;
	private Bitmap photo;
	/**
	 * Slide animation length in milliseconds for pull and cancelpull.
	 */
	final int duration = 500;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		myLayout = inflater.inflate(R.layout.fragment_my, container, false);
		mContext = getActivity();
		// mActivity must be set before initView, because initView reads userName and address from
		// it.
		mActivity = (MainActivity) getActivity();
		initView();
		token = mActivity.token;
		// Clears Glide's disk image cache before the avatar request made by getMess.
		GlideCacheUtil.getInstance().clearImageDiskCache(mContext);
		getMess();
		return myLayout;
	}

	private void initView() {
		my_mail_list = (RelativeLayout) myLayout.findViewById(R.id.my_mail_list);
		lin_photo = (LinearLayout) myLayout.findViewById(R.id.head_protrait_lin_photo);
		headview = myLayout.findViewById(R.id.head_protrait_view);
		layrel_photoalbum = (RelativeLayout) myLayout
                .findViewById(R.id.head_protrait_layrel_photoalbum);
		layrel_photograph = (RelativeLayout) myLayout
                .findViewById(R.id.head_protrait_layrel_photograph);
		layrel_cancel = (RelativeLayout) myLayout.findViewById(R.id.head_protrait_layrel_cancel);

		iv_head = (ImageView) myLayout.findViewById(R.id.my_iv_head);
		tv_name = (TextView) myLayout.findViewById(R.id.my_tv_name);
		tv_name.setText(mActivity.userName);
		tv_location = (TextView) myLayout.findViewById(R.id.my_tv_location);
		tv_location.setText(mActivity.address);
		tv_position = (TextView) myLayout.findViewById(R.id.my_tv_position);

		RelativeLayout changePswLayout = (RelativeLayout) myLayout
                .findViewById(R.id.my_rela_change_psw);
		RelativeLayout collectLayout = (RelativeLayout) myLayout
                .findViewById(R.id.my_rela_collect);
		RelativeLayout dutyLayout = (RelativeLayout) myLayout.findViewById(R.id.my_rela_duty);
		RelativeLayout infoLayout = (RelativeLayout) myLayout.findViewById(R.id.my_rela_info);
		RelativeLayout settingLayout = (RelativeLayout) myLayout
                .findViewById(R.id.my_rela_setting);

		iv_head.setOnClickListener(this);

		changePswLayout.setOnClickListener(this);
		collectLayout.setOnClickListener(this);
		dutyLayout.setOnClickListener(this);
		infoLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
		my_mail_list.setOnClickListener(this);

		headview.setOnClickListener(this);
		layrel_photoalbum.setOnClickListener(this);
		layrel_photograph.setOnClickListener(this);
		layrel_cancel.setOnClickListener(this);
		// The sheet starts pushed down by the whole screen height, so it is off screen until pull
		// animates it to 0.
		dialogHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
		lin_photo.setTranslationY(dialogHeight);

		// Creates the directory when it is missing, so the camera and the crop screen have a place
		// to write fp.
		file = new File("mnt/sdcard/a");
		if (!file.exists()) {
			file.mkdirs();
		}
		fp = new File(file.getAbsolutePath() + '/' + pic);
		fpSaved = new File(file.getAbsolutePath() + '/' + picSaved);
	}

	@Override
	public void onClick(View v) {
		// Album and camera rows first close the sheet, then launch their pickers; tapping the
		// dimmed headview or cancel only closes it.
		switch (v.getId()) {
		case R.id.my_iv_head:
			Intent intent = new Intent(getActivity(), EssentialInformationActivity.class);
			getActivity().startActivity(intent);
			break;
		case R.id.my_rela_change_psw:
			Intent intent0 = new Intent(getActivity(), ChangePswActivity.class);
			getActivity().startActivity(intent0);
			break;
		case R.id.my_rela_collect:
            toast("此功能正在开发中");

			break;
		case R.id.my_rela_duty:
            toast("此功能正在开发中");

			break;
		case R.id.my_rela_info:
			Intent intent2 = new Intent(getActivity(), EssentialInformationActivity.class);
			getActivity().startActivity(intent2);
			break;
		case R.id.my_rela_setting:
			Intent intent3 = new Intent(getActivity(), SettingActivity.class);
			// Only the settings screen receives the token as an extra.
			intent3.putExtra("token", token);
			getActivity().startActivity(intent3);
			break;
		case R.id.my_mail_list:
			Intent it = new Intent();
			it.setClass(getActivity(), ContactsActivity.class);
			it.putExtra("type", 0);
			startActivity(it);
			break;
		case R.id.head_protrait_view:
			cancelpull();
			break;
		case R.id.head_protrait_layrel_photoalbum:
			cancelpull();
			photoAlbum();
			break;
		case R.id.head_protrait_layrel_photograph:
			cancelpull();
			photoGraph();
			break;
		case R.id.head_protrait_layrel_cancel:
			cancelpull();
			break;
		}
	}

	private void getMess() {
		// Without a token no request is made, and the avatar keeps whatever the layout shows.
		if (token == null || token.equals(""))
			return;
		RequestBody formBody = new FormBody.Builder().add("token", token)
				.build();
		final Request request = new Request.Builder()
				.url("http://video.example:8080/a/sys/user/api/getuser")
				.post(formBody).build();
		// The blocking execute call runs on its own thread, and results go to myHandler so the
		// views are touched on the handler's thread rather than this one.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Response response = ConnectionManager.client.newCall(request).execute();
					if (!response.isSuccessful()) {
						response.close();
						throw new IOException("Unexpected code " + response);
					}
					String result = response.body().string();
					Gson gson = new Gson();
					HomeNewBean bean = gson.fromJson(result, ConnectionManager
							.getInstance().type(HomeNewBean.class,
									UserBean.class));
					// An errcode of "0" means success, and data is the UserBean; any other code
					// posts errmsg under code 1. An IOException is only printed and posts nothing,
					// so the page stays unchanged.
					if (bean.getErrcode().equals("0")) {
						Message msg = Message.obtain();
						msg.what = 2;
						msg.obj = bean.getData();
						myHandler.sendMessageDelayed(msg, 0);
					} else {
						String string = bean.getErrmsg();
						Message msg = Message.obtain();
						msg.what = 1;
						msg.obj = string;
						myHandler.sendMessageDelayed(msg, 0);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Sends str, the value returned by the upload, as the user's photo; on success it posts code 4
	 * with the same str.
	 */
	private void changeHead(final String str) {
		RequestBody formBody = new FormBody.Builder().add("token", token)
				.add("photo", str).build();
		final Request request = new Request.Builder()
				.url("http://video.example:8080/a/sys/user/api/updateuser")
				.post(formBody).build();
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Response response = ConnectionManager.client.newCall(request).execute();
					if (!response.isSuccessful()) {
						response.close();
						throw new IOException("Unexpected code " + response);
					}
					String result = response.body().string();
					Gson gson = new Gson();
					HomeNewBean bean = gson.fromJson(result, ConnectionManager
							.getInstance().type(HomeNewBean.class, String.class));
					if (bean.getErrcode().equals("0")) {
						Message msg = Message.obtain();
						msg.what = 4;
						msg.obj = str;
						myHandler.sendMessageDelayed(msg, 0);
					} else {
						String string = bean.getErrmsg();
						Message msg = Message.obtain();
						msg.what = 1;
						msg.obj = string;
						myHandler.sendMessageDelayed(msg, 0);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Dispatches the worker threads' results by msg.what. Code 3 chains the upload into
	 * changeHead, so the user update happens only after the upload succeeds.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 4:
                toast("修改成功");

				break;
			case 3:
				String str = (String) msg.obj;
				urling = str;
				Log.v("zk", "urling = " + urling);
				changeHead(str);
				break;
			case 2:
				userBean = (UserBean) msg.obj;
				userId = userBean.getId();
				mActivity.photoUrl = userBean.getPhoto();
				urling = mActivity.photoUrl;
				if (urling == null || urling.equals("")) {
					iv_head.setImageResource(R.mipmap.default_head_image);
				} else {
					// Swaps the "/images/" path segment for "/_thumbs/" so the thumbnail variant
					// is loaded. For example, ".../images/a.jpg" becomes ".../_thumbs/a.jpg".
					String ss = urling.replaceAll("/images/", "/_thumbs/");
					// options is a shared field, so this transform is applied to it again each
					// time a code 2 message arrives.
					options.transform(new GlideRoundTransform(40));
					Glide.with(mContext).load(ss).apply(options).into(iv_head);
				}

				break;
			case 1:
				String s = (String) msg.obj;
				break;
			}
		}
	};

	/**
	 * Makes the sheet visible and slides it to translationY 0. The end listener pins the final
	 * value, and headview is shown behind the sheet.
	 */
	private void pull() {
		isPopShowH = true;
		lin_photo.setVisibility(View.VISIBLE);
		ViewPropertyAnimator animate = lin_photo.animate()
				.translationY(0)
				.setDuration(duration);
		animate .setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				lin_photo.setTranslationY(0);
			}
		});
		animate.start();
		headview.setVisibility(View.VISIBLE);
	}

	/**
	 * Reverse of pull: slides the sheet back down by dialogHeight and hides headview at once,
	 * without waiting for the animation.
	 */
	private void cancelpull() {
		isPopShowH = false;
		ViewPropertyAnimator animate = lin_photo.animate()
				.translationY(dialogHeight)
				.setDuration(duration);
		animate.setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				lin_photo.setTranslationY(dialogHeight);
			}
		});
		animate.start();
		headview.setVisibility(View.GONE);
	}

	/**
	 * When back is pressed, dialogHide closes the sheet if it is open. Every key is reported as
	 * handled, because the method always returns true.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && dialogHide()) {
		}
		return true;
	}

	public boolean dialogHide() {
		if (isPopShowH) {
			cancelpull();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The camera app writes the full image straight to fp through EXTRA_OUTPUT, so data is not
	 * read for this request code.
	 */
	private void photoGraph() {// 从摄像头获取
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fp));
		startActivityForResult(intent, MEDIA_CAMERA_REQUEST_CODE);
	}

	/**
	 * Picks from MediaStore's internal images; the chosen content Uri comes back in data and
	 * getPath turns it into a file path.
	 */
	private void photoAlbum() {// 从图库获取
		startActivityForResult(new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.INTERNAL_CONTENT_URI),
				MEDIA_IMAGE_REQUEST_CODE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than OK deletes the working file fp when it exists, whichever step was
		// cancelled.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == MEDIA_CROP_REQUEST_CODE) {
				// After cropping, the upload is started first. The bitmap is then decoded from fp,
				// sized to the avatar view's layout width and height.
				uploadImage(userId);
				photo = ChangeHandActivity.decodeSampledBitmapFromFile(fp.getAbsolutePath(),
						iv_head.getLayoutParams().width,
						iv_head.getLayoutParams().height);
				Bitmap bi = toRoundBitmap(photo);
				// The square, unrounded bitmap goes to fpSaved as a full-quality JPEG, while the
				// view gets the round copy.
				savePhoto(fpSaved, photo, false, 0);
				iv_head.setImageBitmap(bi);
			} else if (requestCode == MEDIA_IMAGE_REQUEST_CODE) {
				// Gallery: the crop screen gets fp as its output and the picked image's file path
				// as realPath. Camera: it gets only fp, which already holds the photo.
				if (data != null)
					startActivityForResult(new Intent(mContext,
							ChangeHandActivity.class)
							.putExtra("imagePath", fp.getAbsolutePath())
							.putExtra("realPath", getPath(data.getData())),
							MEDIA_CROP_REQUEST_CODE);
			} else if (requestCode == MEDIA_CAMERA_REQUEST_CODE) {
				startActivityForResult(new Intent(mContext,
						ChangeHandActivity.class).putExtra("imagePath",
						fp.getAbsolutePath()), MEDIA_CROP_REQUEST_CODE);
			}
		} else if (fp.exists()) {
			fp.delete();
		}
	}

	private void uploadImage(String id) {
		// If the current avatar value has no "@", one is appended to the id. For example, id "12"
		// with urling "" gives the filename "12@.jpg".
		if (urling == null || !urling.contains("@")) {
			id = id + "@";
		}
		// The id suffix is worked out before this check, but with no token nothing is sent.
		if (token == null)
			return;
		String fileName = fp.getName();
		String res = ".jpg";
		// res stays ".jpg" unless the tested four characters equal ".jpg" or ".png".
		if (fileName.length() > 4) {
			res = fileName.substring(fileName.length() - 5,
					fileName.length() - 1);
			if (!(res.equals(".jpg") || res.equals(".png")))
				res = ".jpg";
		}
		MediaType MEDIA_TYPE = MediaType.parse("image/jpg; charset=utf-8");
		MultipartBody.Builder builder = new MultipartBody.Builder()
				.setType(MultipartBody.FORM);
		// The file is sent as the "attach" part under its own name, and the "filename" part
		// carries the id-based name.
		builder.addFormDataPart("attach", fileName,
				RequestBody.create(MEDIA_TYPE, fp));
		builder.addFormDataPart("filename", id + res);
		final Request request = new Request.Builder()
				.url("http://video.example:8080/a//sys/file/api/upload_file_thumb")
				.post(builder.build()).build();

		new Thread() {
			@Override
			public void run() {
				try {
					Response response = ConnectionManager.client.newCall(request).execute();
					fp.delete(); // the upload has read it
					if (!response.isSuccessful()) {
						response.close();
						throw new IOException("Unexpected code " + response);
					}
					String result = response.body().string();
					Gson gson = new Gson();
					HomeNewBean bean = gson.fromJson(result, ConnectionManager
							.getInstance().type(HomeNewBean.class, String.class));
					// On success data is posted as code 3, which the handler stores in urling and
					// passes on to changeHead.
					if (bean.getErrcode().equals("0")) {
						Message msg = Message.obtain();
						msg.what = 3;
						msg.obj = bean.getData();
						myHandler.sendMessageDelayed(msg, 0);
					} else {
						String string = bean.getErrmsg();
						Message msg = Message.obtain();
						msg.what = 1;
						msg.obj = string;
						myHandler.sendMessageDelayed(msg, 0);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Reads the DATA column of the first row for the Uri. That column holds the image's file path
	 * on the device.
	 */
	public String getPath(Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = mContext.getContentResolver().query(uri, projection,
                null, null, null);// 获得用户选择的图片的索引值
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();// 将光标移至开头 ，这个很重要，不小心很容易引起越界
		return cursor.getString(column_index);// 最后根据索引值获取图片路径
	}

	/**
	 * With compress false the bitmap is written as a JPEG at quality 100; with compress true,
	 * compressBitmap shrinks it toward sizeInKb.
	 */
	public static void savePhoto(File picName, Bitmap bitmap, boolean compress,
                                 int sizeInKb) {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(picName);
			if (compress)
				fos.write(compressBitmap(bitmap, sizeInKb));
			else
				fos.write(getBitmapByte(bitmap));
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Encodes the bitmap as a quality-100 JPEG in memory and returns its bytes.
	 */
	public static byte[] getBitmapByte(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		try {
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return out.toByteArray();
	}

	/**
	 * Lowers the JPEG quality until the encoded bitmap is at most needsize KB.
	 */
	public static byte[] compressBitmap(Bitmap bitmap, float needsize) {
		if (bitmap == null)
			return null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int options = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
		// The quality drops by one per pass and the loop stops once the bytes fit or the quality
		// would reach 0. For example, 150 KB at quality 100 with needsize 100 keeps re-encoding at
		// 99, 98 and so on.
		while (baos.toByteArray().length / 1024f > needsize) {
			baos.reset();
			if (--options <= 0) {
				break;
			}
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);

		}
		return baos.toByteArray();
	}

	/**
	 * Crops the centred square and masks it to a circle. For example, with 300x200, roundPx is
	 * 100, the source is (50,0)-(250,200) and the output is 200x200. A portrait image keeps its
	 * top width-by-width square instead.
	 */
	public Bitmap toRoundBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float roundPx;
		float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
		if (width <= height) {
			// Integer division runs before the float conversion, so an odd side such as 201 gives
			// a radius of 100.
			roundPx = width / 2;
			left = 0;
			top = 0;
			right = width;
			bottom = width;
			height = width;
			dst_left = 0;
			dst_top = 0;
			dst_right = width;
			dst_bottom = width;
		} else {
			roundPx = height / 2;
			left = (width - height) / 2;
			top = 0;
			right = width - left;
			bottom = height;
			width = height;
			dst_left = 0;
			dst_top = 0;
			dst_right = height;
			dst_bottom = height;
		}
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final Paint paint = new Paint();
		final Rect src = new Rect((int) left, (int) top, (int) right,
				(int) bottom);
		final Rect dst = new Rect((int) dst_left, (int) dst_top,
				(int) dst_right, (int) dst_bottom);
		final RectF rectF = new RectF(dst);
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		// A rounded rect whose radius is half the side is a full circle. SRC_IN then keeps the
		// bitmap's pixels only where that circle was drawn.
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, src, dst, paint);
		return output;
	}

    /**
     * One Toast is reused, so a new message replaces the one on screen instead of queuing behind
     * it.
     */
    private void toast(String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
