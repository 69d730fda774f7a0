/*
 * Document upload screen of the admission flow. Each of three buttons records in mTypeFile which
 * preference key the next upload should fill, then opens a system file chooser. The chosen URI
 * goes to PickiT, which resolves it to a file path and calls PickiTonCompleteListener, where an
 * OCRAsyncTask uploads the file and stores the server's reply under that key. mTypeFile is saved
 * in the instance state, so a screen recreated while the chooser is open still knows the key.
 * PickiT's temporary copy is deleted when the user backs out or when the screen is finally
 * destroyed.
 */
package dimo.applycaran.View.Activity.Paziresh;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.hbisoft.pickit.PickiT;
import com.hbisoft.pickit.PickiTCallbacks;

import dimo.applycaran.MessageDialog;
import dimo.applycaran.OCRAsyncTask;
import dimo.applycaran.R;

import java.util.ArrayList;

public class PazireshMadarek extends AppCompatActivity implements PickiTCallbacks {
    static SharedPreferences mSharedPreferences;
    static SharedPreferences.Editor mEditor;
    /**
     * Holds one of resume_url, madrak_url or madrak_tahsili_url once a button is tapped; empty
     * until then.
     */
    public String mTypeFile = "";
    /**
     * Matched in onActivityResult to recognise the chooser's result.
     */
    private int FILE_PICKER_REQUEST_CODE = 112;
    ArrayList<Parcelable> docPaths;
    /**
     * Built with the activity so that its callbacks arrive at this screen's PickiT listener
     * methods.
     */
    public PickiT pickiT = new PickiT(this, this, this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paziresh_madarek);
        if (savedInstanceState != null) mTypeFile = savedInstanceState.getString("mTypeFile", "");

        mSharedPreferences = getSharedPreferences("Data", Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();

        // getString falls back to an empty string when q3 is missing, so the madrak button shows
        // only for the exact value yes.
        if (mSharedPreferences.getString("q3", "").equals("yes"))
            findViewById(R.id.madrak).setVisibility(View.VISIBLE);
        else findViewById(R.id.madrak).setVisibility(View.GONE);

        findViewById(R.id.resume).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTypeFile = "resume_url";
                showFileChooser();
            }
        });

        findViewById(R.id.madrak).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTypeFile = "madrak_url";
                showFileChooser();
            }
        });

        findViewById(R.id.madrakTahsili).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTypeFile = "madrak_tahsili_url";
                showFileChooser();
            }
        });

        findViewById(R.id.EndAllPaziresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageDialog messageDialog = new MessageDialog("paziresh",PazireshMadarek.this);
                messageDialog.show();
            }
        });

    }


    private void showFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any MIME type is accepted, and the chooser lets the user pick which app supplies the
        // file.
        intent.setType("*/*");
        try {
            startActivityForResult(
                    Intent.createChooser(intent, "Select a File to Upload"),
                    FILE_PICKER_REQUEST_CODE);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "Please install a File Manager.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_PICKER_REQUEST_CODE) {
            // A cancelled pick returns without uploading, and data is read only after RESULT_OK.
            if (resultCode == RESULT_OK) {
                pickiT.getPath(data.getData(),Build.VERSION.SDK_INT);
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
        // The key is passed in now, so tapping a different button while this upload runs changes
        // only the next upload's key.
        OCRAsyncTask ocrAsyncTask = new OCRAsyncTask(this, path, mTypeFile);
        ocrAsyncTask.execute();
    }

    @Override
    public void PickiTonMultipleCompleteListener(ArrayList<String> paths, boolean wasSuccessful, String Reason) {

    }

    @Override
    public void PickiTonUriReturned() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored at the top of onCreate.
        outState.putString("mTypeFile", mTypeFile);
    }

    @Override
    public void onBackPressed() {
        pickiT.deleteTemporaryFile(this);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A configuration change keeps the temporary file; only a final destruction deletes it.
        if (!this.isChangingConfigurations()) pickiT.deleteTemporaryFile(this);
    }
}
