/*
 * Shows a form of nine text fields, fills them from the private "Data" preferences when the view
 * is created, and writes them back when the static ClickFunctions is called from outside.
 * onCreateView must run first. It inflates the layout, binds the fields into static references,
 * then loads the stored values and keeps the editor and the hosting VisaMenuActivity that
 * ClickFunctions relies on. Saving writes all nine keys only when every field is non-empty;
 * otherwise the activity receives a code for the first empty field.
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

public class VisaQ3 extends Fragment {

    /**
     * The views and helpers are static so that the static ClickFunctions can reach them without an
     * instance. Each new onCreateView overwrites them with the latest inflated view.
     */
    static EditText mReshteTextInputLayout;
    static EditText mYearTextInputLayout;
    static EditText mAvgTextInputLayout;
    static EditText mIncome;
    static EditText mMadrakTextInputLayout;
    static EditText mLongWorkTextInputLayout;
    static EditText mTitleWorkTextInputLayout;
    static EditText mMelk,mSafar;
    /**
     * These stay null until MainFunctions first runs. A ClickFunctions call before that throws a
     * NullPointerException, which its catch swallows, so nothing is saved or reported.
     */
    static SharedPreferences mSharedPreferences;
    static SharedPreferences.Editor mEditor;
    static VisaMenuActivity mMenuActivity;
    static View mView;

    public VisaQ3() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.fragment_visa_q3, container, false);
        // Binding has to come before MainFunctions, which writes the stored values into these
        // fields.
        VariableDefining(mView);
        MainFunctions();
        return mView;
    }

    private void MainFunctions() {
        try {
            // VisaQ4 opens the same "Data" file, so both forms share one store and their keys must
            // not collide.
            mSharedPreferences = getActivity().getSharedPreferences("Data", Context.MODE_PRIVATE);
            mEditor = mSharedPreferences.edit();
            // The cast needs the host to be a VisaMenuActivity. Any other host throws here, the
            // catch below ends setup, and the fields stay unfilled.
            mMenuActivity = (VisaMenuActivity) getActivity();

            // A missing key gives an empty string, so on a first visit the fields are blank and
            // fail the checks in ClickFunctions.
            mReshteTextInputLayout.setText(mSharedPreferences.getString("reshtesabeghe", ""));//رشته
            mMadrakTextInputLayout.setText(mSharedPreferences.getString("madraksabeghe", ""));//مدرک تحصیلی
            mYearTextInputLayout.setText(mSharedPreferences.getString("yearsabeghe", ""));//سال فراغت
            mAvgTextInputLayout.setText(mSharedPreferences.getString("avgsabeghe", ""));//معدل
            mTitleWorkTextInputLayout.setText(mSharedPreferences.getString("titleworksabeghe", ""));//سابقه کار عنوان شغلی
            mLongWorkTextInputLayout.setText(mSharedPreferences.getString("longworksabeghe", ""));//سابقه کار طول مدت شغلی

            mMelk.setText(mSharedPreferences.getString("melk", ""));
            mIncome.setText(mSharedPreferences.getString("income", ""));
            mSafar.setText(mSharedPreferences.getString("safar", ""));

            // Each icon builds an ACTION_VIEW intent for its fixed address and lets whichever
            // installed app handles it open it.
            mView.findViewById(R.id.InstagramIcon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/example_account/?hl=fr-ca"));
                    startActivity(browser);
                }
            });
            mView.findViewById(R.id.TelegramIcon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/joinchat/EXAMPLE_INVITE"));
                    startActivity(browser);
                }
            });


        } catch (Exception mexc) {
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first empty one, sending its code 1 to 9.
     * For example, if mReshteTextInputLayout and mMadrakTextInputLayout are filled but
     * mYearTextInputLayout is empty, the activity gets "3" and nothing is written. The check is
     * isEmpty, so a field holding only a space passes. mSafar is checked before mIncome, although
     * they load in the opposite order.
     */
    public static void ClickFunctions() {
        try {
            if (!mReshteTextInputLayout.getText().toString().isEmpty()) {
                if (!mMadrakTextInputLayout.getText().toString().isEmpty()) {
                    if (!mYearTextInputLayout.getText().toString().isEmpty()) {
                        if (!mAvgTextInputLayout.getText().toString().isEmpty()) {
                            if (!mTitleWorkTextInputLayout.getText().toString().isEmpty()) {
                                if (!mLongWorkTextInputLayout.getText().toString().isEmpty()) {
                                    if(!mMelk.getText().toString().isEmpty()) {
                                        if (!mSafar.getText().toString().isEmpty()) {
                                            if (!mIncome.getText().toString().isEmpty()) {
                                                // Reached only when all nine fields are non-empty,
                                                // so the nine keys are always written together.
                                                mEditor.putString("reshtesabeghe", mReshteTextInputLayout.getText().toString());
                                                mEditor.putString("madraksabeghe", mMadrakTextInputLayout.getText().toString());
                                                mEditor.putString("yearsabeghe", mYearTextInputLayout.getText().toString());
                                                mEditor.putString("avgsabeghe", mAvgTextInputLayout.getText().toString());
                                                mEditor.putString("titleworksabeghe", mTitleWorkTextInputLayout.getText().toString());
                                                mEditor.putString("longworksabeghe", mLongWorkTextInputLayout.getText().toString());
                                                mEditor.putString("melk",mMelk.getText().toString());
                                                mEditor.putString("safar",mSafar.getText().toString());
                                                mEditor.putString("income",mIncome.getText().toString());
                                                // commit writes synchronously, so the preferences
                                                // hold the new values before the activity receives
                                                // "0".
                                                mEditor.commit();
                                                mMenuActivity.FragmentMethod("0");
                                            } else mMenuActivity.FragmentMethod("9");
                                        } else mMenuActivity.FragmentMethod("8");
                                    } else mMenuActivity.FragmentMethod("7");
                                }else mMenuActivity.FragmentMethod("6");

                            }else mMenuActivity.FragmentMethod("5");
                        }else mMenuActivity.FragmentMethod("4");
                    }else mMenuActivity.FragmentMethod("3");
                }else mMenuActivity.FragmentMethod("2");
            }else mMenuActivity.FragmentMethod("1");
        } catch (Exception mexc) {
        }
    }

    /**
     * The parameter shadows the static mView; here both refer to the same freshly inflated view.
     */
    private void VariableDefining(View mView) {
        try {
            mReshteTextInputLayout = mView.findViewById(R.id.VisaFragmentQuestion3EditReshte);
            mMadrakTextInputLayout = mView.findViewById(R.id.VisaFragmentQuestion3Madrak);
            mYearTextInputLayout = mView.findViewById(R.id.VisaFragmentQuestion3Year);
            mAvgTextInputLayout = mView.findViewById(R.id.VisaFragmentQuestion3Avg);
            mTitleWorkTextInputLayout = mView.findViewById(R.id.VisaFragmentQuestion3TitleWork);
            mLongWorkTextInputLayout = mView.findViewById(R.id.VisaFragmentQuestion3LongWork);
            mMelk=mView.findViewById(R.id.VisaMelk);
            mIncome=mView.findViewById(R.id.VisaIncome);
            mSafar=mView.findViewById(R.id.VisaSafar);

        } catch (Exception mexc) {
        }
    }
}
