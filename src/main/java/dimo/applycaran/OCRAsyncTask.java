/*
 * Uploads one local file to a server as a multipart form and saves the server's trimmed reply in
 * the "Data" preferences under a key the caller chooses. doInBackground runs off the main thread
 * and opens the preferences. It then goes through sendPost, which wraps the file in a one-entry
 * map, to post, which makes the blocking HTTP call and commits the reply. Outcomes are reported
 * only through toasts posted to the UI thread, and post depends on doInBackground having set the
 * static editor first.
 */
package dimo.applycaran;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.shashank.sony.fancytoastlib.FancyToast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OCRAsyncTask extends AsyncTask {

    private Activity mActivity;
    private String mImageUrl;
    /**
     * Preference key that receives the trimmed server reply.
     */
    private String mTypeUrl;
    static SharedPreferences mSharedPreferences;
    static SharedPreferences.Editor mEditor;

    public OCRAsyncTask(Activity pActivity, String pImageUrl, String pTypeUrl) {
        mActivity = pActivity;
        mImageUrl = pImageUrl;
        mTypeUrl = pTypeUrl;
    }

    @Override
    protected String doInBackground(Object[] objects) {
        try {
            mSharedPreferences = mActivity.getSharedPreferences("Data", Context.MODE_PRIVATE);
            mEditor = mSharedPreferences.edit();
            return sendPost(mImageUrl);
        } catch (Exception e) {
            // The appended digit tells which handler reported the error: 1 here, 2 or 3 in post.
            StopLoadingViewWrong(e.getMessage() + 1);
            // The returned string carries no outcome.
            return "Hi";
        }
    }

    private String sendPost(String fileName) throws Exception {
        File file = new File(fileName);
        Map<String, Object> fileParam = new HashMap<String, Object>();
        fileParam.put("", file);
        // The base address comes from the "server" preference, falling back to a built-in default
        // when that key is unset, with the upload path appended.
        post(fileParam, mSharedPreferences.getString("server", "https://www.visa-portal.example") + "/Util/Upload");
        return "Hi";
    }

    public void post(Map<String, Object> params, String path) {
        try {
            StartLoadingView();
            HttpUrl httpUrl = HttpUrl.parse(path);
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

            if (params != null) {
                // Both arrays come from the same unchanged map, so index i pairs each key with its
                // own value.
                Object keys[] = params.keySet().toArray();
                Object values[] = params.values().toArray();
                for (int i = 0; i < params.size(); i++) {
                    if (values[i] instanceof File) {
                        File file = (File) values[i];
                        // A null media type sends the file part without a Content-Type, and the
                        // part's filename is the file's own name.
                        builder.addFormDataPart(keys[i].toString(), file.getName(), RequestBody.create(
                                null, file));
                    } else
                        builder.addFormDataPart(keys[i].toString(), values[i].toString());
                }
            }

            // Long timeouts let large uploads and slow server replies finish without the call
            // being aborted.
            OkHttpClient client = new OkHttpClient.Builder()
                    .writeTimeout(10, TimeUnit.MINUTES)
                    .readTimeout(1, TimeUnit.HOURS)
                    .connectTimeout(1, TimeUnit.HOURS).build();

            MultipartBody mMultipartBody = builder.build();
            Request request = new Request.Builder().tag(System.currentTimeMillis())
                    .url(httpUrl).post(mMultipartBody).build();
            Response response = client.newCall(request).execute();
            if (!response.isSuccessful())
                throw new Exception(response.code() + " " + response.message());

            final String yourResponseAsJsonString = response.body().string();
            // Drop the first two and last two characters around the returned value
            String lastPar = yourResponseAsJsonString.substring(2, yourResponseAsJsonString.length() - 2);
            try {
                mEditor.putString(mTypeUrl, lastPar);
                mEditor.commit();
                StopLoadingViewSuccess("فایل مورد نظر با موفقیت آپلود شد.");
            } catch (Exception ex) {
                StopLoadingViewWrong(ex.getMessage() + 2);
            }
        } catch (Exception ex) {
            StopLoadingViewWrong(ex.getMessage() + 3);
        }
    }

    private void StartLoadingView() {
        // Toasts must be shown on the UI thread, but this code runs on the background thread, so
        // each helper posts its work there.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FancyToast.makeText(mActivity, "لطفاً منتظر بمانید.", FancyToast.LENGTH_LONG, FancyToast.INFO, false).show();
            }
        });
    }

    private void StopLoadingViewSuccess(String pMessage) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FancyToast.makeText(mActivity, pMessage, FancyToast.LENGTH_LONG, FancyToast.SUCCESS, false).show();
            }
        });
    }

    private void StopLoadingViewWrong(String pMessage) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FancyToast.makeText(mActivity, "لطفاً منتظر بمانید.", FancyToast.LENGTH_LONG, FancyToast.INFO, false).show();
                FancyToast.makeText(mActivity, pMessage, FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
            }
        });
    }
}
