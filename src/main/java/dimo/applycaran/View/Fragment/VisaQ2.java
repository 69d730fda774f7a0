/*
 * Asks for two text fields plus a start month and a start year, prefills all four from the "Data"
 * preferences, and saves them after range checks. onCreateView binds the four EditTexts into
 * static fields through VariableDefining. MainFunctions then loads the saved values, keeps the
 * host VisaMenuActivity and wires the two icon links. The static ClickFunctions uses those static
 * fields, so it works only after a view has been created, and it reports each outcome to the
 * host's FragmentMethod.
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
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import dimo.applycaran.R;
import dimo.applycaran.View.Activity.Visa.VisaMenuActivity;

public class VisaQ2 extends Fragment {
    /**
     * Static so that the static ClickFunctions can read them with no instance; each new view
     * overwrites them.
     */
    static EditText mReshteTextInputLayout,mMaghtaTextInputLayout,mStartMonthTextInputLayout,mStartYearTextInputLayout;

    static SharedPreferences mSharedPreferences;
    static SharedPreferences.Editor mEditor;
    static VisaMenuActivity mMenuActivity;
    static View mView;
    public VisaQ2() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView=inflater.inflate(R.layout.fragment_visa_q2, container, false);
        // Binding must come before MainFunctions, which writes saved text into these fields.
        VariableDefining(mView);
        MainFunctions();
        return mView;
    }
    private void MainFunctions(){
        try {
            mSharedPreferences=getActivity().getSharedPreferences("Data",Context.MODE_PRIVATE);
            mEditor=mSharedPreferences.edit();
            mMenuActivity = (VisaMenuActivity) getActivity();
            mReshteTextInputLayout.setText(mSharedPreferences.getString("reshte",""));
            mMaghtaTextInputLayout.setText(mSharedPreferences.getString("maghta",""));
            mStartMonthTextInputLayout.setText(mSharedPreferences.getString("startmonth",""));
            mStartYearTextInputLayout.setText(mSharedPreferences.getString("startyear",""));
            // The icons are looked up in the static mView assigned by onCreateView, which must
            // already be set at this point.
            mView.findViewById(R.id.InstagramIcon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/example_agency/?hl=fr-ca"));
                    startActivity(browserIntent);

                }
            });
            mView.findViewById(R.id.TelegramIcon).setOnClickListener(new View.OnClickListener() {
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
     * Checks run in field order and the first failure picks the code: "1", "2" and "3" for the
     * first three fields being empty, "8" for a month out of range, "4" for an empty year and "9"
     * for a year out of range. "0" is sent only after all four values are committed.
     */
    public static void ClickFunctions(){
        try {
            if (!mReshteTextInputLayout.getText().toString().isEmpty()){
                if (!mMaghtaTextInputLayout.getText().toString().isEmpty()){
                    if (!mStartMonthTextInputLayout.getText().toString().isEmpty()){
                        // parseInt accepts leading zeros, so "07" becomes 7 and passes, while "13"
                        // sends "8". Text that is not a whole number throws NumberFormatException,
                        // which the catch absorbs, so no code is sent.
                        Integer startMonth =Integer.parseInt( mStartMonthTextInputLayout.getText().toString());
                        if (startMonth>0 && startMonth<13){
                            if (!mStartYearTextInputLayout.getText().toString().isEmpty()){
                                Integer startYear =Integer.parseInt( mStartYearTextInputLayout.getText().toString());
                                // Both bounds are exclusive, so 1201 through 2099 pass, while 1200
                                // and 2100 send "9".
                                if (startYear>1200 && startYear<2100){
                                    mEditor.putString("reshte" ,mReshteTextInputLayout.getText().toString());
                                    mEditor.putString("maghta" ,mMaghtaTextInputLayout.getText().toString());
                                    // The typed text is saved rather than the parsed number, so
                                    // "07" is stored and restored as "07".
                                    mEditor.putString("startmonth" ,mStartMonthTextInputLayout.getText().toString());
                                    mEditor.putString("startyear" ,mStartYearTextInputLayout.getText().toString());
                                    mEditor.commit();
                                    mMenuActivity.FragmentMethod("0");
                                }else {
                                    mMenuActivity.FragmentMethod("9");
                                }
                            }else {
                                mMenuActivity.FragmentMethod("4");
                            }
                        }else {
                            mMenuActivity.FragmentMethod("8");
                        }
                    }else {
                        mMenuActivity.FragmentMethod("3");
                    }
                }else {
                    mMenuActivity.FragmentMethod("2");
                }
            }
            else {
                mMenuActivity.FragmentMethod("1");
            }
        }
        catch (Exception e){

        }
    }
    private void VariableDefining(final View view) {
        try {

            mReshteTextInputLayout=view.findViewById(R.id.VisaFragmentQuestion2Reshte);
            mMaghtaTextInputLayout=view.findViewById(R.id.VisaFragmentQuestion2Maghta);
            mStartMonthTextInputLayout=view.findViewById(R.id.VisaFragmentQuestion2StartMonth);
            mStartYearTextInputLayout=view.findViewById(R.id.VisaFragmentQuestion2StartYear);
        }
        catch (Exception e){

        }
    }

}
