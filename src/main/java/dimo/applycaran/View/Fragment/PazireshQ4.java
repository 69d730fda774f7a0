/*
 * Shows and saves a step of three yes/no questions; answering yes to the third opens a group of
 * three zaban fields. The answers are kept in the "Data" SharedPreferences as "yes" or "no" under
 * q1 to q3, along with three zaban keys. onCreateView binds the views into static fields, and
 * MainFunctions restores the answers and the group's visibility before attaching a listener to the
 * third yes button. The static ClickFunctions checks through those static references that each
 * question is answered and, when the third is yes, that the zaban fields are filled. It then saves
 * and passes MenuActivity.FragmentMethod "0", or a code for the first failed check.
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import dimo.applycaran.R;
import dimo.applycaran.View.Activity.Paziresh.MenuActivity;

public class PazireshQ4 extends Fragment {

    public PazireshQ4() {
        // Required empty public constructor
    }
    /**
     * Each question has its own yes and no button; a question counts as answered when either one
     * is checked.
     */
    @SuppressLint("StaticFieldLeak")
    static
    RadioButton mQ1Yes,mQ2Yes,mQ3Yes,mQ1No,mQ2No,mQ3No;
    /**
     * Static so the static ClickFunctions can read them; each onCreateView replaces them with the
     * views of the newest layout.
     */
    @SuppressLint("StaticFieldLeak")
    static
    EditText mPazhooheshTextInputLayout,mMaghaleTextInputLayout,mZabanGradeTextInputLayout,mZabanTitleTextInputLayout,mZabanYearTextInputLayout;
    static SharedPreferences mSharedPreferences;
    @SuppressLint("StaticFieldLeak")
    static MenuActivity mMenuActivity;
    static SharedPreferences.Editor mEditor;
    @SuppressLint("StaticFieldLeak")
    static
    View mView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_paziresh_q4, container, false);
        VariableDefining(mView);
        // VariableDefining must run first, because MainFunctions fills and listens on the fields
        // it binds.
        MainFunctions();
        return mView;
    }

    private void MainFunctions(){
        try{
            // A key that was never stored gives an empty string, which matches neither "yes" nor
            // "no", so no button starts checked.
            mSharedPreferences = getActivity().getSharedPreferences("Data",Context.MODE_PRIVATE);
            mEditor = mSharedPreferences.edit();
            mMenuActivity = (MenuActivity) getActivity();
            // The zaban fields are filled even when q3 is stored as "no"; in that case the group
            // is simply hidden below.
            mZabanGradeTextInputLayout.setText(mSharedPreferences.getString("zabannomre",""));
            mZabanTitleTextInputLayout.setText(mSharedPreferences.getString("zabantitle",""));
            mZabanYearTextInputLayout.setText(mSharedPreferences.getString("zabanyear",""));
            if (mSharedPreferences.getString("q1","").equals("yes"))
                mQ1Yes.setChecked(true);
            if (mSharedPreferences.getString("q1","").equals("no"))
                mQ1No.setChecked(true);
            if (mSharedPreferences.getString("q2","").equals("yes"))
                mQ2Yes.setChecked(true);
            if (mSharedPreferences.getString("q2","").equals("no"))
                mQ2No.setChecked(true);
            if (mSharedPreferences.getString("q3","").equals("yes")) {
                mQ3Yes.setChecked(true);
                // Visibility is set directly here because the listener that normally drives it is
                // attached only afterwards.
                mView.findViewById(R.id.FragmentQuestion4Zaban).setVisibility(View.VISIBLE);
            }
            if (mSharedPreferences.getString("q3","").equals("no")) {
                mQ3No.setChecked(true);
                mView.findViewById(R.id.FragmentQuestion4Zaban).setVisibility(View.GONE);
            }

            // Registered after the restore above, so restoring the stored answer does not fire it.
            // When yes becomes unchecked, the three zaban fields are emptied and the group is
            // hidden, so no text stays behind the hidden group.
            mQ3Yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b)
                        mView.findViewById(R.id.FragmentQuestion4Zaban).setVisibility(View.VISIBLE);
                    else {
                        mZabanGradeTextInputLayout.setText(null);
                        mZabanTitleTextInputLayout.setText(null);
                        mZabanYearTextInputLayout.setText(null);
                        mView.findViewById(R.id.FragmentQuestion4Zaban).setVisibility(View.GONE);
                    }
                }
            });
        }catch (Exception ignored){

        }

    }

    private void VariableDefining(View view){
        try{
            mQ1Yes = view.findViewById(R.id.FragmentQuestion4RadioBtnYes1);
            mQ2Yes = view.findViewById(R.id.FragmentQuestion4RadioBtnYes2);
            mQ3Yes = view.findViewById(R.id.FragmentQuestion4RadioBtnYes3);
            mQ1No = view.findViewById(R.id.FragmentQuestion4RadioBtnNo1);
            mQ2No = view.findViewById(R.id.FragmentQuestion4RadioBtnNo2);
            mQ3No = view.findViewById(R.id.FragmentQuestion4RadioBtnNo3);
            mPazhooheshTextInputLayout = view.findViewById(R.id.FragmentQuestion4Pazhoohesh);
            mMaghaleTextInputLayout = view.findViewById(R.id.FragmentQuestionMaghale);
            mZabanGradeTextInputLayout = view.findViewById(R.id.FragmentQuestion4ZabanNomre);
            mZabanTitleTextInputLayout = view.findViewById(R.id.FragmentQuestion4ZabanTitle);
            mZabanYearTextInputLayout = view.findViewById(R.id.FragmentQuestion4ZabanYear);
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
    /**
     * Checks in order: an unanswered question 1, 2 or 3 sends "1", "2" or "3"; then, with q3 yes,
     * an empty title, grade or year sends "6", "7" or "8" in that order. For example, q3 yes with
     * a title but no grade sends "7".
     */
    public static void ClickFunctions(){
        try{
            if (!mQ1Yes.isChecked() && !mQ1No.isChecked())
                mMenuActivity.FragmentMethod("1");
            else if (!mQ2Yes.isChecked() && !mQ2No.isChecked())
                mMenuActivity.FragmentMethod("2");
            else if (!mQ3Yes.isChecked() && !mQ3No.isChecked())
                mMenuActivity.FragmentMethod("3");
                //zaban
            else if (mQ3Yes.isChecked() && mZabanTitleTextInputLayout.getText().toString().isEmpty())
                mMenuActivity.FragmentMethod("6");
            else if (mQ3Yes.isChecked() && mZabanGradeTextInputLayout.getText().toString().isEmpty())
                mMenuActivity.FragmentMethod("7");
            else if (mQ3Yes.isChecked() && mZabanYearTextInputLayout.getText().toString().isEmpty())
                mMenuActivity.FragmentMethod("8");
            else {
                // Reaching this branch means each question has one button checked, so any answer
                // that is not yes is stored as "no".
                if (mQ1Yes.isChecked())
                    mEditor.putString("q1","yes");
                else
                    mEditor.putString("q1","no");
                if (mQ2Yes.isChecked())
                    mEditor.putString("q2","yes");
                else
                    mEditor.putString("q2","no");
                // When q3 is no, the three zaban keys are not written, so any earlier values stay
                // in storage.
                if (mQ3Yes.isChecked()) {
                    mEditor.putString("q3", "yes");
                    mEditor.putString("zabannomre", mZabanGradeTextInputLayout.getText().toString());
                    mEditor.putString("zabantitle", mZabanTitleTextInputLayout.getText().toString());
                    mEditor.putString("zabanyear", mZabanYearTextInputLayout.getText().toString());
                }
                else
                    mEditor.putString("q3","no");

                // commit writes synchronously, so the answers are stored before the activity
                // receives "0".
                mEditor.commit();
                mMenuActivity.FragmentMethod("0");
            }
        }catch (Exception ignored){

        }
    }
}
