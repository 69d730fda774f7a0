/*
 * Shows three yes/no radio pairs and two extra sections whose visibility follows the second and
 * third answers. The form is restored from the shared "Data" preferences and saved when the static
 * ClickFunctions is invoked. onCreateView binds the views into static fields. MainFunctions then
 * loads saved text, spinner positions and radio states, and attaches listeners that hide and clear
 * a section when its yes button is unchecked. ClickFunctions requires all three questions
 * answered, then validates only the sections the yes answers open. It reports a numbered code to
 * VisaMenuActivity and commits with code "0" on success.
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
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import dimo.applycaran.R;
import dimo.applycaran.View.Activity.Visa.VisaMenuActivity;

import java.util.ArrayList;

public class VisaQ4 extends Fragment {
    /**
     * Static so that ClickFunctions, which has no instance, can read the most recently bound
     * views.
     */
    static RadioButton mQ1Yes;
    static RadioButton mQ2Yes;
    static RadioButton mQ3Yes;
    static RadioButton mQ1No;
    static RadioButton mQ2No;
    static RadioButton mQ3No;
    /**
     * Spinner positions are saved, not labels. Position 0 is the placeholder entry that validation
     * rejects.
     */
    static Spinner mType,mResult;
    static EditText mZabanGradeTextInputLayout;
    static EditText mZabanTitleTextInputLayout;
    static EditText mZabanYearTextInputLayout;
    static EditText mYearRequest;
    static SharedPreferences mSharedPreferences;
    static SharedPreferences.Editor mEditor;
    static VisaMenuActivity mMenuActivity;
    static View mView;

    public VisaQ4() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_visa_q4, container, false);
        VariableDefining(mView);
        MainFunctions();
        return mView;
    }

    /**
     * Also wires the two icon views. This needs only the inflated view, so it can run before the
     * preferences are loaded.
     */
    private void VariableDefining(View pView) {
        try {
            mQ1Yes=pView.findViewById(R.id.VisaFragmentQuestion4RadioBtnYes1);
            mQ2Yes=pView.findViewById(R.id.VisaFragmentQuestion4RadioBtnYes2);
            mQ3Yes=pView.findViewById(R.id.VisaFragmentQuestion4RadioBtnYes3);
            mQ1No=pView.findViewById(R.id.VisaFragmentQuestion4RadioBtnNo1);
            mQ2No=pView.findViewById(R.id.VisaFragmentQuestion4RadioBtnNo2);
            mQ3No=pView.findViewById(R.id.VisaFragmentQuestion4RadioBtnNo3);
            mZabanGradeTextInputLayout = pView.findViewById(R.id.VisaFragmentQuestion4ZabanNomre);
            mZabanTitleTextInputLayout = pView.findViewById(R.id.VisaFragmentQuestion4ZabanTitle);
            mZabanYearTextInputLayout = pView.findViewById(R.id.VisaFragmentQuestion4ZabanYear);
            mType=pView.findViewById(R.id.VisaFragmentQuestion4Type);
            mResult=pView.findViewById(R.id.VisaFragmentQuestion4Result);
            mYearRequest=pView.findViewById(R.id.VisaFragmentQuestion4YearReq);
            pView.findViewById(R.id.InstagramIcon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/example_account/?hl=fr-ca"));
                    startActivity(browser);
                }
            });
            pView.findViewById(R.id.TelegramIcon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/joinchat/EXAMPLE_INVITE"));
                    startActivity(browser);
                }
            });
        } catch (Exception mexc) {
        }
    }


    private void MainFunctions() {
        try {
            // Same "Data" file as VisaQ3, so the keys used here must stay distinct from that
            // form's keys.
            mSharedPreferences = getActivity().getSharedPreferences("Data", Context.MODE_PRIVATE);
            mEditor = mSharedPreferences.edit();
            mMenuActivity = (VisaMenuActivity) getActivity();

            mZabanGradeTextInputLayout.setText(mSharedPreferences.getString("zabannomre", ""));//نمره زبان
            mZabanTitleTextInputLayout.setText(mSharedPreferences.getString("zabantitle", ""));//نوع زبان
            mZabanYearTextInputLayout.setText(mSharedPreferences.getString("zabanyear", ""));//سال اخذ نمره زبان

            mYearRequest.setText(mSharedPreferences.getString("yearreq",""));//سال درخواست

            // The saved "type" value is an index into this list, so reordering or inserting
            // entries changes what previously saved data selects.
            ArrayList<String> items = new ArrayList<String>();
            items.add("--\u0646\u0648\u0639 \u0648\u06cc\u0632\u0627\u06cc \u062f\u0631\u062e\u0648\u0627\u0633\u062a\u06cc--");
            items.add("\u062a\u0648\u0631\u06cc\u0633\u062a\u06cc");
            items.add("\u062a\u062d\u0635\u06cc\u0644\u06cc");
            items.add("\u06a9\u0627\u0631\u06cc");

            //SpinnerType
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, items);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mType.setAdapter(adapter);
            // A missing key defaults to "0", the first entry. A stored value that is not an
            // integer throws, and the catch ends setup at this point.
            mType.setSelection(Integer.parseInt(mSharedPreferences.getString("type","0")));//نوع درخواست
            // Same scheme as items: the saved "result" is an index into this list, and index 0 is
            // the placeholder.
            ArrayList<String> items1 = new ArrayList<String>();
            items1.add("--\u0646\u062a\u06cc\u062c\u0647 \u062f\u0631\u062e\u0648\u0627\u0633\u062a--");
            items1.add("\u067e\u0630\u06cc\u0631\u0641\u062a\u0647 \u0634\u062f");
            items1.add("\u0631\u062f \u0634\u062f");
            //SpinnerResult
            ArrayAdapter<String> adapter1 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, items1);
            adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mResult.setAdapter(adapter1);
            mResult.setSelection(Integer.parseInt(mSharedPreferences.getString("result","0")));//نتیجه

            //mSharedPreferences
            if (mSharedPreferences.getString("q1","").equals("yes"))mQ1Yes.setChecked(true);
            if (mSharedPreferences.getString("q1","").equals("no"))mQ1No.setChecked(true);

            // Visibility is set directly here because the checked-change listeners are attached
            // only below, so they do not fire for these restored states.
            if (mSharedPreferences.getString("q2","").equals("yes")) {
                mQ2Yes.setChecked(true);
                mView.findViewById(R.id.VisaFragmentQuestion4Zaban).setVisibility(View.VISIBLE);
            }
            if (mSharedPreferences.getString("q2","").equals("no")) {
                mQ2No.setChecked(true);
                mView.findViewById(R.id.VisaFragmentQuestion4Zaban).setVisibility(View.GONE);
            }

            if (mSharedPreferences.getString("q3","").equals("yes")) {
                mQ3Yes.setChecked(true);
                mView.findViewById(R.id.VisaFragmentQuestion4Before).setVisibility(View.VISIBLE);
            }if (mSharedPreferences.getString("q3","").equals("no")) {
                mQ3No.setChecked(true);
                mView.findViewById(R.id.VisaFragmentQuestion4Before).setVisibility(View.GONE);
            }

            // Only mQ2Yes has a listener, so the section follows whether yes is checked. On
            // uncheck it clears the three mZaban fields before hiding them, so reopening the
            // section shows them empty.
            mQ2Yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        mView.findViewById(R.id.VisaFragmentQuestion4Zaban).setVisibility(View.VISIBLE);
                    } else {
                        // setText(null) leaves the field empty, so the isEmpty checks in
                        // ClickFunctions fail until the field is filled again.
                        mZabanGradeTextInputLayout.setText(null);
                        mZabanTitleTextInputLayout.setText(null);
                        mZabanYearTextInputLayout.setText(null);

                        mView.findViewById(R.id.VisaFragmentQuestion4Zaban).setVisibility(View.GONE);
                    }
                }
            });


            // Same pattern as mQ2Yes, applied to the section holding mType, mResult and
            // mYearRequest.
            mQ3Yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        mView.findViewById(R.id.VisaFragmentQuestion4Before).setVisibility(View.VISIBLE);
                    } else {
                        // Position 0 puts both spinners back on their placeholders, which
                        // ClickFunctions rejects if the section is shown again.
                        mType.setSelection(0);
                        mResult.setSelection(0);
                        mYearRequest.setText(null);

                        mView.findViewById(R.id.VisaFragmentQuestion4Before).setVisibility(View.GONE);
                    }
                }
            });

        } catch (Exception mexc) {
        }
    }

    /**
     * The order of checks decides the code: unanswered questions first (1–3), then the mZaban
     * fields (4–6), then mType, mResult and mYearRequest (7–9).
     */
    public static void ClickFunctions() {
        try {
            // A question counts as answered when either of its two buttons is checked.
            if(!mQ1No.isChecked()&&!mQ1Yes.isChecked()){
                mMenuActivity.FragmentMethod("1");
            }else if(!mQ2No.isChecked()&&!mQ2Yes.isChecked()){
                mMenuActivity.FragmentMethod("2");
            }else if(!mQ3No.isChecked()&&!mQ3Yes.isChecked()){
                mMenuActivity.FragmentMethod("3");
            }else{
                // These three puts are staged on the editor before any detail check. If this call
                // stops at a code from 4 to 9, they stay pending and are written by the next
                // commit on this editor.
                if(mQ1Yes.isChecked())mEditor.putString("q1","yes");else mEditor.putString("q1","no");
                if(mQ2Yes.isChecked()) mEditor.putString("q2","yes");else mEditor.putString("q2","no");
                if(mQ3Yes.isChecked())mEditor.putString("q3","yes");else mEditor.putString("q3","no");
                // The four branches cover every combination of the second and third answers. Each
                // one validates and writes only the fields of the sections that are open.
                if (mQ2Yes.isChecked()&&mQ3Yes.isChecked()) {
                    if (mZabanTitleTextInputLayout.getText().toString().isEmpty()) {
                        mMenuActivity.FragmentMethod("4");
                    } else if (mZabanGradeTextInputLayout.getText().toString().isEmpty()) {
                        mMenuActivity.FragmentMethod("5");
                    } else if (mZabanYearTextInputLayout.getText().toString().isEmpty()) {
                        mMenuActivity.FragmentMethod("6");
                    }else if (mType.getSelectedItemPosition() == 0) {
                        mMenuActivity.FragmentMethod("7");
                    }else if (mResult.getSelectedItemPosition() == 0) {
                        mMenuActivity.FragmentMethod("8");
                    }else if (mYearRequest.getText().toString().isEmpty()) {
                        mMenuActivity.FragmentMethod("9");
                    }else {
                        mEditor.putString("zabannomre", mZabanGradeTextInputLayout.getText().toString());
                        mEditor.putString("zabantitle", mZabanTitleTextInputLayout.getText().toString());
                        mEditor.putString("zabanyear", mZabanYearTextInputLayout.getText().toString());

                        mEditor.putString("yearreq", mYearRequest.getText().toString());
                        // Positions are stored as strings because MainFunctions reads them back
                        // with getString and Integer.parseInt.
                        mEditor.putString("result", String.valueOf(mResult.getSelectedItemPosition()));
                        mEditor.putString("type", String.valueOf(mType.getSelectedItemPosition()));
                        mEditor.commit();
                        mMenuActivity.FragmentMethod("0");
                    }
                }


               else if (!mQ2Yes.isChecked()&&mQ3Yes.isChecked()) {
                        if (mType.getSelectedItemPosition() == 0) {
                            mMenuActivity.FragmentMethod("7");
                        } else if (mResult.getSelectedItemPosition() == 0) {
                            mMenuActivity.FragmentMethod("8");
                        } else if (mYearRequest.getText().toString().isEmpty()) {
                            mMenuActivity.FragmentMethod("9");
                        } else {
                            mEditor.putString("yearreq", mYearRequest.getText().toString());
                            mEditor.putString("result", String.valueOf(mResult.getSelectedItemPosition()));
                            mEditor.putString("type", String.valueOf(mType.getSelectedItemPosition()));
                            mEditor.commit();
                            mMenuActivity.FragmentMethod("0");
                        }
               }
               else if (mQ2Yes.isChecked()&&!mQ3Yes.isChecked()) {
                        if (mZabanTitleTextInputLayout.getText().toString().isEmpty()) {
                        mMenuActivity.FragmentMethod("4");
                    } else if (mZabanGradeTextInputLayout.getText().toString().isEmpty()) {
                        mMenuActivity.FragmentMethod("5");
                    } else if (mZabanYearTextInputLayout.getText().toString().isEmpty()) {
                        mMenuActivity.FragmentMethod("6");
                    } else {
                        mEditor.putString("zabannomre", mZabanGradeTextInputLayout.getText().toString());
                        mEditor.putString("zabantitle", mZabanTitleTextInputLayout.getText().toString());
                        mEditor.putString("zabanyear", mZabanYearTextInputLayout.getText().toString());
                        mEditor.commit();
                        mMenuActivity.FragmentMethod("0");
                    }
               }
               else if(!mQ2Yes.isChecked()&&!mQ3Yes.isChecked()){
                   // commit finishes writing synchronously before the activity receives "0".
                   mEditor.commit();
                   mMenuActivity.FragmentMethod("0");
               }
            }
        } catch (Exception mexc) {
        }
    }
}
