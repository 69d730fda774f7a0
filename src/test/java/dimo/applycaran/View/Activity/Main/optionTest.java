/*
 * Checks that the launcher intent opens option. On one option instance, each of its two buttons
 * then removes that flow's saved answers from "Data" and starts that flow's options screen.
 */
package dimo.applycaran.View.Activity.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dimo.applycaran.R;
import dimo.applycaran.View.Activity.Paziresh.PazireshOptions;
import dimo.applycaran.View.Activity.Visa.VisaOptions;

@RunWith(RobolectricTestRunner.class)
public class optionTest {

    /** J1: the launcher screen's two choices each clear their flow's answers and open its options. */
    @Test
    public void eachChoiceClearsItsAnswersAndOpensItsOptions() {
        // Resolved from the manifest, so this fails if another activity becomes the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("dimo.applycaran");
        assertEquals(option.class.getName(), launch.getComponent().getClassName());
        option activity = Robolectric.buildActivity(option.class, launch).setup().get();
        SharedPreferences data = activity.getSharedPreferences("Data", Context.MODE_PRIVATE);

        // name is used by both flows; ostan1 only by the admission flow.
        data.edit().putString("name", "old").putString("ostan1", "old").commit();
        activity.findViewById(R.id.paziresh).performClick();
        assertFalse(data.contains("name"));
        assertFalse(data.contains("ostan1"));
        assertEquals(PazireshOptions.class.getName(), nextActivity(activity));

        // Seeded again after the first click; melk belongs only to the visa flow.
        data.edit().putString("name", "old").putString("melk", "old").commit();
        activity.findViewById(R.id.visa).performClick();
        assertFalse(data.contains("name"));
        assertFalse(data.contains("melk"));
        assertEquals(VisaOptions.class.getName(), nextActivity(activity));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call yields the next started
     * screen.
     */
    private static String nextActivity(option activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
