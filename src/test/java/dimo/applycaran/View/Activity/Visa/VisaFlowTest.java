/*
 * Runs the visa questionnaire in VisaMenuActivity under Robolectric. One long test goes from
 * option through VisaOptions across all four pages to VisaMadarek, checking the toast each invalid
 * page gives and the values Next saves in "Data". The other tests skip the first pages by seeding
 * their answers into the same preferences before the menu is built, then pressing Next three times
 * to reach page 4. The views of every page are found on the one menu activity, so Next and
 * Previous switch pages in place.
 */
package dimo.applycaran.View.Activity.Visa;

import static dimo.applycaran.Screen.follow;
import static dimo.applycaran.Screen.pick;
import static dimo.applycaran.Screen.press;
import static dimo.applycaran.Screen.text;
import static dimo.applycaran.Screen.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import dimo.applycaran.R;
import dimo.applycaran.View.Activity.Main.option;

@RunWith(RobolectricTestRunner.class)
public class VisaFlowTest {

    /** J3 and J5: the visa choice, a request type, then four checked pages to the documents. */
    @Test
    public void fourCheckedPagesLeadToTheDocuments() {
        option start = Robolectric.buildActivity(option.class).setup().get();
        SharedPreferences data = start.getSharedPreferences("Data", Context.MODE_PRIVATE);
        // Page 4 also saves the visa type under "type", so an old value is seeded to show that the
        // visa choice removes it.
        data.edit().putString("type", "2").commit();
        press(start, R.id.visa);
        assertNull(data.getString("type", null));
        VisaOptions options = follow(start, VisaOptions.class);
        press(options, R.id.BeOhdeVisa);
        // BeOhde stores request as "beohde" before the menu opens.
        assertEquals("beohde", data.getString("request", null));
        VisaMenuActivity menu = follow(options, VisaMenuActivity.class);

        // Nothing is typed yet, so Next is refused with the name toast and page 1 stays.
        press(menu, R.id.MenuActivityNextPage);
        assertEquals("نام خود را وارد کنید.", ShadowToast.getTextOfLatestToast());
        type(menu, R.id.VisaFragmentQuestion1SurName, "Karimi");
        type(menu, R.id.VisaFragmentQuestion1Name, "Reza");
        pick(menu, R.id.VisaFragmentQuestion1Day, 1);
        pick(menu, R.id.VisaFragmentQuestion1Month, 12);
        pick(menu, R.id.VisaFragmentQuestion1Year, 70);
        press(menu, R.id.VisaFragmentQuestion1Moteahel);
        type(menu, R.id.VisaFragmentQuestion1Number, "9351112233");
        type(menu, R.id.VisaFragmentQuestion1Email, "reza@example.com");
        press(menu, R.id.MenuActivityNextPage);
        // The visa flow prefixes IR rather than +98: 9351112233 becomes IR9351112233.
        assertEquals("IR9351112233", data.getString("mobile", null));
        // Stored by Next from the year spinner's position 70.
        assertEquals("1369", data.getString("birthyear", null));

        // Previous shows page 1 with its saved answers.
        press(menu, R.id.MenuActivityPreviousPage);
        // The number field shows the digits without the prefix stored in mobile.
        assertEquals("9351112233", text(menu, R.id.VisaFragmentQuestion1Number));
        press(menu, R.id.MenuActivityNextPage);

        type(menu, R.id.VisaFragmentQuestion2Reshte, "MBA");
        type(menu, R.id.VisaFragmentQuestion2Maghta, "Master");
        type(menu, R.id.VisaFragmentQuestion2StartMonth, "1");
        // Start year 3000 fails the range check; 2027 is taken.
        type(menu, R.id.VisaFragmentQuestion2StartYear, "3000");
        press(menu, R.id.MenuActivityNextPage);
        assertEquals("مقدار غیر مجاز برای سال شروع تحصیل", ShadowToast.getTextOfLatestToast());
        type(menu, R.id.VisaFragmentQuestion2StartYear, "2027");
        press(menu, R.id.MenuActivityNextPage);

        type(menu, R.id.VisaFragmentQuestion3EditReshte, "Economics");
        type(menu, R.id.VisaFragmentQuestion3Madrak, "BA");
        type(menu, R.id.VisaFragmentQuestion3Year, "1395");
        type(menu, R.id.VisaFragmentQuestion3Avg, "16");
        type(menu, R.id.VisaFragmentQuestion3TitleWork, "Analyst");
        type(menu, R.id.VisaFragmentQuestion3LongWork, "5");
        type(menu, R.id.VisaMelk, "1");
        type(menu, R.id.VisaIncome, "50000");
        press(menu, R.id.MenuActivityNextPage);
        // Property and income are filled, so the toast is for the missing trip count.
        assertEquals("تعداد سفرهای خارجی خود را وارد کنید.", ShadowToast.getTextOfLatestToast());
        type(menu, R.id.VisaSafar, "2");
        press(menu, R.id.MenuActivityNextPage);
        assertEquals("50000", data.getString("income", null));

        // Page 4: "yes" shows the language fields (question 2) and the earlier visa (question 3).
        press(menu, R.id.VisaFragmentQuestion4RadioBtnNo1);
        press(menu, R.id.VisaFragmentQuestion4RadioBtnYes2);
        press(menu, R.id.VisaFragmentQuestion4RadioBtnYes3);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.VisaFragmentQuestion4Zaban).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.VisaFragmentQuestion4Before).getVisibility());
        type(menu, R.id.VisaFragmentQuestion4ZabanTitle, "TOEFL");
        type(menu, R.id.VisaFragmentQuestion4ZabanNomre, "95");
        type(menu, R.id.VisaFragmentQuestion4ZabanYear, "1400");
        press(menu, R.id.MenuActivityNextPage);
        // The language fields are complete, but the visa type spinner is still at its first
        // position.
        assertEquals("نوع ویزای درخواستی را وارد کنید.", ShadowToast.getTextOfLatestToast());
        pick(menu, R.id.VisaFragmentQuestion4Type, 2);
        pick(menu, R.id.VisaFragmentQuestion4Result, 1);
        type(menu, R.id.VisaFragmentQuestion4YearReq, "1399");
        press(menu, R.id.MenuActivityNextPage);
        assertEquals("yes", data.getString("q3", null));
        // The type spinner's position is saved as text. MessageDialog later sends it under the
        // same "type" name, after "visa".
        assertEquals("2", data.getString("type", null));
        assertEquals("TOEFL", data.getString("zabantitle", null));
        assertTrue(menu.isFinishing());
        follow(menu, VisaMadarek.class);
    }

    /** Answering "no" hides the language fields again and empties them. */
    @Test
    public void noHidesAndClearsTheLanguageFields() {
        // Page 4 is reached with seeded answers, so only the language question is touched.
        VisaMenuActivity menu = pageFourAfterSavedPages(savedFirstThreePages());
        press(menu, R.id.VisaFragmentQuestion4RadioBtnYes2);
        type(menu, R.id.VisaFragmentQuestion4ZabanTitle, "TOEFL");
        press(menu, R.id.VisaFragmentQuestion4RadioBtnNo2);
        assertEquals(View.GONE, menu.findViewById(R.id.VisaFragmentQuestion4Zaban).getVisibility());
        assertEquals("", text(menu, R.id.VisaFragmentQuestion4ZabanTitle));
    }

    /** Page 4 shown again shows its saved answers, each on its own question. */
    @Test
    public void pageFourShowsItsSavedAnswers() {
        // Each question gets a different answer, so a restore that mixes up the questions fails
        // one of the checks.
        VisaMenuActivity menu = pageFourAfterSavedPages(savedFirstThreePages().putString("q1", "yes")
                .putString("q2", "no").putString("q3", "yes").putString("type", "2").putString("result", "1"));
        // q2 "no" leaves the language group GONE, while q3 "yes" shows the earlier-visa group.
        assertTrue(((RadioButton) menu.findViewById(R.id.VisaFragmentQuestion4RadioBtnNo2)).isChecked());
        assertTrue(((RadioButton) menu.findViewById(R.id.VisaFragmentQuestion4RadioBtnYes3)).isChecked());
        assertEquals(View.GONE, menu.findViewById(R.id.VisaFragmentQuestion4Zaban).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.VisaFragmentQuestion4Before).getVisibility());
        // The stored type "2" and result "1" come back as spinner positions.
        assertEquals(2, ((Spinner) menu.findViewById(R.id.VisaFragmentQuestion4Type)).getSelectedItemPosition());
        assertEquals(1, ((Spinner) menu.findViewById(R.id.VisaFragmentQuestion4Result)).getSelectedItemPosition());
    }

    /** Back after Previous leaves the questionnaire, as on the first page, and brings back no old page. */
    @Test
    public void backAfterPreviousLeavesTheQuestionnaire() {
        VisaMenuActivity menu = pageFourAfterSavedPages(savedFirstThreePages());
        press(menu, R.id.MenuActivityPreviousPage);
        menu.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(menu.isFinishing());
    }

    /** Answers that pages 1 to 3 show, so that Next passes each of them. */
    private static SharedPreferences.Editor savedFirstThreePages() {
        // Same preferences the menu reads; the editor is committed by pageFourAfterSavedPages.
        SharedPreferences.Editor saved = RuntimeEnvironment.getApplication()
                .getSharedPreferences("Data", Context.MODE_PRIVATE).edit();
        // These fields take the text as it stands, so "x" is enough.
        for (String key : new String[]{"surname", "name", "mail", "reshte", "maghta", "reshtesabeghe",
                "madraksabeghe", "yearsabeghe", "avgsabeghe", "titleworksabeghe", "longworksabeghe", "melk",
                "income", "safar"})
            saved.putString(key, "x");
        // Dates, mobile and study start get values that pass the range checks, such as the start
        // year 2027 that page 2 accepts where 3000 is refused.
        return saved.putString("birthyear", "1360").putString("birthmonth", "1").putString("birthday", "1")
                .putString("zan", "Mojarrad").putString("mobile", "IR9351112233")
                .putString("startmonth", "1").putString("startyear", "2027");
    }

    private static VisaMenuActivity pageFourAfterSavedPages(SharedPreferences.Editor saved) {
        // Committed before the menu is built, so page 1 reads these answers when it appears.
        saved.commit();
        VisaMenuActivity menu = Robolectric.buildActivity(VisaMenuActivity.class).setup().get();
        // From page 1, three Nexts land on page 4.
        for (int page = 1; page <= 3; page++) press(menu, R.id.MenuActivityNextPage);
        return menu;
    }
}
