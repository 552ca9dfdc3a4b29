/*
 * Loads images packaged in the app's assets: getBitmapAssBitmap opens and decodes the file and
 * closes the stream on every path, and the other two methods build on it, one wrapping the bitmap
 * in a Drawable tied to the context's resources, the other returning it unchanged.
 */
package com.seldenix.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * 从应用的 assets 读取图片；文件不存在时返回 null
 */
public class BitmapAssets {

	public static Bitmap getBitmapAssBitmap(Context context, String fileName) {
		InputStream in = null;
		try {
			in = context.getAssets().open(fileName);
			// decodeStream returns null for bytes it cannot decode, so a null result may mean a
			// bad image as well as a missing file.
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static Drawable getBitmapAssets(Context context, String fileName) {
		Bitmap bitmap = getBitmapAssBitmap(context, fileName);
		return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
	}

	/**
	 * 悬浮球用的图片，同样取自 assets
	 */
	public static Bitmap getBitmapAssBitmapSuspension(Context context, String fileName) {
		return getBitmapAssBitmap(context, fileName);
	}
}
