/*
 * Runs a four-step visa questionnaire by swapping fragments VisaQ1 to VisaQ4 into one frame
 * layout, with a four-dot page indicator showing the current step. mCheckStepsQuestion holds that
 * step (0 to 3). The Next button calls the step's static ClickFunctions and then reads the code
 * kept in mCheckQuestions by FragmentMethod, either showing an error toast or moving on one step.
 * Previous moves back one fragment, and from the first step returns to the option activity.
 * Passing the last step opens VisaMadarek. Views must be bound before the indicator setup and the
 * listeners that use them.
 */
package dimo.applycaran.View.Activity.Visa;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;
import com.shashank.sony.fancytoastlib.FancyToast;

import dimo.applycaran.R;
import dimo.applycaran.View.Activity.Main.option;
import dimo.applycaran.View.Fragment.VisaQ1;
import dimo.applycaran.View.Fragment.VisaQ2;
import dimo.applycaran.View.Fragment.VisaQ3;
import dimo.applycaran.View.Fragment.VisaQ4;

public class VisaMenuActivity extends AppCompatActivity {

    Button mBtnNext;
    Button mBtnPrevious;
    /**
     * Four dots, one per question fragment; both listeners move the selected dot in step with
     * mCheckStepsQuestion.
     */
    PageIndicatorView mPageIndicatorView;
    /**
     * Zero-based index of the shown step. It rises only after a step passes validation and falls
     * only when Previous swaps in an earlier fragment, so it stays within 0 to 3.
     */
    int mCheckStepsQuestion = 0;
    /**
     * Last code handed to FragmentMethod. It starts empty and is compared as a string, so "1"
     * matches but "01" does not. Nothing here clears it, so each check sees the value stored most
     * recently.
     */
    String mCheckQuestions = "";
    /**
     * Private "Data" preferences, opened in MainFunctions; the Next listener takes a fresh editor
     * from this same file after each passed step.
     */
    SharedPreferences mSharedPreferences;
    SharedPreferences.Editor mEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visa_menu);
        // Order matters: VariableDefining binds the views that MainFunctions configures and
        // ClickFunctions attaches listeners to. Calling the other two first would hit null views
        // inside their try blocks and stop them silently.
        VariableDefining();
        MainFunctions();
        ClickFunctions();
    }

    // Stores the validation code for the current step; a code without a matching message lets the step advance
    public String FragmentMethod(String value)
    {
        // Only the Next listener reads this value, right after the matching VisaQ ClickFunctions
        // call returns; the return just hands the same string back to the caller.
        mCheckQuestions = value;
        return value;
    }

    private void MainFunctions()
    {
        // Any exception is swallowed, so a failure part-way leaves the remaining steps undone, for
        // example the first fragment is never placed.
        try
        {
            mSharedPreferences = getSharedPreferences("Data", Context.MODE_PRIVATE);
            mEditor = mSharedPreferences.edit();
            // A count of 4 matches the four question fragments, and selection index 0 stands for
            // VisaQ1, which is placed below.
            mPageIndicatorView.setCount(4);
            mPageIndicatorView.setSelection(0);
            mPageIndicatorView.setAnimationDuration(600);
            mPageIndicatorView.setInteractiveAnimation(true);
            mPageIndicatorView.setAnimationType(AnimationType.DROP);
            // Starts at step 0 with VisaQ1. Using replace rather than add keeps a single question
            // fragment in the container.
            getSupportFragmentManager().beginTransaction().replace(R.id.VisaMenuActivityFrameLayout,new VisaQ1()).commit();
        }
        catch(Exception e){}
    }

    private void VariableDefining()
    {
        try
        {
            // These three views are what MainFunctions and ClickFunctions depend on; a missing id
            // leaves a field null.
            mPageIndicatorView = findViewById(R.id.MenuActivityPageNext);
            mBtnNext = findViewById(R.id.MenuActivityNextPage);
            mBtnPrevious = findViewById(R.id.MenuActivityPreviousPage);
        }
        catch(Exception e){}
    }

    private void ClickFunctions()
    {
        try
        {
            // Next validates the current step and advances one step on success. Each branch calls
            // that step's static ClickFunctions, then checks mCheckQuestions; any value outside
            // the step's listed codes counts as a pass, including the empty starting value.
            mBtnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mCheckStepsQuestion == 0)
                    {
                        // The chain below reads mCheckQuestions as soon as this call returns, so
                        // only a code stored during it decides this click.
                        VisaQ1.ClickFunctions();
                        // Codes 1 to 8 each map to one error toast about a personal-details field.
                        // For example, "7" shows the ten-digit mobile number message and the step
                        // stays at 0.
                        if(mCheckQuestions.equals("1")){FancyToast.makeText(VisaMenuActivity.this,"نام خود را وارد کنید.",FancyToast.LENGTH_LONG,FancyToast.ERROR,false).show();} else
                        if(mCheckQuestions.equals("2")){FancyToast.makeText(VisaMenuActivity.this,"نام خانوادگی خود را وارد کنید.",FancyToast.LENGTH_LONG,FancyToast.ERROR,false).show();} else
                        if(mCheckQuestions.equals("3")){FancyToast.makeText(VisaMenuActivity.this,"روز تولد خود را وارد کنید.",FancyToast.LENGTH_LONG,FancyToast.ERROR,false).show();} else
                        if(mCheckQuestions.equals("4")){FancyToast.makeText(VisaMenuActivity.this,"ماه تولد خود را وارد کنید.",FancyToast.LENGTH_LONG,FancyToast.ERROR,false).show();} else
                        if(mCheckQuestions.equals("5")){FancyToast.makeText(VisaMenuActivity.this,"سال تولد خود را وارد کنید.",FancyToast.LENGTH_LONG,FancyToast.ERROR,false).show();} else
                        if(mCheckQuestions.equals("6")){FancyToast.makeText(VisaMenuActivity.this,"وضعیت تاهل خود را مشخص کنید.",FancyToast.LENGTH_LONG,FancyToast.ERROR,false).show();} else
                        if(mCheckQuestions.equals("7")){FancyToast.makeText(VisaMenuActivity.this,"شماره موبایل باید 10 رقمی باشد.",FancyToast.LENGTH_LONG,FancyToast.ERROR,false).show();} else
                        if(mCheckQuestions.equals("8")){FancyToast.makeText(VisaMenuActivity.this,"ایمیل خود را وارد کنید.",FancyToast.LENGTH_LONG,FancyToast.ERROR,false).show();}
                        else
                        {
                            // Success path: VisaQ2 is swapped in, the dot moves to index 1 and the
                            // step becomes 1. All three change together so the indicator, the
                            // fragment and the counter agree.
                            mEditor = mSharedPreferences.edit();
                            getSupportFragmentManager().beginTransaction().replace(R.id.VisaMenuActivityFrameLayout,new VisaQ2()).commit();
                            mPageIndicatorView.setSelection(1);
                            mCheckStepsQuestion = mCheckStepsQuestion + 1;
                        }
                    }
                    else if(mCheckStepsQuestion == 1)
                    {
                        VisaQ2.ClickFunctions();
                        // Step two knows codes 1 to 11. Codes 1 to 7 ask for a missing study
                        // field, and 8 to 11 report a disallowed start or end month or year. For
                        // example, "8" shows a toast and keeps the step at 1, while "12" would
                        // pass.
                        if(mCheckQuestions.equals("1")){FancyToast.makeText(VisaMenuActivity.this,"رشته تحصیلی خود را وارد کنید.",FancyToast.LENGTH_LONG,FancyToast.ERROR,false).show();} else
                        if(mCheckQuestions.equals("2")){FancyToast.makeText(VisaMenuActivity.this,"مقطع تحصیلی خود را وارد کنید.",FancyToast.LENGTH_LONG,FancyToast.ERROR,false).show();} else
                        if(mCheckQuestions.equals("3")){FancyToast.makeText(VisaMenuActivity.this,"ماه شروع دوره تحصیلی خود را وارد کنید.",FancyToast.LENGTH_LONG,FancyToast.ERROR,false).show();} else
                        if(mCheckQuestions.equals("4")){FancyToast.makeText(VisaMenuActivity.this,"سال شروع دوره تحصیلی خود را وارد کنید.",FancyToast.LENGTH_LONG,FancyToast.ERROR,false).show();} else
                        if(mCheckQuestions.equals("5")){FancyToast.makeText(VisaMenuActivity.this,"ماه اتمام دوره تحصیلی خود را وارد کنید.",FancyToast.LENGTH_LONG,FancyToast.ERROR,false).show();} else
                        if(mCheckQuestions.equals("6")){FancyToast.makeText(VisaMenuActivity.this,"سال اتمام دوره تحصیلی خود را وارد کنید.",FancyToast.LENGTH_LONG,FancyToast.ERROR,false).show();} else
                        if(mCheckQuestions.equals("7")){FancyToast.makeText(VisaMenuActivity.this,"استان محل تحصیل خود در کانادا رو مشخص کنید.",FancyToast.LENGTH_LONG,FancyToast.ERROR,false).show();} else
                        if(mCheckQuestions.equals("8")){FancyToast.makeText(VisaMenuActivity.this,"مقدار غیر مجاز برای ماه شروع تحصیل",FancyToast.LENGTH_LONG,FancyToast.ERROR,false).show();} else
                        if(mCheckQuestions.equals("9")){FancyToast.makeText(VisaMenuActivity.this,"مقدار غیر مجاز برای سال شروع تحصیل",FancyToast.LENGTH_LONG,FancyToast.ERROR,false).show();} else
                        if(mCheckQuestions.equals("10")){FancyToast.makeText(VisaMenuActivity.this,"مقدار غیر مجاز برای ماه اتمام تحصیل",FancyToast.LENGTH_LONG,FancyToast.ERROR,false).show();} else
                        if(mCheckQuestions.equals("11")){FancyToast.makeText(VisaMenuActivity.this,"مقدار غیر مجاز برای سال اتمام تحصیل",FancyToast.LENGTH_LONG,FancyToast.ERROR,false).show();}

                        else
                        {
                            mEditor = mSharedPreferences.edit();
                            getSupportFragmentManager().beginTransaction().replace(R.id.VisaMenuActivityFrameLayout,new VisaQ3()).commit();
                            mPageIndicatorView.setSelection(2);
                            mCheckStepsQuestion = mCheckStepsQuestion + 1;
                        }
                    }
                    else if(mCheckStepsQuestion == 2)
                    {
                        VisaQ3.ClickFunctions();
                        // Step three uses codes 1 to 9 for missing education, work, property,
                        // travel and funds fields. Any other code moves on to VisaQ4.
                        if(mCheckQuestions.equals("1")){FancyToast.makeText(VisaMenuActivity.this,"رشته تحصیلی خود را وارد کنید.",FancyToast.LENGTH_LONG,FancyToast.ERROR,false).show();} else
                        if(mCheckQuestions.equals("2")){FancyToast.makeText(VisaMenuActivity.this,"مدرک تحصیلی خود را وارد کنید.",FancyToast.LENGTH_LONG,FancyToast.ERROR,false).show();} else
                        if(mCheckQuestions.equals("3")){FancyToast.makeText(VisaMenuActivity.this,"سال اخد مدرک خود را وارد کنید.",FancyToast.LENGTH_LONG,FancyToast.ERROR,false).show();} else
                        if(mCheckQuestions.equals("4")){FancyToast.makeText(VisaMenuActivity.this,"معدل تحصیلی خود را وارد کنید.",FancyToast.LENGTH_LONG,FancyToast.ERROR,false).show();} else
                        if(mCheckQuestions.equals("5")){FancyToast.makeText(VisaMenuActivity.this,"عنوان شغلی خود را وارد کنید.",FancyToast.LENGTH_LONG,FancyToast.ERROR,false).show();} else
                        if(mCheckQuestions.equals("6")){FancyToast.makeText(VisaMenuActivity.this,"مدت سابقه کاری خود را وارد کنید.",FancyToast.LENGTH_LONG,FancyToast.ERROR,false).show();} else
                        if(mCheckQuestions.equals("7")){FancyToast.makeText(VisaMenuActivity.this,"تعداد ملک های خود در ایران را وارد کنید.",FancyToast.LENGTH_LONG,FancyToast.ERROR,false).show();} else
                        if(mCheckQuestions.equals("8")){FancyToast.makeText(VisaMenuActivity.this,"تعداد سفرهای خارجی خود را وارد کنید.",FancyToast.LENGTH_LONG,FancyToast.ERROR,false).show();} else
                        if(mCheckQuestions.equals("9")){FancyToast.makeText(VisaMenuActivity.this,"مبلغ در دسترس خود را وارد کنید.",FancyToast.LENGTH_LONG,FancyToast.ERROR,false).show();}
                        else
                        {
                            mEditor = mSharedPreferences.edit();
                            getSupportFragmentManager().beginTransaction().replace(R.id.VisaMenuActivityFrameLayout,new VisaQ4()).commit();
                            mPageIndicatorView.setSelection(3);
                            mCheckStepsQuestion = mCheckStepsQuestion + 1;
                        }
                    }
                    else if(mCheckStepsQuestion == 3)
                    {
                        VisaQ4.ClickFunctions();
                        // Step four uses codes 1 to 9 for unanswered questions, language-test
                        // details and prior-visa details.
                        if(mCheckQuestions.equals("1")){FancyToast.makeText(VisaMenuActivity.this,"سوال اول را پر کنید.",FancyToast.LENGTH_LONG,FancyToast.ERROR,false).show();} else
                        if(mCheckQuestions.equals("2")){FancyToast.makeText(VisaMenuActivity.this,"سوال دوم را پر کنید.",FancyToast.LENGTH_LONG,FancyToast.ERROR,false).show();} else
                        if(mCheckQuestions.equals("3")){FancyToast.makeText(VisaMenuActivity.this,"سوال سوم را پر کنید.",FancyToast.LENGTH_LONG,FancyToast.ERROR,false).show();} else
                        if(mCheckQuestions.equals("4")){FancyToast.makeText(VisaMenuActivity.this,"نام آزمون زبان را وارد کنید.",FancyToast.LENGTH_LONG,FancyToast.ERROR,false).show();} else
                        if(mCheckQuestions.equals("5")){FancyToast.makeText(VisaMenuActivity.this,"نمره آزمون زبان را وارد کنید.",FancyToast.LENGTH_LONG,FancyToast.ERROR,false).show();} else
                        if(mCheckQuestions.equals("6")){FancyToast.makeText(VisaMenuActivity.this,"سال اخذ آزمون زبان را وارد کنید.",FancyToast.LENGTH_LONG,FancyToast.ERROR,false).show();} else
                        if(mCheckQuestions.equals("7")){FancyToast.makeText(VisaMenuActivity.this,"نوع ویزای درخواستی را وارد کنید.",FancyToast.LENGTH_LONG,FancyToast.ERROR,false).show();} else
                        if(mCheckQuestions.equals("8")){FancyToast.makeText(VisaMenuActivity.this,"نتیجه ویزای درخواستی را وارد کنید.",FancyToast.LENGTH_LONG,FancyToast.ERROR,false).show();} else
                        if(mCheckQuestions.equals("9")){FancyToast.makeText(VisaMenuActivity.this,"سال درخواست ویزای خود را وارد کنید.",FancyToast.LENGTH_LONG,FancyToast.ERROR,false).show();}

                        else
                        {
                            // Passing the last step leaves the questionnaire. VisaMadarek opens
                            // with a slide-left transition and this activity finishes, so the
                            // system Back key cannot return to it.
                            startActivity(new Intent(VisaMenuActivity.this,VisaMadarek.class));
                            Animatoo.animateSlideLeft(VisaMenuActivity.this);
                            finish();
                        }
                    }
                }
            });

            // Previous: at steps 1 to 3 it places the current step's fragment with a "message"
            // argument of "1", replaces that with the previous step's fragment, and decrements the
            // step. At step 0 it goes to the option activity instead.
            mBtnPrevious.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing in this class moves the step outside 0 to 3, so every value it can
                    // hold passes this check.
                    if(mCheckStepsQuestion >= 0 && mCheckStepsQuestion < 5)
                    {
                        if(mCheckStepsQuestion == 3)
                        {
                            // Two transactions are committed in order. The first puts a VisaQ4
                            // carrying "message" = "1" into the container, and the second, queued
                            // after it, replaces that with VisaQ3, which is what stays on screen.
                            // What the argument does is up to the fragment.
                            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            VisaQ4 questionFragment = new VisaQ4();
                            Bundle bundle = new Bundle();
                            bundle.putString("message", "1");
                            questionFragment.setArguments(bundle);
                            fragmentTransaction.replace(R.id.VisaMenuActivityFrameLayout, questionFragment);
                            // Neither transaction is added to the back stack, so the system Back
                            // key does not replay these step changes.
                            fragmentTransaction.disallowAddToBackStack();
                            fragmentTransaction.commit();
                            getSupportFragmentManager().beginTransaction().replace(R.id.VisaMenuActivityFrameLayout,new VisaQ3()).commit();
                            mPageIndicatorView.setSelection(2);
                            mCheckStepsQuestion = mCheckStepsQuestion - 1;
                        }
                        else if(mCheckStepsQuestion == 2)
                        {
                            // Same pattern one step earlier: a VisaQ3 carrying the argument goes
                            // in, then VisaQ2 replaces it. The dot moves to 1 and the step goes
                            // from 2 to 1.
                            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            VisaQ3 questionFragment = new VisaQ3();
                            Bundle bundle = new Bundle();
                            bundle.putString("message", "1");
                            questionFragment.setArguments(bundle);
                            fragmentTransaction.replace(R.id.VisaMenuActivityFrameLayout, questionFragment);
                            fragmentTransaction.disallowAddToBackStack();
                            fragmentTransaction.commit();
                            getSupportFragmentManager().beginTransaction().replace(R.id.VisaMenuActivityFrameLayout,new VisaQ2()).commit();
                            mPageIndicatorView.setSelection(1);
                            mCheckStepsQuestion = mCheckStepsQuestion - 1;
                        }
                        else if(mCheckStepsQuestion == 1)
                        {
                            // Same pattern from step 1: a VisaQ2 carrying the argument goes in,
                            // then VisaQ1 replaces it.
                            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            VisaQ2 questionFragment = new VisaQ2();
                            Bundle bundle = new Bundle();
                            bundle.putString("message", "1");
                            questionFragment.setArguments(bundle);
                            fragmentTransaction.replace(R.id.VisaMenuActivityFrameLayout, questionFragment);
                            fragmentTransaction.disallowAddToBackStack();
                            fragmentTransaction.commit();
                            getSupportFragmentManager().beginTransaction().replace(R.id.VisaMenuActivityFrameLayout,new VisaQ1()).commit();
                            // Here the counter is decremented before the dot moves. The order
                            // makes no difference, since both end up showing step 0.
                            mCheckStepsQuestion = mCheckStepsQuestion - 1;
                            mPageIndicatorView.setSelection(0);
                        }
                        else if(mCheckStepsQuestion == 0)
                        {
                            // From the first step, Previous leaves the questionnaire without a
                            // transition animation and finishes this activity, so any answers held
                            // only in the fragments are not kept here.
                            startActivity(new Intent(VisaMenuActivity.this,option.class));
                            finish();
                        }
                    }
                }
            });
        }
        catch(Exception e){}
    }
}
