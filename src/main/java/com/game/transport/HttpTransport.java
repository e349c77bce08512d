package com.game.transport;

import com.game.net.Request;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.message.BasicNameValuePair;

/**
 * Owns the HTTP client that every SendTask posts through, and the requests that are on their way.
 */
public final class HttpTransport {
    private static HttpTransport instance = new HttpTransport();
    private final DefaultHttpClient client = new DefaultHttpClient(new PoolingClientConnectionManager());
    private Request current;

    public static HttpTransport getInstance() {
        return instance;
    }

    public DefaultHttpClient getClient() {
        return client;
    }

    /**
     * The params become the form-encoded (UTF-8) body of the POST, each value as its text.
     */
    public void setParams(HttpPost post, Map params) throws UnsupportedEncodingException {
        List pairs = new ArrayList();
        for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            pairs.add(new BasicNameValuePair(String.valueOf(entry.getKey()), String.valueOf(entry.getValue())));
        }
        post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
    }

    /**
     * Notes the request that is being posted.
     */
    public synchronized void beginRequest(Request request) {
        current = request;
    }

    /**
     * A request whose post failed is no longer on its way.
     */
    public synchronized void failRequest(Request request) {
        if (current == request) {
            current = null;
        }
    }
}
