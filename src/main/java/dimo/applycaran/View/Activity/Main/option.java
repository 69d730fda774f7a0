/*
 * Start screen where the user picks between the admission flow and the visa flow, with earlier
 * answers wiped before either begins. onCreate binds the two buttons, then opens the "Data"
 * preferences, then attaches the click handlers. This order matters because the handlers write
 * through mEditor, which exists only once MainFunctions has run. Each handler sets its list of
 * form keys to null, commits, and starts the matching next screen, so later screens read no
 * answers left from an earlier session. Keys outside these lists, such as "server", keep their
 * values.
 */
package dimo.applycaran.View.Activity.Main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import dimo.applycaran.R;
import dimo.applycaran.View.Activity.Paziresh.PazireshOptions;
import dimo.applycaran.View.Activity.Visa.VisaOptions;

public class option extends AppCompatActivity {
    /**
     * Bound in VariableDefining; both must exist before ClickFunctions attaches listeners.
     */
    Button visa,paziresh;
    SharedPreferences mSharedPreferences;
    SharedPreferences.Editor mEditor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_option);

        VariableDefining();
        MainFunctions();
        ClickFunctions();
    }


    private void VariableDefining(){
        paziresh= findViewById(R.id.paziresh);
        visa= findViewById(R.id.visa);

    }

    /**
     * Both handlers share one editor, so a tap applies all its removals in a single commit.
     */
    private void ClickFunctions(){
        paziresh.setOnClickListener(new Button.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Passing null to putString removes the key, so later getString calls return their
                // default; for example, PazireshMadarek then reads q3 as empty and hides its
                // madrak button.
                mEditor.putString("request",null);
                mEditor.putString("surname",null);
                mEditor.putString("name",null);
                mEditor.putString("birthyear",null);
                mEditor.putString("birthmonth",null);
                mEditor.putString("birthday",null);
                mEditor.putString("eghamat",null);
                mEditor.putString("shahrvand",null);
                mEditor.putString("zan",null);
                mEditor.putString("mobile",null);
                mEditor.putString("mail",null);
                mEditor.putString("reshte",null);
                mEditor.putString("maghta",null);
                mEditor.putString("startmonth",null);
                mEditor.putString("startyear",null);
                mEditor.putString("endmonth",null);
                mEditor.putString("endyear",null);
                // Only the admission flow clears ostan1 to ostan4, lastmadrak and q5 to q7; the
                // visa handler leaves these keys in place.
                mEditor.putString("ostan1",null);
                mEditor.putString("ostan2",null);
                mEditor.putString("ostan3",null);
                mEditor.putString("ostan4",null);

                mEditor.putString("reshtesabeghe",null);
                mEditor.putString("madraksabeghe",null);
                mEditor.putString("yearsabeghe",null);
                mEditor.putString("avgsabeghe",null);
                mEditor.putString("titleworksabeghe",null);
                mEditor.putString("longworksabeghe",null);
                mEditor.putString("lastmadrak",null);

                mEditor.putString("zabannomre",null);
                mEditor.putString("zabantitle",null);
                mEditor.putString("zabanyear",null);

                mEditor.putString("q1",null);
                mEditor.putString("q2",null);
                mEditor.putString("q3",null);
                mEditor.putString("q4",null);
                mEditor.putString("q5",null);
                mEditor.putString("q6",null);
                mEditor.putString("q7",null);

                mEditor.putString("request",null);
                mEditor.putString("moreExplain",null);

                // These three keys are where the upload screen stores each server reply, one key
                // per document type, so clearing them drops earlier uploads.
                mEditor.putString("resume_url",null);
                mEditor.putString("madrak_url",null);
                mEditor.putString("madrak_tahsili_url",null);

                // commit writes synchronously before the next screen starts, so that screen never
                // reads the old values.
                mEditor.commit();

                startActivity(new Intent(option.this, PazireshOptions.class));
            }
        });


        visa.setOnClickListener(new Button.OnClickListener(){

            @Override
            public void onClick(View v) {


                mEditor.putString("surname",null);
                mEditor.putString("name",null);
                mEditor.putString("birthyear",null);
                mEditor.putString("birthmonth",null);
                mEditor.putString("birthday",null);
                mEditor.putString("eghamat",null);
                mEditor.putString("shahrvand",null);
                mEditor.putString("zan",null);
                mEditor.putString("mobile",null);
                mEditor.putString("mail",null);
                mEditor.putString("reshte",null);
                mEditor.putString("maghta",null);
                mEditor.putString("startmonth",null);
                mEditor.putString("startyear",null);
                mEditor.putString("endmonth",null);
                mEditor.putString("endyear",null);

                mEditor.putString("reshtesabeghe",null);
                mEditor.putString("madraksabeghe",null);
                mEditor.putString("yearsabeghe",null);
                mEditor.putString("avgsabeghe",null);
                mEditor.putString("titleworksabeghe",null);
                mEditor.putString("longworksabeghe",null);

                mEditor.putString("zabannomre",null);
                mEditor.putString("zabantitle",null);
                mEditor.putString("zabanyear",null);

                // The visa flow clears its own keys melk, income, safar, type, yearreq and result,
                // which the admission handler does not touch.
                mEditor.putString("melk",null);
                mEditor.putString("income",null);
                mEditor.putString("safar",null);

                mEditor.putString("q1",null);
                mEditor.putString("q2",null);
                mEditor.putString("q3",null);
                mEditor.putString("q4",null);

                mEditor.putString("type",null);
                mEditor.putString("yearreq",null);
                mEditor.putString("result",null);

                mEditor.putString("request",null);
                mEditor.putString("moreExplain",null);

                mEditor.putString("resume_url",null);
                mEditor.putString("madrak_url",null);
                mEditor.putString("madrak_tahsili_url",null);

                mEditor.commit();



                // This screen stays on the back stack, so coming back and choosing again clears
                // the answers once more.
                startActivity(new Intent(option.this, VisaOptions.class));
            }
        });
    }

    private void MainFunctions(){
        // "Data" is the same file that OCRAsyncTask and the Paziresh screens read and write.
        mSharedPreferences=getSharedPreferences("Data",Context.MODE_PRIVATE);
        mEditor=mSharedPreferences.edit();
    }
}
