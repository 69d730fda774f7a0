/*
 * Shows the first form page of a registration flow inside MenuActivity, prefills it from the Data
 * preferences, and validates and saves it when ClickFunctions is called. onCreateView must first
 * bind the views in VariableDefining. MainFunctions then loads the preferences and text fields,
 * and LoadDate fills the three date spinners and selects the stored date. The views, the
 * preferences editor and the host activity are all kept in static fields, which is how the static
 * ClickFunctions reaches them, so it works only after a view has been created. Validation results
 * go to the host as a numeric code string through FragmentMethod.
 */
package dimo.applycaran.View.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.hbb20.CountryCodePicker;

import dimo.applycaran.R;
import dimo.applycaran.View.Activity.Paziresh.MenuActivity;

import java.util.ArrayList;

public class PazireshQ1 extends Fragment {
    static EditText mSurnameTextInputLayout;
    static EditText mNameTextInputLayout;

    static Spinner mBirthDaySpinner;
    static Spinner mBirthMonthSpinner;
    static Spinner mBirthYearSpinner;

    static RadioButton mMojarrad;
    static RadioButton mMoteahel;
    static EditText mMailTextInputLayout;
    static RadioGroup mMaritalStatusRadioGroup;
    /**
     * Host activity, cast in MainFunctions; ClickFunctions reports every outcome through it.
     */
    static MenuActivity mMenuActivity;
    static View mView;
    static CountryCodePicker mobileNumber;
    static EditText mMobileTextInputLayout;
    static CountryCodePicker shahrvand, eghamat;
    static SharedPreferences mSharedPreferences;
    static SharedPreferences.Editor mEditor;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.fragment_paziresh_q1, container, false);
        VariableDefining(mView);
        MainFunctions();
        LoadDate();
        return mView;
    }

    private void MainFunctions() {
        try {
            // All steps share one try block, so an exception, for example from parsing a stored
            // mobile value, skips every later step including the link listeners, and only its
            // message is logged.
            mSharedPreferences = getActivity().getSharedPreferences("Data", Context.MODE_PRIVATE);
            mEditor = mSharedPreferences.edit();
            // The cast assumes the fragment lives in MenuActivity; any other host throws
            // ClassCastException, which is caught below.
            mMenuActivity = (MenuActivity) getActivity();

            //region set Text mSurnameTextInputLayout Name Mail
            mSurnameTextInputLayout.setText(mSharedPreferences.getString("surname", ""));
            mNameTextInputLayout.setText(mSharedPreferences.getString("name", ""));

            mMailTextInputLayout.setText(mSharedPreferences.getString("mail", ""));
            //endregion

            //region set eghamat
            if (!mSharedPreferences.getString("eghamat", "").equals("")) {
                // eghamat holds the country name code saved by ClickFunctions; when it is empty
                // the picker falls back to phone code 98.
                eghamat.setCountryForNameCode(mSharedPreferences.getString("eghamat", ""));
            } else {
                eghamat.setCountryForPhoneCode(98);
            }
            //endregion

            //region set shahrvand
            if (!mSharedPreferences.getString("shahrvand", "").equals("")) {
                // Same fallback as eghamat, applied to the shahrvand picker.
                shahrvand.setCountryForNameCode(mSharedPreferences.getString("shahrvand", ""));
            } else {
                shahrvand.setCountryForPhoneCode(98);
            }
            //endregion

            //region set mobile Number
            if (!mSharedPreferences.getString("mobile", "").equals("")) {

                // Example: "+989123456789" has length 13, so the code is substring(1, 3) = 98 and
                // the field gets substring(3) = 9123456789; a code of any digit count works
                // because only the last ten characters are fixed.
                String MobileNumber = mSharedPreferences.getString("mobile", "");
                // stored as "+" + phone code + 10 digit number
                mobileNumber.setCountryForPhoneCode(Integer.parseInt(MobileNumber.substring(1, MobileNumber.length() - 10)));
                mMobileTextInputLayout.setText(mSharedPreferences.getString("mobile", "").substring(MobileNumber.length() - 10));
            } else {
                mobileNumber.setCountryForPhoneCode(98);
                mMobileTextInputLayout.setText("");
            }
            //endregion

            //region set Mojarrad Moteahel
            if (mSharedPreferences.getString("zan", "").equals("Mojarrad")) {
                // zan holds Mojarrad or Moteahel as written by ClickFunctions; any other or empty
                // value leaves both buttons unchecked.
                mMojarrad.setChecked(true);
            }
            if (mSharedPreferences.getString("zan", "").equals("Moteahel")) {
                mMoteahel.setChecked(true);
            }
            //endregion
            mView.findViewById(R.id.InstagramIcon).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Opens the fixed link in whatever app handles ACTION_VIEW for it; the second
                    // icon does the same with its own link.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/sample_agency/?hl=fr-ca"));
                    startActivity(browserIntent);
                }
            });

            mView.findViewById(R.id.TelegramIcon).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/joinchat/INVITE_CODE_PLACEHOLDER"));
                    startActivity(browserIntent);
                }
            });
        } catch (Exception e) {
            Log.e("ErrorDimo", e.getMessage());
        }
    }

    private void LoadDate() {
        try {
            // The adapters must be set before setSelection, because a position is only valid once
            // the spinner has items.
            LoadDays();
            LoadMonths();
            LoadYears();
            // birthyear holds the year text itself, such as 1350; the list has a placeholder at
            // position 0 and 1300 at position 1, so the position is the year minus 1299, here 51.
            if (!mSharedPreferences.getString("birthyear", "").isEmpty()) {
                int year = Integer.parseInt(mSharedPreferences.getString("birthyear", ""));
                mBirthYearSpinner.setSelection(year - 1299);
            } else {
                mBirthYearSpinner.setSelection(0);

            }
            // birthmonth and birthday hold spinner positions rather than text, and because
            // position 0 is the placeholder, position n is month n or day n directly; for example
            // a stored 3 selects the third month.
            if (!mSharedPreferences.getString("birthmonth", "").isEmpty()) {
                int month = Integer.parseInt(mSharedPreferences.getString("birthmonth", ""));
                mBirthMonthSpinner.setSelection(month);
            } else {
                mBirthMonthSpinner.setSelection(0);
            }
            if (!mSharedPreferences.getString("birthday", "").isEmpty()) {
                int day = Integer.parseInt(mSharedPreferences.getString("birthday", ""));
                mBirthDaySpinner.setSelection(day);
            } else {
                mBirthDaySpinner.setSelection(0);
            }
        } catch (Exception e) {
            Log.e("ErrorDimo", e.getMessage());
        }
    }

    private void LoadMonths() {
        ArrayList<String> MonthList = new ArrayList<>();
        // Position 0 is a placeholder that ClickFunctions treats as no choice; the twelve month
        // labels follow at positions 1 to 12, and that position is the value saved as birthmonth.
        MonthList.add("--ماه--");
        MonthList.add("فروردین");
        MonthList.add("اردیبهشت");
        MonthList.add("خرداد");
        MonthList.add("تیر");
        MonthList.add("مرداد");
        MonthList.add("شهریور");
        MonthList.add("مهر");
        MonthList.add("آبان");
        MonthList.add("آذر");
        MonthList.add("دی");
        MonthList.add("بهمن");
        MonthList.add("اسفند");
        // ArrayAdapter Creation
        ArrayAdapter<String> MonthDataAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, MonthList);
        MonthDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mBirthMonthSpinner.setAdapter(MonthDataAdapter);
    }

    private void LoadYears() {
        ArrayList<String> YearList = new ArrayList<>();
        YearList.add("--سال--");
        // Yields 101 items, the placeholder and the years 1300 to 1399, which bounds the years
        // LoadDate can select.
        for (Integer i = 1300; i <= 1399; i++) {
            YearList.add(i.toString());
        }
        // ArrayAdapter Creation
        ArrayAdapter<String> yearDataAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, YearList);
        yearDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mBirthYearSpinner.setAdapter(yearDataAdapter);
    }

    private void LoadDays() {
        ArrayList<String> DayList = new ArrayList<>();
        DayList.add("--روز--");
        // Days run from 1 to 31 for every month, so the item at position n is day n.
        for (Integer i = 1; i <= 31; i++) {
            DayList.add(i.toString());
        }
        // ArrayAdapter Creation
        ArrayAdapter<String> DayDataAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, DayList);
        DayDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mBirthDaySpinner.setAdapter(DayDataAdapter);
    }

    /**
     * Binds each widget to its static field and must run before anything reads those fields;
     * findViewById returns null for an id missing from the layout, leaving that field null.
     */
    private void VariableDefining(View mView) {
        try {
            mSurnameTextInputLayout = mView.findViewById(R.id.FragmentQuestion1SurName);
            mNameTextInputLayout = mView.findViewById(R.id.FragmentQuestion1Name);


            mBirthYearSpinner = mView.findViewById(R.id.FragmentQuestion1Year);
            mBirthMonthSpinner = mView.findViewById(R.id.FragmentQuestion1Month);
            mBirthDaySpinner = mView.findViewById(R.id.FragmentQuestion1Day);
            shahrvand = mView.findViewById(R.id.shahrvand);
            eghamat = mView.findViewById(R.id.eghamat);
            mMaritalStatusRadioGroup = mView.findViewById(R.id.FragmentQuestion1Zan);
            mMojarrad = mView.findViewById(R.id.FragmentQuestion1Mojarad);
            mMoteahel = mView.findViewById(R.id.FragmentQuestion1Moteahel);
            mobileNumber = mView.findViewById(R.id.FragmentQuestion1NumberCodePicker);
            mMobileTextInputLayout = mView.findViewById(R.id.FragmentQuestion1Number);
            mMailTextInputLayout = mView.findViewById(R.id.FragmentQuestion1Email);
        } catch (Exception e) {
            Log.e("ErrorDimo", e.getMessage());
        }
    }

    /**
     * Checks the fields in screen order and stops at the first failure, sending its code to
     * FragmentMethod: 1 surname empty, 2 name empty, 3 no day, 4 no month, 5 no year, 6 neither
     * marital button checked, 7 mobile not exactly ten characters, 8 mail empty. Only when every
     * check passes are the values saved and 0 sent. Because it is static and reads the static
     * views, it reflects the most recently created view.
     */
    public static void ClickFunctions() {
        try {
            if (!mSurnameTextInputLayout.getText().toString().isEmpty()) {
                if (!mNameTextInputLayout.getText().toString().isEmpty()) {
                    if (mBirthDaySpinner.getSelectedItemPosition() != 0) {
                        if (mBirthMonthSpinner.getSelectedItemPosition() != 0) {
                            if (mBirthYearSpinner.getSelectedItemPosition() != 0) {
                                if (mMojarrad.isChecked() || mMoteahel.isChecked()) {
                                    // A length of exactly ten keeps the stored mobile in the form
                                    // that MainFunctions splits by its last ten characters; only
                                    // the length is tested here.
                                    if (mMobileTextInputLayout.getText().length() == 10) {
                                        if (mMailTextInputLayout.getText().length() > 0) {

                                            mEditor.putString("surname", mSurnameTextInputLayout.getText().toString());
                                            mEditor.putString("name", mNameTextInputLayout.getText().toString());
                                            // The year is saved as its text while month and day
                                            // are saved as positions, which is the pairing
                                            // LoadDate expects when it restores them.
                                            mEditor.putString("birthyear", mBirthYearSpinner.getSelectedItem().toString());

                                            mEditor.putString("birthmonth", mBirthMonthSpinner.getSelectedItemPosition() + "");
                                            mEditor.putString("birthday", mBirthDaySpinner.getSelectedItemPosition() + "");
                                            mEditor.putString("eghamat", eghamat.getSelectedCountryNameCode());
                                            mEditor.putString("shahrvand", shahrvand.getSelectedCountryNameCode());
                                            // Example: country code 98 and field text 9123456789
                                            // give +989123456789.
                                            mEditor.putString("mobile", "+" + mobileNumber.getSelectedCountryCode() + mMobileTextInputLayout.getText().toString());
                                            mEditor.putString("mail", mMailTextInputLayout.getText().toString());

                                            if (mMojarrad.isChecked()) {
                                                mEditor.putString("zan", "Mojarrad");
                                            } else {
                                                mEditor.putString("zan", "Moteahel");
                                            }

                                            // commit writes synchronously, so the values are
                                            // stored before the host is told with code 0.
                                            mEditor.commit();
                                            mMenuActivity.FragmentMethod("0");
                                        } else {
                                            mMenuActivity.FragmentMethod("8");
                                        }
                                    } else {
                                        mMenuActivity.FragmentMethod("7");
                                    }
                                } else {
                                    mMenuActivity.FragmentMethod("6");
                                }
                            } else {
                                mMenuActivity.FragmentMethod("5");
                            }

                        } else {
                            mMenuActivity.FragmentMethod("4");
                        }

                    } else {
                        mMenuActivity.FragmentMethod("3");
                    }

                } else {
                    mMenuActivity.FragmentMethod("2");
                }
            } else {
                mMenuActivity.FragmentMethod("1");
            }

        } catch (Exception e) {
            Log.e("ErrorDimo", e.getMessage());
        }
    }
}
