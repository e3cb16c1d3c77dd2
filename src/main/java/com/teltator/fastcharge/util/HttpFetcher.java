/*
 * Blocking HTTP GET that returns the response body as a string. httpGet configures the request
 * and, only on status 200, passes the input stream to readStream, which drains and closes it. Any
 * other status or error gives null.
 */
package com.teltator.fastcharge.util;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class HttpFetcher {
	/**
	 * Decodes with the platform default charset; the stream is closed here, not by the caller.
	 */
	private String readStream(InputStream is) throws IOException {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		byte[] temp = new byte[1024];

		while (true) {
			int len = is.read(temp);
			if (len > 0) {
				bo.write(temp, 0, len);
			} else {
				break;
			}
		}
		bo.flush();
		is.close();
		bo.close();
		byte[] data = bo.toByteArray();
		return new String(data);
	}

	public String httpGet(String path) {
		HttpURLConnection conn = null;
		try {
			URL url = new URL(path);
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");// 这里都是各种设置
			conn.setRequestProperty("X-Toutiao-Key", "YOUR_TOUTIAO_KEY");
			// With both timeouts at 8000 ms, a stalled connect or read fails after about 8
			// seconds.
			conn.setReadTimeout(8000);
			conn.setConnectTimeout(8000); // 链接时间
			conn.setDoInput(true);
			// Logs the status code at error level on every request.
			Log.e("TOUTIAO", "" + conn.getResponseCode());
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				return readStream(conn.getInputStream());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (ProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Releases the connection, and with it a stream left open by a failed read.
			if (conn != null) conn.disconnect();
		}
		return null;
	}
}
