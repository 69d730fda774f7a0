/*
 * Runs a five-page questionnaire in one activity, which shows each page's question fragment in a
 * single frame container and marks the current page on a dot indicator. Next calls the current
 * page's static ClickFunctions and then reads the result code held in mCheckQuestions. A known
 * code shows an error toast naming the missing or invalid answer; any other code moves to the
 * following page. Previous steps back one page, or leaves for the option screen from the first
 * page. When the last page passes, PazireshMadarek opens and this activity closes, and the step
 * counter and result code are the state both buttons share.
 */
package dimo.applycaran.View.Activity.Paziresh;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;
import com.shashank.sony.fancytoastlib.FancyToast;

import dimo.applycaran.R;
import dimo.applycaran.View.Activity.Main.option;
import dimo.applycaran.View.Fragment.PazireshQ1;
import dimo.applycaran.View.Fragment.PazireshQ2;
import dimo.applycaran.View.Fragment.PazireshQ3;
import dimo.applycaran.View.Fragment.PazireshQ4;
import dimo.applycaran.View.Fragment.PazireshQ5;

/**
 * Every handler catches Exception and shows its message as a long toast, so a failure in setup or
 * in a click leaves the activity open instead of crashing it.
 */
public class MenuActivity extends AppCompatActivity {
    /**
     * Static, so one value is shared by every instance and can be read or set from other classes
     * without an instance.
     */
    static public String mType ="1";
    /**
     * Index of the page on screen, 0 to 4, kept equal to the indicator selection. Next raises it
     * only after a page passes and Previous lowers it. On the last page a pass finishes the
     * activity without raising it, so these handlers never bring it to 5. It lives only in memory,
     * so a recreated activity starts again at 0.
     */
    int mCheckStepsQuestion = 0;
    /**
     * Result code of the most recent page check, written through FragmentMethod. Each page reads
     * "1", "2" and so on as its own error cases, and any other value, including the initial empty
     * string, counts as a pass. It is not cleared when a page passes, so a page's check sees the
     * previous code unless a new one is stored first.
     */
    String mCheckQuestions = "";
    String mUsername = "";
    String mPassword = "";

    /**
     * Opened in MainFunctions on the private preferences file "Data"; the editor is fetched again
     * each time a page passes.
     */
    SharedPreferences mSharedPreferences;
    SharedPreferences.Editor mEditor;

