/*
 * Shows four yes/no radio pairs, restores earlier answers from the "Data" preferences when its
 * view is built, and, when asked, checks that every pair is answered before saving. onCreateView
 * inflates the layout. VariableDefining then binds the buttons into static fields and wires the
 * two icon links, and MainFunctions reads the stored answers. The static ClickFunctions is called
 * from outside the fragment and reads those same static fields, so it only works after
 * onCreateView has run. It reports each outcome through the host MenuActivity's FragmentMethod.
 */
package dimo.applycaran.View.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import dimo.applycaran.R;
import dimo.applycaran.View.Activity.Paziresh.MenuActivity;

public class PazireshQ5 extends Fragment {
    /**
     * Static so that the static ClickFunctions can reach the widgets without an instance; each
     * newly created view overwrites them. Pair Q1 to Q4 is stored under keys q4 to q7.
     */
    static RadioButton  mQ1Yes,mQ2Yes,mQ3Yes,mQ4Yes,mQ1No,mQ2No,mQ3No,mQ4No;
    static SharedPreferences mSharedPreferences;
    static SharedPreferences.Editor mEditor;
    static MenuActivity mMenuActivity;
    static View mView;
    public PazireshQ5() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView=inflater.inflate(R.layout.fragment_paziresh_q5, container, false);
        // Binding must come before MainFunctions, which checks the buttons bound here.
        VariableDefining(mView);
        MainFunctions();
        return mView;
    }
    private void MainFunctions(){
        try {
            mSharedPreferences=getActivity().getSharedPreferences("Data",Context.MODE_PRIVATE);
            mEditor=mSharedPreferences.edit();
            // The cast assumes the host is a MenuActivity. Any other host throws
            // ClassCastException, which the catch absorbs, so no answer is restored.
            mMenuActivity = (MenuActivity) getActivity();
            // A key that is missing, or that holds anything other than "yes" or "no", leaves both
            // buttons of its pair unchecked.
            if (mSharedPreferences.getString("q4","").equals("yes"))
            {mQ1Yes.setChecked(true);}
            if (mSharedPreferences.getString("q4","").equals("no"))
            {mQ1No.setChecked(true);}


            if (mSharedPreferences.getString("q5","").equals("yes"))
            {mQ2Yes.setChecked(true);}
            if (mSharedPreferences.getString("q5","").equals("no"))
            {mQ2No.setChecked(true);}


            if (mSharedPreferences.getString("q6","").equals("yes"))
            {mQ3Yes.setChecked(true);}
            if (mSharedPreferences.getString("q6","").equals("no"))
            {mQ3No.setChecked(true);}


            if (mSharedPreferences.getString("q7","").equals("yes"))
            {mQ4Yes.setChecked(true);}
            if (mSharedPreferences.getString("q7","").equals("no"))
            {mQ4No.setChecked(true);}




        }
        catch (Exception e){

        }
    }

    private void VariableDefining(final View view) {
        try {

            mQ1Yes=view.findViewById(R.id.FragmentQuestion5RadioBtnYes4);
            mQ2Yes=view.findViewById(R.id.FragmentQuestion5RadioBtnYes5);
            mQ3Yes=view.findViewById(R.id.FragmentQuestion5RadioBtnYes6);
            mQ4Yes=view.findViewById(R.id.FragmentQuestion5RadioBtnYes7);
            mQ1No=view.findViewById(R.id.FragmentQuestion5RadioBtnNo4);
            mQ2No=view.findViewById(R.id.FragmentQuestion5RadioBtnNo5);
            mQ3No=view.findViewById(R.id.FragmentQuestion5RadioBtnNo6);
            mQ4No=view.findViewById(R.id.FragmentQuestion5RadioBtnNo7);
            // Each icon opens a fixed web address with ACTION_VIEW, letting the system choose an
            // app that can show it.
            view.findViewById(R.id.InstagramIcon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/example_agency/?hl=fr-ca"));
                    startActivity(browserIntent);

                }
            });
            view.findViewById(R.id.TelegramIcon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/joinchat/INVITE_CODE_PLACEHOLDER"));
                    startActivity(browserIntent);

                }
            });

        }
        catch (Exception e){

        }
    }
    /**
     * Checks the pairs in order and stops at the first with neither button checked, sending its
     * number, "1" to "4". For example, Q1 answered and Q2 blank sends "2" and saves nothing. Only
     * when all four are answered are the answers written and "0" sent.
     */
    public static void ClickFunctions(){
        try {

            if (!mQ1Yes.isChecked() && !mQ1No.isChecked()){
                mMenuActivity.FragmentMethod("1");
            }else if (!mQ2Yes.isChecked() && !mQ2No.isChecked()){
                mMenuActivity.FragmentMethod("2");
            }else if (!mQ3Yes.isChecked() && !mQ3No.isChecked()){
                mMenuActivity.FragmentMethod("3");
            }else if (!mQ4Yes.isChecked() && !mQ4No.isChecked()){
                mMenuActivity.FragmentMethod("4");
            }else {
                // Every pair has a checked button by this point, so an unchecked Yes means No is
                // the one checked.
                if (mQ1Yes.isChecked()){
                    mEditor.putString("q4","yes");
                }
                else {
                   mEditor.putString("q4","no");
                }

                if (mQ2Yes.isChecked()){
                    mEditor.putString("q5","yes");
                }
                else {
                    mEditor.putString("q5","no");
                }

                if (mQ3Yes.isChecked()){
                    mEditor.putString("q6","yes");
                }
                else {
                    mEditor.putString("q6","no");
                }
                if (mQ4Yes.isChecked()){
                    mEditor.putString("q7","yes");
                }
                else {
                    mEditor.putString("q7","no");
                }
                // commit writes synchronously, so the answers are stored before
                // FragmentMethod("0") lets the host continue.
                mEditor.commit();
                mMenuActivity.FragmentMethod("0");
            }

        }
        catch (Exception e){

        }
    }
}
