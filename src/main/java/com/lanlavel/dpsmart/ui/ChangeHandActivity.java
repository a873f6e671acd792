/*
 * Lets the user crop an image for the profile picture. The file comes from the "realPath" extra,
 * or from "imagePath" when that is empty. It is decoded, downsampled to about the screen size, and
 * shown in the clip view. Confirm saves the cropped bitmap through MyFragment.savePhoto to the
 * imagePath file, stores isMyHead = 1 and returns RESULT_OK. The other button closes the screen
 * without setting a result.
 */
package com.lanlavel.dpsmart.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.fragment.MyFragment;
import com.lanlavel.dpsmart.view.ClipImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ChangeHandActivity extends Activity {
	private ClipImageView clip;
	private Button bt, bt2;
	private Bitmap bit;
	private SharedPreferences sp;
	private int widthOfScreen;
	private int heightOfScreen;
	private String path;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changehand);
		sp = this.getSharedPreferences("device", Context.MODE_PRIVATE);

		bt = (Button) findViewById(R.id.button1);
		bt2 = (Button) findViewById(R.id.button2);
		bt2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ChangeHandActivity.this.finish();
			}
		});
		clip = (ClipImageView) findViewById(R.id.iv3);
		path = getIntent().getStringExtra("imagePath");
		widthOfScreen = this.getWindowManager().getDefaultDisplay().getWidth();
		heightOfScreen = this.getWindowManager().getDefaultDisplay()
				.getHeight();
		// Saving always targets path, even when the image was read from realPath.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("realPath"))) {
			bit = decodeSampledBitmapFromFile(
					getIntent().getStringExtra("realPath"), widthOfScreen,
					heightOfScreen);
		} else {
			bit = decodeSampledBitmapFromFile(path, widthOfScreen,
					heightOfScreen);
		}

		// A missing file makes decoding return null, and the clip view then gets no bitmap.
		clip.setImageBitmap(bit);
		bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences sp = ChangeHandActivity.this
						.getSharedPreferences("device", Context.MODE_PRIVATE);
				sp.edit().putInt("isMyHead", 1).commit();
				MyFragment.savePhoto(new File(path), clip.clip(), false, 0);
				setResult(RESULT_OK);
				finish();
			}
		});
	}

	// 以下两个方法可以指定图片的大小
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// Takes the ceiling of the smaller ratio. For example, a 3000x4000 image with a 1080x1920
		// request gives ratios 2.78 and 2.08, so the result is 3. An image within both bounds
		// gives 1.
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {

			final float heightRatio = (float) height / (float) reqHeight;
			final float widthRatio = (float) width / (float) reqWidth;

			inSampleSize = (int) Math.ceil(heightRatio < widthRatio ? heightRatio
					: widthRatio);
		}
		return inSampleSize;
	}

	public static Bitmap decodeSampledBitmapFromFile(String path,
			int reqWidth, int reqHeight) {
		// 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
		FileInputStream fis = null;
		// The stream is opened first, so a missing file returns null before any decoding. Only the
		// second decode reads from the stream.
		try {
			fis = new FileInputStream(path);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			return null;
		}

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// 调用上面定义的方法计算inSampleSize值
		options.inSampleSize = calculateInSampleSize(options, reqWidth,
				reqHeight);
		// 使用获取到的inSampleSize值再次解析图片
		options.inJustDecodeBounds = false;
		options.inTempStorage = new byte[100 * 1024];
		// RGB_565 drops alpha and uses two bytes per pixel, half of ARGB_8888.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		Bitmap bitmap = BitmapFactory.decodeStream(fis, null, options);
		try {
			fis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the pixel memory when the screen goes away. The null check covers a failed decode.
		if (bit != null && !bit.isRecycled()) {
			bit.recycle();
			bit = null;
		}
		// 垃圾回收
		System.gc();
	}
}
