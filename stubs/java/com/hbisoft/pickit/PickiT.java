package com.hbisoft.pickit;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the PickiT library, which no registry reachable here serves. It turns a picked Uri
 * into a file path: a file Uri is its own path; a content Uri's stream is copied, off the UI
 * thread, to a temporary file of the same name under the cache folder, which deleteTemporaryFile removes. The
 * result goes to PickiTonCompleteListener on the UI thread. The constructor only keeps its
 * arguments, as the activities build it before they have a context.
 */
public class PickiT {
    private final PickiTCallbacks mCallbacks;
    private final Activity mActivity;
    private File mTemporaryFile;

    public PickiT(Context context, PickiTCallbacks callbacks, Activity activity) {
        mCallbacks = callbacks;
        mActivity = activity;
    }

    public void getPath(final Uri uri, int apiLevel) {
        if ("file".equals(uri.getScheme())) {
            mCallbacks.PickiTonCompleteListener(uri.getPath(), false, false, true, "");
            return;
        }
        mCallbacks.PickiTonStartListener();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = null;
                String reason = "";
                try {
                    File folder = new File(mActivity.getCacheDir(), "pickit");
                    folder.mkdirs();
                    File file = new File(folder, displayName(uri));
                    try (InputStream in = mActivity.getContentResolver().openInputStream(uri);
                         OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                    }
                    mTemporaryFile = file;
                    path = file.getPath();
                } catch (Exception e) {
                    reason = String.valueOf(e.getMessage());
                }
                final String result = path;
                final String why = reason;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mCallbacks.PickiTonCompleteListener(result, false, true, result != null, why);
                    }
                });
            }
        }).start();
    }

    private String displayName(Uri uri) {
        try (Cursor cursor = mActivity.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) return new File(cursor.getString(0)).getName();
        } catch (Exception ignored) {
        }
        return new File(uri.getPath()).getName();
    }

    public void deleteTemporaryFile(Context context) {
        if (mTemporaryFile != null && mTemporaryFile.delete()) mTemporaryFile = null;
    }
}
