/*
 * Lets the user pick files for visa documents and hands each picked file to OCRAsyncTask. Each of
 * three buttons stores a key in mTypeFile and opens a system chooser. The returned content Uri
 * goes to PickiT, which resolves it to a file path and calls PickiTonCompleteListener, where the
 * path and that key start the task. mTypeFile is the only state linking a button press to the
 * later callback, so it is also saved across recreation. PickiT's temporary files are deleted on
 * back press and on final destruction.
 */
package dimo.applycaran.View.Activity.Visa;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.hbisoft.pickit.PickiT;
import com.hbisoft.pickit.PickiTCallbacks;

import dimo.applycaran.MessageDialog;
import dimo.applycaran.OCRAsyncTask;
import dimo.applycaran.R;

import java.util.ArrayList;

public class VisaMadarek extends AppCompatActivity implements PickiTCallbacks {
    /**
     * PickiT is given this activity as context, listener and activity; its results arrive through
     * the PickiTCallbacks methods below.
     */
    public PickiT pickiT = new PickiT(this, this, this);
    private static final int FILE_SELECT_CODE = 112;
    /**
     * Key of the document kind chosen last; it is empty until a button is pressed and is read only
     * when a picked file completes.
     */
    public String mTypeFile = "";
    static SharedPreferences mSharedPreferences;
    static SharedPreferences.Editor mEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visa_madarek);
        // Restores the key saved in onSaveInstanceState, so a pick that completes after recreation
        // is still sent under the chosen key.
        if (savedInstanceState != null) mTypeFile = savedInstanceState.getString("mTypeFile", "");

        mSharedPreferences = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
        // The visamadrak button is shown only when the stored q3 answer is exactly yes; a missing
        // value reads as empty and hides it.
        if (mSharedPreferences.getString("q3", "").equals("yes"))
            findViewById(R.id.visamadrak).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.visamadrak).setVisibility(View.GONE);


        findViewById(R.id.visaresume).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key must be set before the chooser opens, because the result callback uses
                // whatever mTypeFile holds when it runs; the other two buttons follow the same
                // order.
                mTypeFile = "resume_url";
                showFileChooser();
            }
        });
        findViewById(R.id.visamadrak).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTypeFile = "madrak_url";
                showFileChooser();
            }
        });
        findViewById(R.id.visamadrakTahsili).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTypeFile = "madrak_tahsili_url";
                showFileChooser();
            }
        });
        findViewById(R.id.EndAllVisa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MessageDialog("visa", VisaMadarek.this).show();
            }
        });
    }

    private void showFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any MIME type is accepted, and the chooser lets the user pick the app that supplies the
        // content.
        intent.setType("*/*");
        try {
            startActivityForResult( Intent.createChooser(intent, "Select a File to Upload"), FILE_SELECT_CODE );
        } catch (ActivityNotFoundException ex) {
            // Reached when no app can handle ACTION_GET_CONTENT; nothing is picked, though
            // mTypeFile keeps the key just set.
            Toast.makeText(this, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult( requestCode, resultCode, data );
        // Only results for FILE_SELECT_CODE with RESULT_OK go on, so cancelling the chooser does
        // nothing.
        if (requestCode == FILE_SELECT_CODE) {
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                // PickiT resolves the Uri and reports back through PickiTonCompleteListener; the
                // SDK level passed here selects how it resolves it.
                pickiT.getPath(uri, Build.VERSION.SDK_INT);
            }
        }
    }

    @Override
    public void PickiTonStartListener() {

    }

    @Override
    public void PickiTonProgressUpdate(int progress) {

    }

    @Override
    public void PickiTonCompleteListener(String path, boolean wasDriveFile, boolean wasUnknownProvider, boolean wasSuccessful, String Reason) {
        // A path that PickiT could not resolve is not uploaded; its reason is shown instead.
        if (!wasSuccessful) {
            Toast.makeText(this, Reason, Toast.LENGTH_LONG).show();
            return;
        }
        // The task receives the resolved path together with the key captured by the last button
        // press.
        OCRAsyncTask mOcrAsyncTask = new OCRAsyncTask(VisaMadarek.this, path, mTypeFile);
        mOcrAsyncTask.execute();
    }

    @Override
    public void PickiTonMultipleCompleteListener(ArrayList<String> paths, boolean wasSuccessful, String Reason) {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mTypeFile", mTypeFile);
    }

    @Override
    public void onBackPressed() {
        // Deletion runs before super.onBackPressed, which finishes the activity.
        pickiT.deleteTemporaryFile(VisaMadarek.this);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Across a configuration change the temporary file is kept; it is removed only when the
        // activity is destroyed for good.
        if (!isChangingConfigurations()) {
            pickiT.deleteTemporaryFile(VisaMadarek.this);
        }
    }

    @Override
    public void PickiTonUriReturned() {

    }


}
