/*
 * Lets the user choose one of three visa request kinds and records the choice under the request
 * key in the Data preferences. It then opens VisaMenuActivity and closes itself. The three
 * handlers differ only in the stored value: tahie, control or beohde.
 */
package dimo.applycaran.View.Activity.Visa;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import dimo.applycaran.R;

public class VisaOptions extends AppCompatActivity {
    static SharedPreferences mSharedPreferences;
    static SharedPreferences.Editor mEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visa_options);
        mSharedPreferences = getSharedPreferences("Data", MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();

        findViewById(R.id.TahieFormVisa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEditor.putString("request","tahie");
                // commit writes synchronously, so the value is stored before VisaMenuActivity
                // starts and can read it; finish keeps this screen off the back stack. The other
                // two handlers follow the same steps.
                mEditor.commit();
                startActivity(new Intent(VisaOptions.this, VisaMenuActivity.class));
                VisaOptions.this.finish();
            }
        });
        findViewById(R.id.ControlVisa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEditor.putString("request","control");
                mEditor.commit();
                startActivity(new Intent(VisaOptions.this, VisaMenuActivity.class));
                VisaOptions.this.finish();
            }
        });
        findViewById(R.id.BeOhdeVisa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEditor.putString("request","beohde");
                mEditor.commit();
                startActivity(new Intent(VisaOptions.this, VisaMenuActivity.class));
                VisaOptions.this.finish();
            }
        });

    }

}
