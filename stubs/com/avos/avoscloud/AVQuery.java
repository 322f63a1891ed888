/*
 * Working replacement of the AVOS (LeanCloud) SDK's AVQuery: fetches one object
 * from the cloud's REST API and answers on the main thread.
 */
package com.avos.avoscloud;

import android.os.Handler;
import android.os.Looper;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class AVQuery<T extends AVObject> {
    private static final String API_URL = "http://api.leancloud.cn/1.1/classes/";
    private final String className;

    public AVQuery(String className) {
        this.className = className;
    }

    public void getInBackground(final String objectId, final GetCallback callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                AVObject object = null;
                AVException error = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(API_URL + className + "/" + objectId).openConnection();
                    conn.setRequestProperty("X-LC-Id", AVOSCloud.applicationId);
                    conn.setRequestProperty("X-LC-Key", AVOSCloud.clientKey);
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        // The HTTP status becomes the error code here, whereas the SDK gives the
                        // cloud's own code from the reply, such as 101 for a missing object.
                        throw new AVException(conn.getResponseCode(), conn.getResponseMessage());
                    }
                    object = new AVObject(new JSONObject(new String(conn.getInputStream().readAllBytes(), "UTF-8")));
                } catch (AVException e) {
                    error = e;
                } catch (Exception e) {
                    error = new AVException(AVException.CONNECTION_FAILED, e.toString());
                }
                final AVObject result = object;
                final AVException exception = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.done(result, exception);
                    }
                });
            }
        }.start();
    }
}
