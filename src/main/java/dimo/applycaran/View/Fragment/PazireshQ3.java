/*
 * Shows and saves another form step: six text fields and a spinner of education levels, stored in
 * the "Data" SharedPreferences under keys ending in "sabeghe" plus "lastmadrak". onCreateView
 * binds the views into static fields, fills the text fields from storage, then builds the spinner
 * and restores its choice. The static ClickFunctions, called from outside with no instance,
 * validates the fields through those static references. It then saves them along with the
 * spinner's current item and passes MenuActivity.FragmentMethod "0", or the number of the first
 * empty field.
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
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import dimo.applycaran.R;
import dimo.applycaran.View.Activity.Paziresh.MenuActivity;

import java.util.ArrayList;
import java.util.List;

public class PazireshQ3 extends Fragment {

    public PazireshQ3() {
        // Required empty public constructor
    }

    /**
     * Static so the static ClickFunctions can reach them; each onCreateView replaces them with the
     * views of the newest layout.
     */
    @SuppressLint("StaticFieldLeak")
    static
    EditText mReshteTextInputLayout,mMadrakTextInputLayout,mYearTextInputLayout,mAvgTextInputLayout,mTitleWorkTextInputLayout,mLongWorkTextInputLayout;
    @SuppressLint("StaticFieldLeak")
    static Spinner mLastTahsilSpinner;
    static SharedPreferences mSharedPreferences;
    static SharedPreferences.Editor mEditor;
    @SuppressLint("StaticFieldLeak")
    static MenuActivity mMenuActivity;
    @SuppressLint("StaticFieldLeak")
    static View mView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_paziresh_q3, container, false);
        // LoadMadrak must come after MainFunctions because it reads mSharedPreferences, which
        // MainFunctions sets. Unlike the other two, it runs outside any try block.
        VariableDefining(mView);
        MainFunctions();
        LoadMadrak();
        return mView;
    }
    private void MainFunctions(){
        try{
            // A key that was never stored gives an empty string, so on a first visit the fields
            // start blank.
            mSharedPreferences = getActivity().getSharedPreferences("Data",Context.MODE_PRIVATE);
            mEditor = mSharedPreferences.edit();
            mMenuActivity = (MenuActivity) getActivity();
            mReshteTextInputLayout.setText(mSharedPreferences.getString("reshtesabeghe",""));
            mMadrakTextInputLayout.setText(mSharedPreferences.getString("madraksabeghe",""));
            mYearTextInputLayout.setText(mSharedPreferences.getString("yearsabeghe",""));
            mAvgTextInputLayout.setText(mSharedPreferences.getString("avgsabeghe",""));
            mTitleWorkTextInputLayout.setText(mSharedPreferences.getString("titleworksabeghe",""));
            mLongWorkTextInputLayout.setText(mSharedPreferences.getString("longworksabeghe",""));
        }catch (Exception ignored){

        }

    }

    /**
     * Checks the six text fields from top to bottom and sends the position of the first empty one,
     * from "1" for reshte to "6" for the long-work field. Only when all six have text are they
     * saved.
     */
    public static void ClickFunctions(){
        try{
            if (!mReshteTextInputLayout.getText().toString().isEmpty()){
                if (!mMadrakTextInputLayout.getText().toString().isEmpty()){
                    if (!mYearTextInputLayout.getText().toString().isEmpty() ){
                        if (!mAvgTextInputLayout.getText().toString().isEmpty()){
                            if (!mTitleWorkTextInputLayout.getText().toString().isEmpty()){
                                if (!mLongWorkTextInputLayout.getText().toString().isEmpty()) {
                                    mEditor.putString("reshtesabeghe",mReshteTextInputLayout.getText().toString());
                                    mEditor.putString("madraksabeghe",mMadrakTextInputLayout.getText().toString());
                                    mEditor.putString("yearsabeghe",mYearTextInputLayout.getText().toString());
                                    mEditor.putString("avgsabeghe",mAvgTextInputLayout.getText().toString());
                                    mEditor.putString("titleworksabeghe",mTitleWorkTextInputLayout.getText().toString());
                                    mEditor.putString("longworksabeghe",mLongWorkTextInputLayout.getText().toString());
                                    // The spinner is not validated, so if nothing else was picked,
                                    // the first entry at index 0 is saved as it stands.
                                    mEditor.putString("lastmadrak",mLastTahsilSpinner.getSelectedItem().toString() );
                                    // commit writes synchronously, so the values are stored before
                                    // the activity receives "0".
                                    mEditor.commit();
                                    mMenuActivity.FragmentMethod("0");
                                }else
                                    mMenuActivity.FragmentMethod("6");

                            }else
                                mMenuActivity.FragmentMethod("5");
                        }else
                            mMenuActivity.FragmentMethod("4");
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
            mReshteTextInputLayout=view.findViewById(R.id.FragmentQuestion3EditReshte);
            mMadrakTextInputLayout=view.findViewById(R.id.FragmentQuestion3Madrak);
            mYearTextInputLayout=view.findViewById(R.id.FragmentQuestion3Year);
            mAvgTextInputLayout=view.findViewById(R.id.FragmentQuestion3Avg);
            mTitleWorkTextInputLayout=view.findViewById(R.id.FragmentQuestion3TitleWork);
            mLongWorkTextInputLayout=view.findViewById(R.id.FragmentQuestion3LongWork);
            mLastTahsilSpinner = view.findViewById(R.id.FragmentQuestion1LastSabegheTahsili);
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
     * Fills the spinner with seven fixed labels, the first being a prompt, then reselects the
     * stored choice by matching its text.
     */
    private void LoadMadrak() {
        List<String> categories = new ArrayList<>();

        categories.add("--سطح مدرک--");
        categories.add("دانش آموز");
        categories.add("دیپلم متوسطه");
        categories.add("فوق دیپلم");
        categories.add("کارشناسی");
        categories.add("کارشناسی ارشد");
        categories.add("دکتری");

        // simple_spinner_item draws the closed spinner, and simple_spinner_dropdown_item draws
        // each row of the open list.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, categories);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mLastTahsilSpinner.setAdapter(dataAdapter);

        // An empty stored value means no choice was saved yet, so the prompt at index 0 is shown.
        String  LastMadrak = mSharedPreferences.getString("lastmadrak", "");
        if (LastMadrak.isEmpty())
            mLastTahsilSpinner.setSelection(0);
        else {
            // indexOf matches the exact text, so the stored label is found by its position in this
            // list; for example, the fifth label added maps to index 4.
            int i = categories.indexOf(LastMadrak);
            mLastTahsilSpinner.setSelection(i);
        }

    }
}
