/*
 * Shows a remote image in a view. A cached bitmap is set at once; otherwise a pool thread
 * downloads and decodes it, caches it and hands it back to the UI thread. The cache and the pool
 * are static, so every instance shares them.
 */
package com.fenvalor.wicketlite;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from their URLs off the UI thread, keeps them in a memory cache and sets them on
 * image views. A view tagged with a URL takes only that URL's image (rows are recycled).
 */
public class ImageLoader {
	/**
	 * Synchronized because pool threads write it while the UI thread reads it; it has no size
	 * limit.
	 */
	private static final Map<String, Bitmap> cache = Collections
			.synchronizedMap(new HashMap<String, Bitmap>());
	private static final ExecutorService executor = Executors.newFixedThreadPool(3);

	public ImageLoader(Context context) {
	}

	public void DisplayImage(final String url, final Activity activity,
			final ImageView imageView) {
		Bitmap cached = cache.get(url);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		executor.submit(new Runnable() {
			public void run() {
				final Bitmap bitmap = download(url);
				// A failed download is neither cached nor shown, so a later call for the same URL
				// tries again.
				if (bitmap == null) {
					return;
				}
				cache.put(url, bitmap);
				activity.runOnUiThread(new Runnable() {
					public void run() {
						// A tag that is null or equals this URL lets the bitmap be set; a view
						// re-tagged with another URL in the meantime keeps its image.
						Object tag = imageView.getTag();
						if (tag == null || url.equals(tag)) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	private static Bitmap download(String url) {
		try {
			InputStream is = new URL(url).openStream();
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			Utills.CopyStream(is, os);
			is.close();
			byte[] bytes = os.toByteArray();
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (Exception e) {
			Log.e("ImageLoader", url + ": " + e);
			return null;
		}
	}
}
