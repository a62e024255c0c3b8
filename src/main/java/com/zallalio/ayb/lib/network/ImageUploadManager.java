/*
 * Uploads a batch of images on a background AsyncTask and writes the server-returned address back
 * into each entity. sendUploadRequest starts one ImageUploadTask per call; a task that is still
 * running on this manager is cancelled first. For each entity whose type is 2, the task reads
 * bytes from the entity's path, posts them as multipart form data with the common headers from
 * NetworkManager, and stores the "url" field of the JSON reply in entity.url. The listener gets
 * onSuccess(true) when every upload succeeds, and onError on the first failure or on cancellation.
 */
package com.zallalio.ayb.lib.network;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import com.zallalio.ayb.app.AybApplication;
import com.zallalio.ayb.model.bean.ImageEntity;
import com.zallalio.ayb.util.UriUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class ImageUploadManager {
    /**
     * Shared base client; uploadFile derives a client with longer timeouts from it through
     * newBuilder, which in OkHttp reuses this client's connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final String UPLOAD_URL = HttpUtils.URL + "image/upload";
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    /**
     * Holds only the most recent task, so the cancel paths can reach only the last upload started
     * on this manager instance.
     */
    private ImageUploadTask imageUploadTask;

    public void sendUploadRequest(List<ImageEntity> list, final ImageUploadListener listener){
        // Cancelling the previous task makes AsyncTask call its onCancelled instead of
        // onPostExecute, so the previous caller's listener receives onError.
        if(imageUploadTask != null && imageUploadTask.getStatus() == AsyncTask.Status.RUNNING){
            imageUploadTask.cancel(true);
        }

        imageUploadTask = new ImageUploadTask() {
            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
                if(listener != null){
                    if(aBoolean){
                        listener.onSuccess(aBoolean);
                    }else{
                        listener.onError();
                    }
                }
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
                if(listener != null){
                    listener.onError();
                }
            }
        };
        // Entities are updated in place, so the caller reads the new url values from the same list
        // once onSuccess fires.
        imageUploadTask.execute(list);
    }

    public void cancelUpload(){
        if(imageUploadTask != null && !imageUploadTask.isCancelled()){
            imageUploadTask.cancel(true);
        }
    }

    private static class ImageUploadTask extends AsyncTask<List<ImageEntity>, Long, Boolean> {

        @Override
        protected Boolean doInBackground(List<ImageEntity>... params) {
            // Entities of any type other than 2 are left untouched. The first exception stops the
            // loop and returns false. For example, with [type 1, type 2 ok, type 2 failing, type
            // 2], only the second entity gets a url, and the fourth is never sent.
            for(ImageEntity entity : params[0]){
                try {
                    if(entity.type == 2){
                        entity.url = uploadFile(UriUtils.readBytes(entity.path, 100*1024), UPLOAD_URL);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return true;
        }

        private byte[] compressImage(String path) throws IOException {
            File file = new File(path);
            byte[] buffer = new byte[(int) file.length()];
            FileInputStream fin= new FileInputStream(file);
            fin.read(buffer);
            fin.close();
            return buffer;
        }

    }

    /**
     * Built on each upload, so the token, timestamp and network type in the headers reflect their
     * state at the time of the call.
     */
    private static Headers getHeader(){
        return Headers.of(NetworkManager.getInstance().getCommonHeaders());
    }

    /**
     * Always labels the part "file" with media type image/png, whatever the bytes contain. A
     * non-2xx status throws IOException. A reply without a "url" key throws JSONException, and a
     * non-string value throws ClassCastException. doInBackground catches all three and turns them
     * into a false result.
     */
    private static String uploadFile(byte[] bytes, String url) throws Exception {
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", "filename", RequestBody.create(MEDIA_TYPE_PNG, bytes))
                .build();

        Request request = new Request.Builder()
                .headers(getHeader())
                .url(url)
                .post(requestBody)
                .build();

        // execute() blocks until the reply arrives, which works only because the caller runs on
        // the AsyncTask background thread. Connect, read and write are each limited to 50 seconds.
        Response response = client.newBuilder()
                .connectTimeout(50, TimeUnit.SECONDS)
                .readTimeout(50, TimeUnit.SECONDS)
                .writeTimeout(50, TimeUnit.SECONDS)
                .build()
                .newCall(request).execute();

        if (!response.isSuccessful()) {
            response.body().close();
            throw new IOException("Unexpected code " + response);
        }

        JSONObject obj = new JSONObject(response.body().string());
        return (String) obj.get("url");
    }

    @SuppressLint("newApi")
    private static void grantUriPermission(Uri uri){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ContentResolver resolver = AybApplication.getAppContext().getContentResolver();
            int takeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
            resolver.takePersistableUriPermission(uri, takeFlags);
        }
    }
}
