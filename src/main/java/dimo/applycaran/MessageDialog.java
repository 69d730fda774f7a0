/*
 * Shows a dialog whose send button stores the typed explanation in the "Data" preferences. It then
 * posts a form to the "server" preference's /Util/Send path on a new worker thread. The form holds
 * the type plus one fixed key list per flow. Every toast, the dismissal and the host activity's
 * finish are posted back with runOnUiThread, because Send runs off the main thread. A non-success
 * status or any exception ends in an error toast and leaves the dialog open, so the user can press
 * send again.
 */
package dimo.applycaran;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.shashank.sony.fancytoastlib.FancyToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The end of a flow: takes a last explanation, saves it under "moreExplain", then sends the flow's
 * answers from "Data" (the keys that option clears for that flow) as a form, with "type" set to
 * "paziresh" or "visa", to the portal's /Util/Send. On success the documents screen finishes.
 */
public class MessageDialog extends Dialog {
    /**
     * Sent in this order for any type other than "visa"; ostan1 to ostan4 and q5 to q7 appear only
     * in this list.
     */
    private static final String[] PAZIRESH_KEYS = {"request", "surname", "name", "birthyear", "birthmonth",
            "birthday", "eghamat", "shahrvand", "zan", "mobile", "mail", "reshte", "maghta", "startmonth",
            "startyear", "endmonth", "endyear", "ostan1", "ostan2", "ostan3", "ostan4", "reshtesabeghe",
            "madraksabeghe", "yearsabeghe", "avgsabeghe", "titleworksabeghe", "longworksabeghe", "lastmadrak",
            "zabannomre", "zabantitle", "zabanyear", "q1", "q2", "q3", "q4", "q5", "q6", "q7", "moreExplain",
            "resume_url", "madrak_url", "madrak_tahsili_url"};
    /**
     * Includes "type", so a visa form carries two type fields: "visa" added first, then the stored
     * answer under the same name.
     */
    private static final String[] VISA_KEYS = {"surname", "name", "birthyear", "birthmonth", "birthday",
            "eghamat", "shahrvand", "zan", "mobile", "mail", "reshte", "maghta", "startmonth", "startyear",
            "endmonth", "endyear", "reshtesabeghe", "madraksabeghe", "yearsabeghe", "avgsabeghe",
            "titleworksabeghe", "longworksabeghe", "zabannomre", "zabantitle", "zabanyear", "melk", "income",
            "safar", "q1", "q2", "q3", "q4", "type", "yearreq", "result", "request", "moreExplain", "resume_url",
            "madrak_url", "madrak_tahsili_url"};

    /**
     * Only the exact string "visa" picks VISA_KEYS; every other value sends PAZIRESH_KEYS.
     */
    private final String mType;
    private final Activity mActivity;
    /**
     * Set in onCreate; Send can use it because Send is only reached from the listener registered
     * there.
     */
    private SharedPreferences mSharedPreferences;

    public MessageDialog(String pType, Activity pActivity) {
        super(pActivity);
        mType = pType;
        mActivity = pActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message);
        mSharedPreferences = mActivity.getSharedPreferences("Data", Context.MODE_PRIVATE);
        final EditText explain = findViewById(R.id.MessageDialogExplain);
        // Prefills the last saved explanation, so reopening the dialog after a failed send shows
        // the earlier text.
        explain.setText(mSharedPreferences.getString("moreExplain", ""));
        findViewById(R.id.MessageDialogSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes before the thread starts, so Send reads this explanation back from
                // the preferences as moreExplain.
                mSharedPreferences.edit().putString("moreExplain", explain.getText().toString()).commit();
                ShowToast("لطفاً منتظر بمانید.", FancyToast.INFO);
                // OkHttp's execute blocks, and Android refuses network calls on the main thread.
                // Each press starts its own thread and request, so two presses send twice.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Send();
                    }
                }).start();
            }
        });
    }

    private void Send() {
        FormBody.Builder form = new FormBody.Builder().add("type", mType);
        // A key never stored is sent as an empty value rather than left out, so the form always
        // has the full list.
        for (String key : mType.equals("visa") ? VISA_KEYS : PAZIRESH_KEYS)
            form.add(key, mSharedPreferences.getString(key, ""));
        Request request = new Request.Builder()
                .url(mSharedPreferences.getString("server", "https://www.visa-portal.example") + "/Util/Send")
                .post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Turns a non-2xx reply into the catch path; a 503 yields a message starting with
            // "503", which the error toast shows.
            if (!response.isSuccessful())
                throw new Exception(response.code() + " " + response.message());
            // The whole body is taken as the request number; a reply of "17" puts 17 in the
            // success toast.
            final String number = response.body().string();
            ShowToast("درخواست شما با شماره " + number + " ثبت شد.", FancyToast.SUCCESS);
            // Dismissing the dialog and finishing the activity must run on the main thread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                    mActivity.finish();
                }
            });
        } catch (Exception e) {
            // Also covers connection failures; String.valueOf turns a null message into the text
            // "null" instead of failing.
            ShowToast(String.valueOf(e.getMessage()), FancyToast.ERROR);
        }
    }

    /**
     * Posts to the UI thread so the method can be called from both the click handler and the
     * worker thread.
     */
    private void ShowToast(final String pMessage, final int pType) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FancyToast.makeText(mActivity, pMessage, FancyToast.LENGTH_LONG, pType, false).show();
            }
        });
    }
}
