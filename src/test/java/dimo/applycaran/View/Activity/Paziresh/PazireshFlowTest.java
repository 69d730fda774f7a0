/*
 * Walks the admission questionnaire in MenuActivity page by page under Robolectric. Each step
 * types into the current page's views, presses Next and reads either the validation toast or the
 * values saved in "Data". Every test starts from beginAdmission, which goes from option through
 * PazireshOptions into the menu with request "control". The views of all five pages are found on
 * one MenuActivity, so Previous and Next switch pages in place, and a page shown again is filled
 * from the saved preferences. press idles the main looper, so each toast and stored value can be
 * checked right after it.
 */
package dimo.applycaran.View.Activity.Paziresh;

import static dimo.applycaran.Screen.follow;
import static dimo.applycaran.Screen.pick;
import static dimo.applycaran.Screen.press;
import static dimo.applycaran.Screen.text;
import static dimo.applycaran.Screen.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import dimo.applycaran.R;
import dimo.applycaran.View.Activity.Main.option;

@RunWith(RobolectricTestRunner.class)
public class PazireshFlowTest {
    /**
     * Set by beginAdmission and used by each test except backAfterPreviousLeavesTheQuestionnaire,
     * which builds its own menu.
     */
    private MenuActivity mMenu;
    private SharedPreferences mData;

    /** J2: option's admission choice, then a request type, opens the questionnaire. */
    @Before
    public void beginAdmission() {
        option start = Robolectric.buildActivity(option.class).setup().get();
        press(start, R.id.paziresh);
        // follow also builds the started screen from its intent.
        PazireshOptions options = follow(start, PazireshOptions.class);
        press(options, R.id.ControlPaziresh);
        mData = options.getSharedPreferences("Data", Context.MODE_PRIVATE);
        assertEquals("control", mData.getString("request", null));
        // The options screen closes itself after the choice.
        assertTrue(options.isFinishing());
        mMenu = follow(options, MenuActivity.class);
    }

