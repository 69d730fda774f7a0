/*
 * Collects two name fields, a birth date, two country picks, a mobile number, an e-mail and a
 * two-way radio choice, prefills them from the "Data" preferences, and saves them once every field
 * passes validation. onCreateView binds the widgets into static fields. MainFunctions then
 * restores the text, the country pickers and the radio choice. Last, LoadDate fills the three date
 * spinners and reselects the saved positions. The static ClickFunctions, called from outside the
 * fragment, validates the fields in a fixed order. It then reports through the host
 * VisaMenuActivity's FragmentMethod either the number of the first failed check or "0" after a
 * successful commit.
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
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.hbb20.CountryCodePicker;

import dimo.applycaran.R;
import dimo.applycaran.View.Activity.Visa.VisaMenuActivity;

import java.util.ArrayList;

public class VisaQ1 extends Fragment {
    /**
     * Static so that the static ClickFunctions can read and validate them with no instance; each
     * new view overwrites them.
     */
    static EditText mSurnameTextInputLayout,mNameTextInputLayout,mMobileTextInputLayout,mMailTextInputLayout;
    static RadioGroup mMaritalStatusRadioGroup;
    static RadioButton mMojarrad,mMoteahel;
    static Spinner mBirthYearSpinner,mBirthMonthSpinner,mBirthDaySpinner;
    static CountryCodePicker mobileNumber,shahrvand,eghamat;
    static SharedPreferences mSharedPreferences;
    static SharedPreferences.Editor mEditor;
    static VisaMenuActivity mMenuActivity;

    static View mView;
    public VisaQ1() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView=inflater.inflate(R.layout.fragment_visa_q1, container, false);
        VariableDefining(mView);
        MainFunctions();
        // LoadDate must run after MainFunctions because it reads mSharedPreferences, which
        // MainFunctions assigns.
        LoadDate();
        return mView;
    }
    private void MainFunctions(){
        try {
            mSharedPreferences=getActivity().getSharedPreferences("Data",Context.MODE_PRIVATE);
            mEditor=mSharedPreferences.edit();
            mMenuActivity = (VisaMenuActivity) getActivity();
            mSurnameTextInputLayout.setText(mSharedPreferences.getString("surname",""));
            mNameTextInputLayout.setText(mSharedPreferences.getString("name",""));
            mMailTextInputLayout.setText(mSharedPreferences.getString("mail",""));
            // An empty or missing value means nothing has been saved yet, so the picker falls back
            // to phone code 98 instead of a stored name code.
            if (!mSharedPreferences.getString("eghamat","").equals("")){
                eghamat.setCountryForNameCode(mSharedPreferences.getString("eghamat",""));
            }else {
                eghamat.setCountryForPhoneCode(98);
            }
            if (!mSharedPreferences.getString("shahrvand","").equals("")){
                shahrvand .setCountryForNameCode(mSharedPreferences.getString("shahrvand",""));
            }else {
                shahrvand .setCountryForPhoneCode(98);
            }
            // "mobile" is stored as the picker's name code followed by the ten typed digits, so
            // the split is made at length minus 10. For example, a 12-character value gives its
            // first 2 characters as the name code and its last 10 as the number.
            if (!mSharedPreferences.getString("mobile","").equals("")){
                mobileNumber.setCountryForNameCode(mSharedPreferences.getString("mobile","").substring(0,mSharedPreferences.getString("mobile","").length()-10));
                mMobileTextInputLayout.setText(mSharedPreferences.getString("mobile","").substring(mSharedPreferences.getString("mobile","").length()-10));
            }else {
                mobileNumber.setCountryForPhoneCode(98);
                mMobileTextInputLayout.setText("");
            }

            // Only the exact strings written by ClickFunctions select a button; any other value
            // leaves both unchecked.
            if (mSharedPreferences.getString("zan","").equals("Mojarrad")){
                mMojarrad.setChecked(true);
            }
            if (mSharedPreferences.getString("zan","").equals("Moteahel")){
                mMoteahel.setChecked(true);
            }





        }
        catch (Exception e){

        }
    }

    private void VariableDefining(final View view) {
        try {

            mSurnameTextInputLayout=view.findViewById(R.id.VisaFragmentQuestion1SurName);
            mNameTextInputLayout=view.findViewById(R.id.VisaFragmentQuestion1Name);
            mBirthYearSpinner =view.findViewById(R.id.VisaFragmentQuestion1Year);
            mBirthMonthSpinner=view.findViewById(R.id.VisaFragmentQuestion1Month);
            mBirthDaySpinner =view.findViewById(R.id.VisaFragmentQuestion1Day);
            shahrvand=view.findViewById(R.id.Visashahrvand);
            eghamat=view.findViewById(R.id.Visaeghamat);
            mMaritalStatusRadioGroup=view.findViewById(R.id.VisaFragmentQuestion1Zan);
            mMojarrad=view.findViewById(R.id.VisaFragmentQuestion1Mojarad);
            mMoteahel=view.findViewById(R.id.VisaFragmentQuestion1Moteahel);
            mobileNumber=view.findViewById(R.id.VisaFragmentQuestion1NumberCodePicker);
            mMobileTextInputLayout=view.findViewById(R.id.VisaFragmentQuestion1Number);
            mMailTextInputLayout=view.findViewById(R.id.VisaFragmentQuestion1Email);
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
     * Each nested check runs only if every earlier one passed, so the first failure picks the code
     * sent. The codes are "1" surname, "2" name, "3" day, "4" month, "5" year, "6" no radio
     * choice, "7" number not exactly ten characters and "8" empty e-mail. Nothing is saved unless
     * all of them pass.
     */
    public static void ClickFunctions(){
        try {

            if (!mSurnameTextInputLayout.getText().toString().isEmpty()){
                if (!mNameTextInputLayout.getText().toString().isEmpty()){
                    // Position 0 in each date spinner is the placeholder entry added by LoadDays,
                    // LoadMonths and LoadYears, so it counts as not chosen.
                    if (mBirthDaySpinner.getSelectedItemPosition()!=0){
                        if (mBirthMonthSpinner.getSelectedItemPosition()!=0){
                            if (mBirthYearSpinner.getSelectedItemPosition()!=0){
                                if (mMojarrad.isChecked()||mMoteahel.isChecked()){
                                    // Only the length is tested here, so any ten characters pass
                                    // this check.
                                    if (mMobileTextInputLayout.getText().length()==10){
                                        if (mMailTextInputLayout.getText().length()>0){
                                            mEditor.putString("surname" ,mSurnameTextInputLayout.getText().toString());
                                            mEditor.putString("name" ,mNameTextInputLayout.getText().toString());
                                            // The year is saved as its item text, but the month
                                            // and day are saved as spinner positions. LoadDate
                                            // depends on this, since positions 1 to 12 and 1 to 31
                                            // equal the month and day numbers. For example,
                                            // choosing the third month saves "3".
                                            mEditor.putString("birthyear" ,mBirthYearSpinner.getSelectedItem().toString());
                                            mEditor.putString("birthmonth" ,mBirthMonthSpinner.getSelectedItemPosition() + "");
                                            mEditor.putString("birthday" ,mBirthDaySpinner.getSelectedItemPosition() + "");
                                            mEditor.putString("eghamat" ,eghamat.getSelectedCountryNameCode());
                                            mEditor.putString("shahrvand" ,shahrvand.getSelectedCountryNameCode());

                                            // No separator is stored between the name code and the
                                            // digits, which is why MainFunctions splits off the
                                            // last ten characters.
                                            mEditor.putString("mobile" ,mobileNumber.getSelectedCountryNameCode()+mMobileTextInputLayout.getText().toString());

                                            mEditor.putString("mail" ,mMailTextInputLayout.getText().toString());
                                            if (mMojarrad.isChecked()){
                                                mEditor.putString("zan" ,"Mojarrad");
                                            }
                                            else {
                                                mEditor.putString("zan" ,"Moteahel");
                                            }
                                            // commit writes synchronously before the host is sent
                                            // "0".
                                            mEditor.commit();

                                            mMenuActivity.FragmentMethod("0");
                                        }else {
                                            mMenuActivity.FragmentMethod("8");
                                        }
                                    }else {
                                        mMenuActivity.FragmentMethod("7");
                                    }
                                }else {
                                    mMenuActivity.FragmentMethod("6");
                                }
                            }else {
                                mMenuActivity.FragmentMethod("5");
                            }
                        }else {
                            mMenuActivity.FragmentMethod("4");
                        }
                    }else {
                        mMenuActivity.FragmentMethod("3");
                    }
                }else {
                    mMenuActivity.FragmentMethod("2");
                }
            }else {
                mMenuActivity.FragmentMethod("1");
            }

        }
        catch (Exception e){

        }
    }
    /**
     * The adapters must be set before setSelection so that the positions exist. A missing key
     * selects position 0, the placeholder. For example, a saved year "1375" is restored to
     * position 76.
     */
    private void LoadDate(){
        LoadDays();
        LoadMonths();
        LoadYears();


        if (!mSharedPreferences.getString("birthyear", "").isEmpty())
        {
            Integer year = Integer.parseInt(mSharedPreferences.getString("birthyear", ""));
            // index 0 is the placeholder entry, so year 1300 sits at position 1
            mBirthYearSpinner.setSelection(year - 1299);
        }
        else
            mBirthYearSpinner.setSelection(0);
        if (!mSharedPreferences.getString("birthmonth", "").isEmpty())
        {
            Integer month = Integer.parseInt(mSharedPreferences.getString("birthmonth", ""));
            // The saved month position is reused directly. For example, "3" selects the third
            // entry after the placeholder.
            mBirthMonthSpinner.setSelection(month);
        }
        else
            mBirthMonthSpinner.setSelection(0);
        if (!mSharedPreferences.getString("birthday", "").isEmpty())
        {
            Integer day = Integer.parseInt(mSharedPreferences.getString("birthday", ""));
            mBirthDaySpinner.setSelection(day);
        }
        else
            mBirthDaySpinner.setSelection(0);

    }
    /**
     * Twelve month names follow the placeholder, so each list index equals the month number, 1 to
     * 12.
     */
    private void LoadMonths()
    {
        ArrayList<String> birthmonth = new ArrayList();
        birthmonth.add("--ماه--");
        birthmonth.add("فروردین");
        birthmonth.add("اردیبهشت");
        birthmonth.add("خرداد");
        birthmonth.add("تیر");
        birthmonth.add("مرداد");
        birthmonth.add("شهریور");
        birthmonth.add("مهر");
        birthmonth.add("آبان");
        birthmonth.add("آذر");
        birthmonth.add("دی");
        birthmonth.add("بهمن");
        birthmonth.add("اسفند");
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, birthmonth);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mBirthMonthSpinner.setAdapter(adapter1);
    }
    private void LoadYears()
    {
        ArrayList<String> birthyears = new ArrayList();
        birthyears.add("--سال--");
        // Positions 1 to 100 hold 1300 to 1399, which gives the year-minus-1299 offset used in
        // LoadDate.
        for (Integer z = 1300; z <= 1399; z++)
        {
            birthyears.add(z.toString());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, birthyears);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mBirthYearSpinner.setAdapter(adapter);
    }
    private void LoadDays()
    {
        ArrayList<String> birthdays = new ArrayList();
        birthdays.add("--روز--");
        // Days 1 to 31 land at positions 1 to 31. Every month offers 31 days, since this list does
        // not depend on the month chosen.
        for (Integer z = 1; z <= 31; z++)
        {
            birthdays.add(z.toString());
        }
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, birthdays);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mBirthDaySpinner.setAdapter(adapter2);
    }
}
