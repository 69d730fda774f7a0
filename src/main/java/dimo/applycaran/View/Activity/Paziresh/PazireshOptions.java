/*
 * Admission request-type picker: each of three buttons stores its own value under "request" in the
 * "Data" preferences, commits, then opens MenuActivity and finishes, so going back from the menu
 * skips this screen.
 */
package dimo.applycaran.View.Activity.Paziresh;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import dimo.applycaran.R;

public class PazireshOptions extends AppCompatActivity {
    /**
     * Static and reassigned in every onCreate, so all instances share the latest editor.
     */
    static SharedPreferences mSharedPreferences;
    static SharedPreferences.Editor mEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paziresh_options);
        mSharedPreferences = getSharedPreferences("Data", Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
        findViewById(R.id.TahieFormPaziresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three values are tahie, control and beohde; the start screen clears
                // "request" to null before this screen opens.
                mEditor.putString("request","tahie");
                // commit is synchronous, so the menu sees the chosen request value as soon as it
                // starts.
                mEditor.commit();
                startActivity(new Intent(PazireshOptions.this,MenuActivity.class));
                finish();
            }
        });
        findViewById(R.id.ControlPaziresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.putString("request","control");
                mEditor.commit();
                startActivity(new Intent(PazireshOptions.this,MenuActivity.class));
                finish();
            }
        });
        findViewById(R.id.BeOhdePaziresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.putString("request","beohde");
                mEditor.commit();
                startActivity(new Intent(PazireshOptions.this,MenuActivity.class));
                finish();
            }
        });
    }
}