    /** J4: five pages, each checked and saved on Next, ending on the documents screen. */
    @Test
    public void fiveCheckedPagesLeadToTheDocuments() {
        type(mMenu, R.id.FragmentQuestion1SurName, "Ahmadi");
        type(mMenu, R.id.FragmentQuestion1Name, "Sara");
        // These are spinner positions; the year and month they store are checked after Next.
        pick(mMenu, R.id.FragmentQuestion1Day, 5);
        pick(mMenu, R.id.FragmentQuestion1Month, 3);
        pick(mMenu, R.id.FragmentQuestion1Year, 51);
        check(R.id.FragmentQuestion1Mojarad);
        // Nine digits, one short of the ten required, so Next stays on page 1.
        type(mMenu, R.id.FragmentQuestion1Number, "912123456");
        press(mMenu, R.id.MenuActivityNextPage);
        assertEquals("شماره موبایل باید 10 رقمی باشد.", ShadowToast.getTextOfLatestToast());
        type(mMenu, R.id.FragmentQuestion1Number, "9121234567");
        type(mMenu, R.id.FragmentQuestion1Email, "sara@example.com");
        press(mMenu, R.id.MenuActivityNextPage);
        assertEquals("1350", mData.getString("birthyear", null));
        assertEquals("3", mData.getString("birthmonth", null));
        // The ten typed digits are stored with +98 in front: 9121234567 becomes +989121234567.
        assertEquals("+989121234567", mData.getString("mobile", null));
        // Never entered on the page, yet stored as IR on Next.
        assertEquals("IR", mData.getString("shahrvand", null));
        assertEquals("Mojarrad", mData.getString("zan", null));

        // Page 2: a month out of range is refused; the province fields come and go.
        type(mMenu, R.id.FragmentQuestion2Reshte, "Computer");
        type(mMenu, R.id.FragmentQuestion2Maghta, "Master");
        // Month 13 fails the range check and keeps page 2 up with its fields, so only the month
        // has to be retyped.
        type(mMenu, R.id.FragmentQuestion2StartMonth, "13");
        type(mMenu, R.id.FragmentQuestion2StartYear, "2027");
        type(mMenu, R.id.FragmentQuestion2Ostan, "Ontario");
        press(mMenu, R.id.MenuActivityNextPage);
        assertEquals("مقدار غیر مجاز برای ماه شروع تحصیل", ShadowToast.getTextOfLatestToast());
        type(mMenu, R.id.FragmentQuestion2StartMonth, "9");
        // Two adds then one remove leave the second province field visible and the third INVISIBLE
        // rather than GONE.
        press(mMenu, R.id.AddOstan);
        press(mMenu, R.id.AddOstan);
        press(mMenu, R.id.RemoveOstan);
        assertEquals(View.VISIBLE, mMenu.findViewById(R.id.FragmentQuestion2Ostan2).getVisibility());
        assertEquals(View.INVISIBLE, mMenu.findViewById(R.id.FragmentQuestion2Ostan3).getVisibility());
        type(mMenu, R.id.FragmentQuestion2Ostan2, "Quebec");
        press(mMenu, R.id.MenuActivityNextPage);
        assertEquals("Quebec", mData.getString("ostan2", null));

        // Page 3, then Previous shows page 2 with its saved answers, and Next comes back.
        press(mMenu, R.id.MenuActivityPreviousPage);
        assertEquals("Computer", text(mMenu, R.id.FragmentQuestion2Reshte));
        assertEquals("Quebec", text(mMenu, R.id.FragmentQuestion2Ostan2));
        press(mMenu, R.id.MenuActivityNextPage);
        // Spinner position 4; what gets saved as lastmadrak is the item's text, not the index.
        pick(mMenu, R.id.FragmentQuestion1LastSabegheTahsili, 4);
        type(mMenu, R.id.FragmentQuestion3EditReshte, "Software");
        type(mMenu, R.id.FragmentQuestion3Madrak, "BSc");
        type(mMenu, R.id.FragmentQuestion3Year, "1398");
        type(mMenu, R.id.FragmentQuestion3Avg, "17.5");
        type(mMenu, R.id.FragmentQuestion3TitleWork, "Developer");
        press(mMenu, R.id.MenuActivityNextPage);
        // Every other field on page 3 is filled, so this toast is only about the missing length of
        // work.
        assertEquals("مدت سابقه کاری خود را وارد کنید.", ShadowToast.getTextOfLatestToast());
        type(mMenu, R.id.FragmentQuestion3LongWork, "3");
        press(mMenu, R.id.MenuActivityNextPage);
        assertEquals("کارشناسی", mData.getString("lastmadrak", null));

        // Page 4: "yes" to the language test asks for its name, score and year.
        check(R.id.FragmentQuestion4RadioBtnNo1);
        check(R.id.FragmentQuestion4RadioBtnYes2);
        check(R.id.FragmentQuestion4RadioBtnYes3);
        assertEquals(View.VISIBLE, mMenu.findViewById(R.id.FragmentQuestion4Zaban).getVisibility());
        type(mMenu, R.id.FragmentQuestion4ZabanTitle, "IELTS");
        // The title alone is not enough; the score is checked next.
        press(mMenu, R.id.MenuActivityNextPage);
        assertEquals("نمره آزمون را مشخص کنید.", ShadowToast.getTextOfLatestToast());
        type(mMenu, R.id.FragmentQuestion4ZabanNomre, "7");
        type(mMenu, R.id.FragmentQuestion4ZabanYear, "1401");
        press(mMenu, R.id.MenuActivityNextPage);
        assertEquals("yes", mData.getString("q3", null));
        assertEquals("IELTS", mData.getString("zabantitle", null));

        // Page 5, then Previous shows page 4 as it was answered.
        press(mMenu, R.id.MenuActivityPreviousPage);
        assertTrue(((RadioButton) mMenu.findViewById(R.id.FragmentQuestion4RadioBtnYes3)).isChecked());
        assertEquals("7", text(mMenu, R.id.FragmentQuestion4ZabanNomre));
        press(mMenu, R.id.MenuActivityNextPage);
        // Questions four and five are answered; six and seven are left out to trigger their toasts
        // in turn.
        check(R.id.FragmentQuestion5RadioBtnYes4);
        check(R.id.FragmentQuestion5RadioBtnNo5);
        press(mMenu, R.id.MenuActivityNextPage);
        assertEquals("سوال ششم را پر کنید.", ShadowToast.getTextOfLatestToast());
        check(R.id.FragmentQuestion5RadioBtnYes6);
        press(mMenu, R.id.MenuActivityNextPage);
        assertEquals("سوال هفتم را پر کنید.", ShadowToast.getTextOfLatestToast());
        check(R.id.FragmentQuestion5RadioBtnNo7);
        press(mMenu, R.id.MenuActivityNextPage);
        assertEquals("yes", mData.getString("q4", null));
        assertEquals("no", mData.getString("q7", null));
        // Finishing the last page closes the menu and starts the documents screen.
        assertTrue(mMenu.isFinishing());
        follow(mMenu, PazireshMadarek.class);
    }

    /** Previous on the first page goes back to option. */
    @Test
    public void previousOnTheFirstPageReturnsToOption() {
        // On page 1, Previous starts option.
        press(mMenu, R.id.MenuActivityPreviousPage);
        follow(mMenu, option.class);
    }

    /** Back after Previous leaves the questionnaire, as on the first page, and brings back no old page. */
    @Test
    public void backAfterPreviousLeavesTheQuestionnaire() {
        // Page 1 answers are seeded so Next passes without typing; the menu is built directly,
        // without option or PazireshOptions.
        mData.edit().putString("surname", "Ahmadi").putString("name", "Sara").putString("birthyear", "1350")
                .putString("birthmonth", "3").putString("birthday", "5").putString("zan", "Mojarrad")
                .putString("mobile", "+989121234567").putString("mail", "sara@example.com").commit();
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        press(menu, R.id.MenuActivityNextPage);
        press(menu, R.id.MenuActivityPreviousPage);
        // After Previous, Back finishes the activity instead of returning to page 2.
        menu.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(menu.isFinishing());
    }

    /** J8: the agency's pages open in a browser. */
    @Test
    public void iconsOpenTheAgencyPages() {
        // Only the start of each URL is checked; the path after the host is not.
        press(mMenu, R.id.InstagramIcon);
        Intent intent = shadowOf(mMenu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().startsWith("https://www.instagram.com/"));
        press(mMenu, R.id.TelegramIcon);
        assertTrue(shadowOf(mMenu).getNextStartedActivity().getDataString().startsWith("https://t.me/"));
    }

    /**
     * Radio buttons go through press so the looper idles after each choice.
     */
    private void check(int id) {
        press(mMenu, id);
    }
}
