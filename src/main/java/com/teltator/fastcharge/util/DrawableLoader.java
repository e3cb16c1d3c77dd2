/*
 * Downloads an image from a URL in the background and hands subclasses the resulting Drawable on
 * the UI thread. doInBackground ignores its arguments and calls downloadDrawable with the URL
 * given at construction. onPostExecute passes the result through deliverDrawable to the abstract
 * onDrawableLoaded.
 */
package com.teltator.fastcharge.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.teltator.fastcharge.activity.FastChargeApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public abstract class DrawableLoader extends
		AsyncTask {
	private String url;

	@Override
	protected Object doInBackground(Object[] params) {
	    return downloadDrawable();
	}
	
	@Override
    protected void onPostExecute(Object result) {
        deliverDrawable((Drawable)result);
    }

	public DrawableLoader(String url) {
		super();
		this.url = url;
	}
	
	/**
	 * Reads the whole body into memory in 4 KB chunks, decodes it with BitmapFactory, and wraps it
	 * with the application's resources. A malformed URL, an I/O error or a null stream gives null.
	 * A body that does not decode still gives a drawable, one wrapping a null bitmap.
	 */
	protected Drawable downloadDrawable(Void... params) {
		Drawable drawable = null;
		InputStream is = null;
		try {
			URL url = new URL(this.url);
			URLConnection connection = url.openConnection();
			is = (InputStream) connection.getContent();
			if (is != null) {
				ByteArrayOutputStream bo = new ByteArrayOutputStream();
				byte[] temp = new byte[4096];

				while (true) {
					int len = is.read(temp);
					if (len == -1) {
						break;
					}
					bo.write(temp, 0, len);
				}
				byte[] data = bo.toByteArray();
				Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0,
						data.length);
				drawable = new BitmapDrawable(FastChargeApplication.instance.getResources(),
						bitmap);

				is.close();
				bo.close();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			// A read that fails partway still releases the stream.
			try {
				if (is != null) is.close();
			} catch (IOException ignored) {
			}
		}
		return drawable;
	}

	/**
	 * Receives the downloaded drawable, or null when the download failed.
	 */
	public abstract void onDrawableLoaded(Drawable drawable);
	
	protected void deliverDrawable(Drawable drawable) {
        super.onPostExecute(drawable);
        onDrawableLoaded(drawable);
    }
}
