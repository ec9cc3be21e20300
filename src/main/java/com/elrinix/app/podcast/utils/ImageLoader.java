/*
 * Loads an image URL into an ImageView with Glide, centre-cropped and with source and transformed
 * images cached on disk. The shorter overloads pass zeros, no animation and no thumbnail.
 */
package com.elrinix.app.podcast.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elrinix.app.lenovo.R;

import com.orhanobut.logger.Logger;

public class ImageLoader {
	public static void loadImage(Context context, String imageUrl,
			ImageView imageView) {
		loadImage(context, imageUrl, imageView, 0, 0, 0, 0, true);
	}

	public static void loadImage(Context context, String imageUrl,
			ImageView imageView, int placeholder, int errorIm, int width,
			int height, boolean noAnim) {
		loadImage(context, imageUrl, imageView, placeholder, errorIm, width,
				height, noAnim, 0.0f);
	}

	public static void loadImage(Context context, String imageUrl,
			ImageView imageView, int placeholder, int errorIm, int width,
			int height, boolean noAnim, float thumbnailSize) {
		if (context == null || imageView == null) {
			Logger.i("context = null or imageview = null!!");
			return;

		}
		DrawableTypeRequest<String> builder = Glide.with(context).load(imageUrl);
		// A placeholder or error id of 0 or less falls back to R.mipmap.placeholder, so the
		// three-argument call shows that image for both.
		if (placeholder > 0) {
			builder.placeholder(placeholder);
		} else {
			builder.placeholder(R.mipmap.placeholder);
		}
		if (errorIm > 0) {
			builder.error(errorIm);
		} else {
			builder.error(R.mipmap.placeholder);
		}
		// Resizing needs both sides positive. A thumbnail fraction at or below 0.000001 is
		// ignored, so the 0.0f from the shorter overloads adds none.
		if (width > 0 && height > 0) {
			builder.override(width, height);
		}
		if (noAnim) {
			builder.dontAnimate();
		}
		if (thumbnailSize > 0.000001f) {
			builder.thumbnail(thumbnailSize);
		}
		builder.centerCrop();

		builder.diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
	}
}
