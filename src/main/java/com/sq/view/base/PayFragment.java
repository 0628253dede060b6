package com.sq.view.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;

/**
 * The pay center's activity base: images from the assets and sizes scaled to the screen.
 */
public class PayFragment extends FragmentActivity {

	protected BitmapDrawable getImagesDrawable(String fileName) {
		Bitmap bitmap = null;
		try (InputStream is = getAssets().open("SQNETSDK/Images/" + fileName)) {
			bitmap = BitmapFactory.decodeStream(is);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return new BitmapDrawable(getResources(), bitmap);
	}

	protected int dip2px(float dipValue) {
		return (int) (dipValue * getResources().getDisplayMetrics().density + 0.5f);
	}

	/** The screen's height in pixels. */
	protected int getScreenHeight() {
		return getResources().getDisplayMetrics().heightPixels;
	}

	/** The screen's width in pixels. */
	protected int getScreenWidth() {
		return getResources().getDisplayMetrics().widthPixels;
	}

	/** A text size scaled to the screen's width: 110 is an ordinary label. */
	protected float getFontSize(int size) {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		return size * (dm.widthPixels / dm.density) / 6000f;
	}
}