    /**
     * Five dots, one per page; both click handlers move its selection by hand, and it must stay
     * equal to mCheckStepsQuestion.
     */
    PageIndicatorView mPageIndicatorView;
    Button mBtnNext, mBtnPrevious;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        // VariableDefining must run first. MainFunctions and ClickFunctions dereference the
        // indicator and buttons it looks up, and a null view would throw inside their try blocks
        // and only show up as a toast.
        VariableDefining();
        MainFunctions();
        ClickFunctions();
    }

    //region FragmentMethod
    public void FragmentMethod(String message) {
        // Stores the code that the Next handler reads right after calling the current page's
        // ClickFunctions; a click acts on a fresh result only if the code is stored here before
        // that call returns.
        mCheckQuestions = message;
    }
    //endregion


    private void MainFunctions() {
        try {
            // MODE_PRIVATE limits the "Data" file to this app; mEditor is the writer taken from
            // it.
            mSharedPreferences = getSharedPreferences("Data", Context.MODE_PRIVATE);
            mEditor = mSharedPreferences.edit();

            // A count of 5 matches the five question fragments PazireshQ1 to PazireshQ5, and
            // selection 0 matches the initial step index. The DROP animation plays over 600 ms
            // each time the selection changes.
            mPageIndicatorView.setCount(5);
            mPageIndicatorView.setSelection(0);
            mPageIndicatorView.setAnimationDuration(600);
            mPageIndicatorView.setInteractiveAnimation(true);
            mPageIndicatorView.setAnimationType(AnimationType.DROP);

            // Shows the first page. replace removes whatever the container held, and onCreate runs
            // again on recreation, so a recreated activity always comes back on page one with the
            // step index at 0.
            getSupportFragmentManager().beginTransaction().replace(R.id.MenuActivityFrameLayout,new PazireshQ1()).commit();
        } catch (Exception e) {
            Toast.makeText(MenuActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void VariableDefining() {
        try {
            // The indicator and both buttons come from activity_menu, so setContentView must run
            // before these lookups, or findViewById returns null.
            mPageIndicatorView = findViewById(R.id.MenuActivityPageNext);
            mBtnNext = findViewById(R.id.MenuActivityNextPage);
            mBtnPrevious = findViewById(R.id.MenuActivityPreviousPage);
        } catch (Exception e) {
            Toast.makeText(MenuActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void ClickFunctions() {
        try {

            //Next
            mBtnNext.setOnClickListener(new View.OnClickListener() {
                // Handles Next by branching on the step index. Each branch runs the current page's
                // check, then maps the stored code to one error toast or, when no listed code
                // matches, advances one page.
                @Override
                public void onClick(View v) {
                    try {
                        // Page one (index 0) knows codes "1" to "8". It has its own try block, so
                        // an exception here is toasted by the inner handler and does not reach the
                        // outer one.
                        if (mCheckStepsQuestion ==0) {
                            //Page 1
                            try {
                                // Called on the page class, not on the fragment instance on
                                // screen; the result comes back only through mCheckQuestions.
                                PazireshQ1.ClickFunctions();

                                // Example: a stored "7" shows the mobile-length error and leaves
                                // the index at 0, while a stored "9" or "" matches no branch and
                                // falls to the else, which moves to page two.
                                if (mCheckQuestions.equals("1")) {
                                    //"1" Name.
                                    FancyToast.makeText(MenuActivity.this
                                            , "نام خود را وارد کنید." ,
                                            Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                                }else if (mCheckQuestions.equals("2")) {
                                    //"2" Name Family.
                                    FancyToast.makeText(MenuActivity.this
                                            , "نام خانوادگی خود را وارد کنید." ,
                                            Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                                }else if (mCheckQuestions.equals("3")) {
                                    //"3" Day.
                                    FancyToast.makeText(MenuActivity.this
                                            , "روز تولد خود را وارد کنید." ,
                                            Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                                }else if (mCheckQuestions.equals("4")) {
                                    //"4" Month.
                                    FancyToast.makeText(MenuActivity.this
                                            , "ماه تولد خود را وارد کنید." ,
                                            Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                                }else if (mCheckQuestions.equals("5")) {
                                    //"5" Year.
                                    FancyToast.makeText(MenuActivity.this
                                            , "سال تولد خود را وارد کنید." ,
                                            Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                                }else if (mCheckQuestions.equals("6")) {
                                    //"6" Marriage.
                                    FancyToast.makeText(MenuActivity.this
                                            , "وضعیت تاهل خود را مشخص کنید." ,
                                            Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                                }else if (mCheckQuestions.equals("7")) {
                                    //"7" Mobile.
                                    FancyToast.makeText(MenuActivity.this
                                            , "شماره موبایل باید 10 رقمی باشد." ,
                                            Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                                }else if (mCheckQuestions.equals("8")) {
                                    //"8" Email.
                                    FancyToast.makeText(MenuActivity.this
                                            , "ایمیل خود را وارد کنید." ,
                                            Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                                }else {
                                    // A fresh editor is taken from the same preferences before the
                                    // page changes.
                                    mEditor = mSharedPreferences.edit();

                                    // replace removes the page-one fragment without a back stack
                                    // entry, so Previous later creates a new PazireshQ1 rather
                                    // than restoring this instance.
                                    getSupportFragmentManager().beginTransaction().replace(R.id.MenuActivityFrameLayout,new PazireshQ2()).commit();
                                    mPageIndicatorView.setSelection(1);
                                    // Raised after the transaction and the indicator update, so
                                    // index 1 and indicator 1 both point at page two.
                                    mCheckStepsQuestion++;
                                }

                            }catch (Exception e){
                                // Reports exceptions from page one's check or swap; the index
                                // stays at 0, so the next click runs page one's check again.
                                Toast.makeText(MenuActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        } else if (mCheckStepsQuestion ==1) {
                            //Page 2
                            PazireshQ2.ClickFunctions();

                            // Page two (index 1) knows codes "1" to "11". Codes "1" to "7" report
                            // empty answers, and "8" to "11" report disallowed start or finish
                            // month and year values. Example: "10" shows the finish-month error,
                            // while "12" or "" advances to PazireshQ3 with index 2. Pages two to
                            // five have no inner try, so their exceptions go to the outer catch.
                            if (mCheckQuestions.equals("1")) {
                                //"1" Field.
                                FancyToast.makeText(MenuActivity.this
                                        , "رشته تحصیلی خود را وارد کنید." ,
                                        Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                            }else if (mCheckQuestions.equals("2")) {
                                //"2" Degree.
                                FancyToast.makeText(MenuActivity.this
                                        , "مقطع تحصیلی خود را وارد کنید." ,
                                        Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                            }else if (mCheckQuestions.equals("3")) {
                                //"3" StartM.
                                FancyToast.makeText(MenuActivity.this
                                        , "ماه شروع دوره تحصیلی خود را وارد کنید." ,
                                        Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                            }else if (mCheckQuestions.equals("4")) {
                                //"4" StartY.
                                FancyToast.makeText(MenuActivity.this
                                        , "سال شروع دوره تحصیلی خود را وارد کنید." ,
                                        Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                            }else if (mCheckQuestions.equals("5")) {
                                //"5" FinishM.
                                FancyToast.makeText(MenuActivity.this
                                        , "ماه اتمام دوره تحصیلی خود را وارد کنید." ,
                                        Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                            }else if (mCheckQuestions.equals("6")) {
                                //"6" FinishY.
                                FancyToast.makeText(MenuActivity.this
                                        , "سال اتمام دوره تحصیلی خود را وارد کنید." ,
                                        Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                            }else if (mCheckQuestions.equals("7")) {
                                //"7" Province.
                                FancyToast.makeText(MenuActivity.this
                                        , "استان محل تحصیل خود در کانادا رو مشخص کنید." ,
                                        Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                            }else if (mCheckQuestions.equals("8")) {
                                //"8" Bad StartM.
                                FancyToast.makeText(MenuActivity.this
                                        , "مقدار غیر مجاز برای ماه شروع تحصیل" ,
                                        Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                            }else if (mCheckQuestions.equals("9")) {
                                //"9" Bad StartY.
                                FancyToast.makeText(MenuActivity.this
                                        , "مقدار غیر مجاز برای سال شروع تحصیل" ,
                                        Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                            }else if (mCheckQuestions.equals("10")) {
                                //"10" Bad FinishM.
                                FancyToast.makeText(MenuActivity.this
                                        , "مقدار غیر مجاز برای ماه اتمام تحصیل" ,
                                        Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                            }else if (mCheckQuestions.equals("11")) {
                                //"11" Bad FinishY.
                                FancyToast.makeText(MenuActivity.this
                                        , "مقدار غیر مجاز برای سال اتمام تحصیل" ,
                                        Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                            }else {
                                mEditor = mSharedPreferences.edit();

                                // Moves to page three; the indicator and the index both become 2.
                                getSupportFragmentManager().beginTransaction().replace(R.id.MenuActivityFrameLayout,new PazireshQ3()).commit();
                                mPageIndicatorView.setSelection(2);
                                mCheckStepsQuestion++;
                            }

                        }else if (mCheckStepsQuestion ==2) {
                            //Page 3
                            PazireshQ3.ClickFunctions();

                            // Page three (index 2) knows codes "1" to "6"; anything else, for
                            // example "7", advances to PazireshQ4 and sets the indicator to 3.
                            if (mCheckQuestions.equals("1")) {
                                //"1" Field.
                                FancyToast.makeText(MenuActivity.this
                                        , "رشته تحصیلی خود را وارد کنید." ,
                                        Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                            }else if (mCheckQuestions.equals("2")) {
                                //"2" Certificate.
                                FancyToast.makeText(MenuActivity.this
                                        , "مدرک تحصیلی خود را وارد کنید." ,
                                        Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                            }else if (mCheckQuestions.equals("3")) {
                                //"3" Year.
                                FancyToast.makeText(MenuActivity.this
                                        , "سال اخد مدرک خود را وارد کنید." ,
                                        Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                            }else if (mCheckQuestions.equals("4")) {
                                //"4" Average.
                                FancyToast.makeText(MenuActivity.this
                                        , "معدل تحصیلی خود را وارد کنید." ,
                                        Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                            }else if (mCheckQuestions.equals("5")) {
                                //"5" Job title.
                                FancyToast.makeText(MenuActivity.this
                                        , "عنوان شغلی خود را وارد کنید." ,
                                        Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                            }else if (mCheckQuestions.equals("6")) {
                                //"6" Work years.
                                FancyToast.makeText(MenuActivity.this
                                        , "مدت سابقه کاری خود را وارد کنید." ,
                                        Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                            }else {
                                mEditor = mSharedPreferences.edit();

                                getSupportFragmentManager().beginTransaction().replace(R.id.MenuActivityFrameLayout,new PazireshQ4()).commit();
                                mPageIndicatorView.setSelection(3);
                                mCheckStepsQuestion++;
                            }

                        }else if (mCheckStepsQuestion ==3) {
                            //Page 4
                            PazireshQ4.ClickFunctions();

                            // Page four (index 3) knows codes "1" to "8", covering research,
                            // article and language-test answers; any other code advances to
                            // PazireshQ5 at index 4, the last page.
                            if (mCheckQuestions.equals("1")) {
                                //"1" Research.
                                FancyToast.makeText(MenuActivity.this
                                        , "سابقه فعالیت پژوهشی خود را مشخص کنید." ,
                                        Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                            }else if (mCheckQuestions.equals("2")) {
                                //"2" Article.
                                FancyToast.makeText(MenuActivity.this
                                        , "سابقه انتشار مقاله خود را مشخص کنید." ,
                                        Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                            }else if (mCheckQuestions.equals("3")) {
                                //"3" Language test.
                                FancyToast.makeText(MenuActivity.this
                                        , "سابقه شرکت در آزمون های زبان را مشخص کنید." ,
                                        Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                            }else if (mCheckQuestions.equals("4")) {
                                //"4" Research note.
                                FancyToast.makeText(MenuActivity.this
                                        , "درباره پژوهش خود توضیح مختصری ارائه کنید." ,
                                        Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                            }else if (mCheckQuestions.equals("5")) {
                                //"5" Article note.
                                FancyToast.makeText(MenuActivity.this
                                        , "درباره مقاله یا کتاب خود توضیح مختصری ارائه کنید." ,
                                        Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                            }else if (mCheckQuestions.equals("6")) {
                                //"6" Name.
                                FancyToast.makeText(MenuActivity.this
                                        , "نام آزمون را مشخص کنید." ,
                                        Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                            }else if (mCheckQuestions.equals("7")) {
                                //"7" Number.
                                FancyToast.makeText(MenuActivity.this
                                        , "نمره آزمون را مشخص کنید." ,
                                        Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                            }else if (mCheckQuestions.equals("8")) {
                                //"8" Year.
                                FancyToast.makeText(MenuActivity.this
                                        , "سال شرکت در آزمون را مشخص کنید." ,
                                        Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                            }else {
                                mEditor = mSharedPreferences.edit();

                                // Last page: the indicator reaches its fifth dot, at index 4.
                                getSupportFragmentManager().beginTransaction().replace(R.id.MenuActivityFrameLayout,new PazireshQ5()).commit();
                                mPageIndicatorView.setSelection(4);
                                mCheckStepsQuestion++;
                            }

                        }else if (mCheckStepsQuestion ==4) {
                            //Page 5
                            PazireshQ5.ClickFunctions();

                            // Page five (index 4) knows codes "1" to "4"; a pass here ends the
                            // questionnaire instead of raising the index.
                            if (mCheckQuestions.equals("1")) {
                                //"1" Fourth.
                                FancyToast.makeText(MenuActivity.this
                                        , "سوال چهارم را پر کنید." ,
                                        Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                            }else if (mCheckQuestions.equals("2")) {
                                //"2" Fifth.
                                FancyToast.makeText(MenuActivity.this
                                        , "سوال پنجم را پر کنید." ,
                                        Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                            }else if (mCheckQuestions.equals("3")) {
                                //"3" Sixth.
                                FancyToast.makeText(MenuActivity.this
                                        , "سوال ششم را پر کنید." ,
                                        Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                            }else if (mCheckQuestions.equals("4")) {
                                //"4" Seventh.
                                FancyToast.makeText(MenuActivity.this
                                        , "سوال هفتم را پر کنید." ,
                                        Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
                            }else {
                                // Opens PazireshMadarek with a left-slide transition. Animatoo
                                // sets the pending transition, so it must follow startActivity.
                                startActivity(new Intent(MenuActivity.this, PazireshMadarek.class));
                                Animatoo.animateSlideLeft(MenuActivity.this);

                                // finish removes this activity from the task, so going back from
                                // PazireshMadarek does not land on these questions again.
                                finish();
                            }

                        }
                    } catch (Exception e) {
                        // Catches exceptions from pages two to five and shows the message without
                        // changing the index, so the same page stays current.
                        Toast.makeText(MenuActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            });

            //Previous
            mBtnPrevious.setOnClickListener(new View.OnClickListener() {
                // Handles Previous. It reads the same index that Next maintains, so the index and
                // the indicator must change together in both handlers.
                @Override
                public void onClick(View v) {
                    // Range check on the index. For the values Next produces, 0 to 4, it passes;
                    // any other value makes the click do nothing.
                    if (mCheckStepsQuestion >=0 && mCheckStepsQuestion < 5){
                        if (mCheckStepsQuestion == 4){
                            // Indexes 1 to 4 each commit two transactions in a row. The first adds
                            // a new instance of the current page carrying argument "message" set
                            // to "1"; the second replaces it with a new instance of the previous
                            // page.
                            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            PazireshQ5 questionFragment = new PazireshQ5();

                            Bundle bundle = new Bundle();
                            // setArguments has to be called before the fragment is added to the
                            // manager, so the bundle is attached ahead of the transaction.
                            bundle.putString("message", "1");
                            questionFragment.setArguments(bundle);

                            fragmentTransaction.replace(R.id.MenuActivityFrameLayout, questionFragment);
                            // The transaction cannot be put on the back stack, so the back stack
                            // gains no entry for it; only these buttons move between pages.
                            fragmentTransaction.disallowAddToBackStack();
                            fragmentTransaction.commit();

                            // Commits run queued and in order, so this replace runs after the
                            // first and leaves the previous page's fragment in the container; the
                            // instance committed first is removed by it.
                            getSupportFragmentManager().beginTransaction().replace(R.id.MenuActivityFrameLayout,new PazireshQ4()).commit();
                            mPageIndicatorView.setSelection(3);
                            // Lowered after the swap, so index 3 and indicator 3 both point at
                            // page four again.
                            mCheckStepsQuestion--;
                        }else if (mCheckStepsQuestion == 3){
                            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            PazireshQ4 questionFragment = new PazireshQ4();

                            Bundle bundle = new Bundle();
                            bundle.putString("message", "1");
                            questionFragment.setArguments(bundle);

                            fragmentTransaction.replace(R.id.MenuActivityFrameLayout, questionFragment);
                            fragmentTransaction.disallowAddToBackStack();
                            fragmentTransaction.commit();

                            // Same two-step swap as at index 4: the new PazireshQ4 carrying
                            // "message" is replaced right away by a new PazireshQ3, and the
                            // indicator moves to 2.
                            getSupportFragmentManager().beginTransaction().replace(R.id.MenuActivityFrameLayout,new PazireshQ3()).commit();
                            mPageIndicatorView.setSelection(2);
                            mCheckStepsQuestion--;
                        }else if (mCheckStepsQuestion == 2){
                            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            PazireshQ3 questionFragment = new PazireshQ3();

                            Bundle bundle = new Bundle();
                            bundle.putString("message", "1");
                            questionFragment.setArguments(bundle);

                            fragmentTransaction.replace(R.id.MenuActivityFrameLayout, questionFragment);
                            fragmentTransaction.disallowAddToBackStack();
                            fragmentTransaction.commit();

                            // A fresh PazireshQ2, not the instance Next replaced earlier, goes
                            // back into the container; the indicator becomes 1.
                            getSupportFragmentManager().beginTransaction().replace(R.id.MenuActivityFrameLayout,new PazireshQ2()).commit();
                            mPageIndicatorView.setSelection(1);
                            mCheckStepsQuestion--;
                        }else if (mCheckStepsQuestion == 1){
                            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            PazireshQ2 questionFragment = new PazireshQ2();

                            Bundle bundle = new Bundle();
                            bundle.putString("message", "1");
                            questionFragment.setArguments(bundle);

                            fragmentTransaction.replace(R.id.MenuActivityFrameLayout, questionFragment);
                            fragmentTransaction.disallowAddToBackStack();
                            fragmentTransaction.commit();

                            // Here the index is lowered before the indicator moves. The order has
                            // no effect, since neither call reads what the other sets.
                            getSupportFragmentManager().beginTransaction().replace(R.id.MenuActivityFrameLayout,new PazireshQ1()).commit();
                            mCheckStepsQuestion--;
                            mPageIndicatorView.setSelection(0);
                        }else if (mCheckStepsQuestion == 0){
                            // From page one, Previous leaves the questionnaire for the option
                            // screen.
                            startActivity(new Intent(MenuActivity.this, option.class));

                            // finish closes this activity, so reopening the questionnaire creates
                            // a new activity that starts at page one.
                            finish();
                        }
                    }
                }
            });

        } catch (Exception e) {
            // Catches failures while attaching the listeners, such as a null button when
            // VariableDefining found no matching view.
            Toast.makeText(MenuActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
