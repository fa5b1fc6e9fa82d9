/*
 * Fetches images by URL with an HTTP GET on the AsyncTask thread pool, decodes and corner-rounds
 * them, and sets them on an ImageView. Each decoded bitmap is kept in a map keyed by URL, so a
 * later request for the same URL is served at once with no task. The view's tag holds the last URL
 * asked of it: a finished download is always cached, but it is only drawn if the tag still
 * matches.
 */
package com.appnext.appnextsdk;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader.TileMode;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Loads ad images off the UI thread into image views, keeping each one it got.
 */
class ImageDownloader
{
	/**
	 * Keyed by the untrimmed URL and filled only in onPostExecute, with successful, rounded
	 * bitmaps; a failed URL is fetched again next time.
	 */
	private final HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();

	void download(final String url, final ImageView imageView)
	{
		// The view remembers the last url asked for, so a late image for an older ad is dropped.
		imageView.setTag(url);
		// A null URL clears the view's image; a cached URL is drawn at once.
		if (url == null || cache.containsKey(url))
		{
			imageView.setImageBitmap(url == null ? null : cache.get(url));
			return;
		}

		new AsyncTask<Void, Void, Bitmap>()
		{
			@Override
			protected Bitmap doInBackground(Void... params)
			{
				try
				{
					HttpResponse response = new DefaultHttpClient().execute(new HttpGet(url.trim()));
					HttpEntity entity = response.getEntity();
					// Any status other than 200, or a reply with no body, gives null, which
					// onPostExecute ignores.
					if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK || entity == null)
						return null;
					InputStream in = entity.getContent();
					try
					{
						Bitmap bmp = BitmapFactory.decodeStream(new FlushedInputStream(in));
						return bmp == null ? null : roundCorners(bmp, 10);
					}
					finally
					{
						in.close();
					}
				}
				catch (Exception e)
				{
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bmp)
			{
				if (bmp == null)
					return;
				cache.put(url, bmp);
				// Example: a view given URL A and then URL B caches A's image when it arrives but
				// doesn't draw it, since the tag is now B.
				if (url.equals(imageView.getTag()))
					imageView.setImageBitmap(bmp);
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	static Bitmap roundCorners(Bitmap bitmap, int radius)
	{
		// The new ARGB_8888 bitmap starts transparent, so only the rounded rectangle, filled
		// through the shader, takes the source's pixels.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(bitmap, TileMode.CLAMP, TileMode.CLAMP));
		new Canvas(output).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
		return output;
	}

	void clearCache()
	{
		cache.clear();
	}
}
