/*
 * Shows and saves one form step: fields for reshte, maghta, start month, start year and up to four
 * ostan entries, filled in from the "Data" SharedPreferences and written back there. onCreateView
 * inflates the layout, binds the EditTexts into static fields, fills them from stored values and
 * wires the add and remove buttons. The static ClickFunctions reads those same static fields, so
 * it only works after onCreateView has run. It checks the fields in a fixed order and passes
 * MenuActivity.FragmentMethod a code string: "0" once everything is saved, or another number for
 * the first check that failed.
 */
package dimo.applycaran.View.Fragment;

import android.annotation.SuppressLint;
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
import dimo.applycaran.View.Activity.Paziresh.MenuActivity;

public class PazireshQ2 extends Fragment {

    public PazireshQ2() {
        // Required empty public constructor
    }
    /**
     * Static so that the static ClickFunctions can reach them without an instance; each call to
     * onCreateView overwrites them with the views of the newest layout.
     */
    @SuppressLint("StaticFieldLeak")
    static
    EditText mReshteTextInputLayout,mMaghtaTextInputLayout,mStartMonthTextInputLayout,
            mStartYearTextInputLayout,mOstan1TextInputLayout,mOstan2TextInputLayout,mOstan3TextInputLayout,mOstan4TextInputLayout;
    /**
     * Set in MainFunctions; ClickFunctions writes through mEditor and commits, so MainFunctions
     * must have run before any click is handled.
     */
    static SharedPreferences mSharedPreferences;
    @SuppressLint("StaticFieldLeak")
    static MenuActivity mMenuActivity;
    static SharedPreferences.Editor mEditor;
    @SuppressLint("StaticFieldLeak")
    static View mView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_paziresh_q2, container, false);
        // Order matters: VariableDefining binds the fields that MainFunctions then fills and that
        // the button handlers and ClickFunctions read.
        VariableDefining(mView);
        MainFunctions();
        AddRemoveClick();
        return mView;
    }

    /**
     * The add button reveals the next hidden ostan field in the order 2, 3, 4, and the remove
     * button hides them in the reverse order 4, 3, 2. The first ostan field is never hidden. For
     * example, with 2 and 3 shown and 4 hidden, remove skips 4 and hides 3.
     */
    private void AddRemoveClick() {
        mView.findViewById(R.id.AddOstan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only INVISIBLE counts as hidden here. Once 2 and 3 are shown, every further tap
                // lands in the last branch and just sets 4 visible again.
                if (mView.findViewById(R.id.FragmentQuestion2Ostan2).getVisibility()== View.INVISIBLE)
                    mView.findViewById(R.id.FragmentQuestion2Ostan2).setVisibility(View.VISIBLE);
                else if (mView.findViewById(R.id.FragmentQuestion2Ostan3).getVisibility()==View.INVISIBLE)
                    mView.findViewById(R.id.FragmentQuestion2Ostan3).setVisibility(View.VISIBLE);
                else
                    mView.findViewById(R.id.FragmentQuestion2Ostan4).setVisibility(View.VISIBLE);
            }
        });
        mView.findViewById(R.id.RemoveOstan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once 4 and 3 are both hidden, every further tap falls through to hiding field 2
                // again.
                if (mView.findViewById(R.id.FragmentQuestion2Ostan4).getVisibility()== View.VISIBLE)
                    mView.findViewById(R.id.FragmentQuestion2Ostan4).setVisibility(View.INVISIBLE);
                else if (mView.findViewById(R.id.FragmentQuestion2Ostan3).getVisibility()==View.VISIBLE)
                    mView.findViewById(R.id.FragmentQuestion2Ostan3).setVisibility(View.INVISIBLE);
                else
                    mView.findViewById(R.id.FragmentQuestion2Ostan2).setVisibility(View.INVISIBLE);
            }
        });

    }

    private void MainFunctions(){
        try{
            // A key that was never stored gives an empty string, so on a first visit every field
            // starts blank.
            mSharedPreferences = getActivity().getSharedPreferences("Data",Context.MODE_PRIVATE);
            mEditor = mSharedPreferences.edit();
            // Kept so the static ClickFunctions can report results to the host; the cast expects
            // this fragment to sit in MenuActivity.
            mMenuActivity = (MenuActivity) getActivity();
            mReshteTextInputLayout.setText(mSharedPreferences.getString("reshte",""));
            mMaghtaTextInputLayout.setText(mSharedPreferences.getString("maghta",""));
            mStartMonthTextInputLayout.setText(mSharedPreferences.getString("startmonth",""));
            mStartYearTextInputLayout.setText(mSharedPreferences.getString("startyear",""));
            mOstan1TextInputLayout.setText(mSharedPreferences.getString("ostan1",""));
            mOstan2TextInputLayout.setText(mSharedPreferences.getString("ostan2",""));
            mOstan3TextInputLayout.setText(mSharedPreferences.getString("ostan3",""));
            mOstan4TextInputLayout.setText(mSharedPreferences.getString("ostan4",""));

        }catch (Exception ignored){

        }
    }

    /**
     * Reports only the first failed check: empty reshte sends "1", empty maghta "2", empty start
     * month "3", month out of range "8", empty start year "4", year out of range "9", empty first
     * ostan "7". Nothing is written unless every check passes.
     */
    public static void ClickFunctions(){
        try{
            if (!mReshteTextInputLayout.getText().toString().isEmpty()){
                if (!mMaghtaTextInputLayout.getText().toString().isEmpty()){
                    if (!mStartMonthTextInputLayout.getText().toString().isEmpty() ){
                        // A month that is not a whole number makes parseInt throw; the catch at
                        // the end absorbs it, so no code is sent and nothing is saved.
                        Integer startMonth = Integer.parseInt(mStartMonthTextInputLayout.getText().toString());
                        // Accepts 1 to 12: "12" passes, while "0" or "13" sends "8".
                        if (startMonth>0 && startMonth<13){
                            if (!mStartYearTextInputLayout.getText().toString().isEmpty()) {
                                Integer startYear = Integer.parseInt(mStartYearTextInputLayout.getText().toString());
                                // Both bounds are exclusive, so 1201 to 2099 pass; "1200" or
                                // "2100" sends "9".
                                if (startYear>1200 && startYear<2100){
                                    if (!mOstan1TextInputLayout.getText().toString().isEmpty()) {

                                        mEditor.putString("reshte",mReshteTextInputLayout.getText().toString());
                                        mEditor.putString("maghta",mMaghtaTextInputLayout.getText().toString());
                                        mEditor.putString("startmonth",mStartMonthTextInputLayout.getText().toString());
                                        mEditor.putString("startyear",mStartYearTextInputLayout.getText().toString());
                                        mEditor.putString("ostan1",mOstan1TextInputLayout.getText().toString());
                                        // Ostan 2 to 4 are saved whether they are empty or filled,
                                        // and whether their fields are shown or hidden, since
                                        // hiding a field does not clear its text.
                                        mEditor.putString("ostan2",mOstan2TextInputLayout.getText().toString());
                                        mEditor.putString("ostan3",mOstan3TextInputLayout.getText().toString());
                                        mEditor.putString("ostan4",mOstan4TextInputLayout.getText().toString());

                                        // commit writes synchronously, so the values are stored
                                        // before the activity receives "0".
                                        mEditor.commit();
                                        mMenuActivity.FragmentMethod("0");
                                    }else
                                        mMenuActivity.FragmentMethod("7");
                                }else
                                    mMenuActivity.FragmentMethod("9");
                            }else
                                mMenuActivity.FragmentMethod("4");
                        }else
                            mMenuActivity.FragmentMethod("8");
                    }else
                        mMenuActivity.FragmentMethod("3");
                }else
                    mMenuActivity.FragmentMethod("2");
            }else
                mMenuActivity.FragmentMethod("1");
        }catch (Exception ignored){

        }
    }

    private void VariableDefining(View view){
        try{
            mReshteTextInputLayout = view.findViewById(R.id.FragmentQuestion2Reshte);
            mMaghtaTextInputLayout = view.findViewById(R.id.FragmentQuestion2Maghta);
            mStartMonthTextInputLayout = view.findViewById(R.id.FragmentQuestion2StartMonth);
            mStartYearTextInputLayout = view.findViewById(R.id.FragmentQuestion2StartYear);
            mOstan1TextInputLayout = view.findViewById(R.id.FragmentQuestion2Ostan);
            mOstan2TextInputLayout = view.findViewById(R.id.FragmentQuestion2Ostan2);
            mOstan3TextInputLayout = view.findViewById(R.id.FragmentQuestion2Ostan3);
            mOstan4TextInputLayout = view.findViewById(R.id.FragmentQuestion2Ostan4);
            // Each icon opens its link with an ACTION_VIEW intent, so the system chooses which app
            // handles it.
            view.findViewById(R.id.InstagramIcon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/example_consultancy/"));
                    startActivity(intent);
                }
            });
            view.findViewById(R.id.TelegramIcon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/joinchat/EXAMPLE_INVITE"));
                    startActivity(intent);
                }
            });
        }catch (Exception ignored){

        }

    }
}
