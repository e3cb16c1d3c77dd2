/*
 * Performs one-shot HTTP requests with the Apache HTTP client: a POST of a raw byte body that
 * returns the response bytes, and a GET that returns the response as UTF-8 text. Each call builds
 * a fresh client through createHttpClient and shuts its connection manager down afterwards, so no
 * connection state carries over between calls. Neither method throws. A status other than 200, or
 * an exception raised before the body has been read, leaves the result null.
 */
package com.teltator.fastcharge.net;

import android.content.Context;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public class HttpRequest {

    private byte [] body = null;
    private Context context = null;
    private String url;

    /**
     * body may be null, in which case postBytes sends a POST without an entity.
     */
    public HttpRequest(Context ctx, String url, byte [] body) {
        super();
        this.context = ctx;
        this.url = url;
        this.body = body;
    }
    
    /**
     * Builds a new client that speaks HTTP/1.1 with a UTF-8 content charset and skips the Expect:
     * 100-continue handshake. It registers plain sockets on port 80 for http and the default SSL
     * socket factory on 443 for https. The method is synchronized, so concurrent callers build
     * clients one at a time, but each call still returns its own client and connection manager.
     */
    public static synchronized HttpClient createHttpClient(Context context)   
    {  
        final HttpParams params = new BasicHttpParams();  
       
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);  
        HttpProtocolParams.setContentCharset(params, "UTF-8");  
        HttpProtocolParams.setUseExpectContinue(params, false);  
      
        // The same 45000 ms (45 s) limit applies to waiting for a pooled connection, to opening
        // the connection and to each socket read.
        ConnManagerParams.setTimeout(params, 45000);  
        // Caps this client's pool at two connections. Every request builds its own client, so the
        // cap applies to that one client only.
        ConnManagerParams.setMaxTotalConnections(params, 2);  
        HttpConnectionParams.setConnectionTimeout(params, 45000);  
        HttpConnectionParams.setSoTimeout(params, 45000);  
       
        SchemeRegistry schemeRegistry = new SchemeRegistry();  
        schemeRegistry.register(  
                new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));    
        schemeRegistry.register(  
                new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));    
       
        ClientConnectionManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);  
        
        return new DefaultHttpClient(manager, params);  
    }  
    /**
     * Sends body as a POST to url and returns the whole response body on status 200, or null
     * otherwise.
     */
    public byte[] postBytes() {
        byte[] requestByte = null;
        HttpPost httpPost = new HttpPost(url);
        if (body != null) {
	        ByteArrayEntity byteArrayEntity = new ByteArrayEntity(body);
	        httpPost.setEntity(byteArrayEntity);
        }
        HttpClient httpClient = null;
        try {

            httpClient = createHttpClient(context);
            HttpResponse response = httpClient.execute(httpPost);

            StatusLine statusLine = response.getStatusLine();

            // Any status other than 200 leaves requestByte null and the entity unread before
            // shutdown.
            if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
                HttpEntity entity = response.getEntity();
                requestByte = EntityUtils.toByteArray(entity);
                // Marks the entity as fully consumed, so its connection is released before the
                // manager shuts down.
                entity.consumeContent();
            } 
            
            // Shutting down the manager closes this call's connections, so the client must not be
            // used again.
            httpClient.getConnectionManager().shutdown();
        } catch (Exception e) {
            e.printStackTrace();
            // Releases the connection when execute or reading failed, and shuts the client down
            // as the success path does.
            httpPost.abort();
            if (httpClient != null) httpClient.getConnectionManager().shutdown();
        }

        return requestByte;
    }
    
    /**
     * Issues a GET to url and decodes a 200 response body as UTF-8 text. It returns null on any
     * other status, when the entity is missing, or on an exception.
     */
    public String fetchText() {
        org.apache.http.client.methods.HttpGet httpGet = new org.apache.http.client.methods.HttpGet(url);

        String ret = null;
        
        HttpClient httpClient = null;
        try {
        	httpClient = createHttpClient(context);
            HttpResponse response = httpClient.execute(httpGet);

            StatusLine statusLine = response.getStatusLine();

            if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
                final HttpEntity entity = response.getEntity();
                if (entity != null) {
                    // Buffering reads the whole body into memory while the connection is still
                    // open, before it is decoded.
                    final BufferedHttpEntity bufHttpEntity = new BufferedHttpEntity(
                            entity);
                    ret = EntityUtils.toString(bufHttpEntity, "UTF-8");
                }  
            }

            httpClient.getConnectionManager().shutdown(); 

        } catch (Exception e) {
        	e.printStackTrace();
        	
        	// Releases the request's connection after a failure. httpClient is null here only when
        	// building the client itself threw.
        	httpGet.abort();
        	if (httpClient != null) httpClient.getConnectionManager().shutdown();
        }
        
        return ret;
    }
}
