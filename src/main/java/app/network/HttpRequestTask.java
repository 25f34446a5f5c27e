/*
 * Sends one request on the calling thread and posts the outcome back through a Handler as a
 * DeviceCapabilities.ResponseRunnable. It creates the shared client lazily, tries up to four
 * times, and stores the response text in request.body. It passes the status code to the runnable,
 * or 0 when offline or when every attempt failed. call returns whether the handler accepted the
 * post.
 */
package app.network;

import android.os.Handler;

import com.prinorix.app.App;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.Callable;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import timber.log.Timber;

public final class HttpRequestTask implements Callable {
    public final Handler handler;
    public final RequestData request;
    public final boolean useGet;

    public HttpRequestTask(Handler handler, RequestData request, boolean useGet) {
        this.handler = handler;
        this.request = request;
        this.useGet = useGet;
    }

    @Override
    public final Object call() {
        Handler handler = this.handler;
        RequestData request = this.request;
        boolean useGet = this.useGet;
        // Stays 0 unless a response arrives, and ResponseRunnable treats 0 as no result.
        int resultCode = 0;

        send:
        if (DeviceCapabilities.isNetworkAvailable()) {
            HttpRequestBase httpRequest;
            if (useGet) {
                httpRequest = new HttpGet(request.uri);
            } else {
                HttpPost post = new HttpPost(request.uri);
                httpRequest = post;
                try {
                    // The query parameters of the URI are sent as the form body
                    post.setEntity(new UrlEncodedFormEntity(URLEncodedUtils.parse(request.uri, (String) null)));
                } catch (UnsupportedEncodingException e) {
                    // If encoding fails, the POST is sent without a body.
                    Timber.d("Exception UnsupportedEncodingException", new Object[0]);
                }
            }

            // 30-second limits apply to connecting, to reading from the socket, and to waiting for
            // a pooled connection.
            HttpParams params = httpRequest.getParams();
            HttpConnectionParams.setConnectionTimeout(params, 30000);
            HttpConnectionParams.setSoTimeout(params, 30000);
            ConnManagerParams.setTimeout(params, 30000L);
            httpRequest.setParams(params);

            // Double-checked locking on the class; the volatile field lets the unsynchronized
            // first check see a fully built client.
            if (DeviceCapabilities.client == null) {
                synchronized (DeviceCapabilities.class) {
                    if (DeviceCapabilities.client == null) {
                        DeviceCapabilities.client = new AppHttpClient(App.instance.getApplicationContext());
                        // The app's user agent replaces the system http.agent property when the
                        // app instance exists; an empty or null value sets no header.
                        String userAgent = System.getProperty("http.agent");
                        App app = App.instance;
                        if (app != null) {
                            userAgent = app.getUserAgent();
                        }
                        if (userAgent != null && userAgent.length() > 0 && DeviceCapabilities.client != null
                                && DeviceCapabilities.client.getParams() != null) {
                            DeviceCapabilities.client.getParams().setParameter("http.useragent", userAgent);
                        }
                    }
                }
            }

            AbstractHttpClient client = DeviceCapabilities.client;
            // A ClientProtocolException or IOException moves straight on to the next attempt with
            // no delay; other exceptions escape call without posting.
            for (int attempt = 1; attempt <= 4; attempt++) {
                try {
                    HttpResponse response = client.execute(httpRequest);
                    int statusCode = response.getStatusLine().getStatusCode();
                    HttpEntity entity = response.getEntity();
                    if (entity != null) {
                        // The entity is read only when a response arrives; any HTTP status,
                        // including error codes, ends the loop.
                        request.body = EntityUtils.toString(entity);
                    }
                    resultCode = statusCode;
                    break send;
                } catch (ClientProtocolException e) {
                    Timber.d("Exception ClientProtocolException Try: %d", new Object[]{attempt});
                } catch (IOException e) {
                    Timber.d("Exception %s", new Object[]{e.getLocalizedMessage()});
                    Timber.d("Exception IO Try: %d", attempt);
                }
            }
            // Reached when all four attempts failed; resultCode is still 0.
            Timber.d("Send Back No Connect", new Object[0]);
        }

        return handler.post(new DeviceCapabilities.ResponseRunnable(request, resultCode));
    }
}
