/*
 * Starts the test server, launches WelcomeActivity and waits for the language screen, which marks
 * the end of the splash. It then reads the look-up tables the splash stored in Room through the
 * DAO queries the screens use.
 */
package ir.nortatix.ideativity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ir.nortatix.ideativity.controller.ui.activity.WelcomeActivity;
import ir.nortatix.ideativity.controller.ui.fragment.LanguageFragment;
import ir.nortatix.ideativity.database.roomDb.AppDatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** What the splash stores in Room, read back through the look-ups the screens make. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest extends AppTest {

    @Test
    public void splashFillsLookUpTables() {
        // Called first so the test server is running before the splash sends its requests.
        server();
        WelcomeActivity activity = launch(WelcomeActivity.class, null);
        waitUntil("the language screen", () -> activity.welcomeNav.getChildFragmentManager().getFragments().get(0) instanceof LanguageFragment);
        AppDatabase database = MyApplication.getInstance().database;

        assertEquals("98", database.countryDao().getCountryWithID(1).phoneCode);
        assertEquals(Integer.valueOf(1), database.countryDao().getCountryWithPhoneCode("98").getCountryId());
        assertEquals(2, database.provinceDao().getCountryProvinces(1).size());
        assertEquals(2, database.cityDao().getProvinceCities(2).size());
        // City titles are matched exactly as stored, so the Persian title finds the city and the
        // Latin spelling finds nothing.
        assertEquals(Integer.valueOf(3), database.cityDao().getCityByTitle("اصفهان").getCityId());
        assertNull(database.cityDao().getCityByTitle("Isfahan"));
        assertEquals(2, database.genderDao().getAll().size());
        // Each screen asks for its own kind of report reason.
        assertEquals(2, database.reportReasonDao().getPostReportReasons().size());
        assertEquals(2, database.reportReasonDao().getCommentReportReasons().size());
        assertEquals(2, database.reportReasonDao().getMemberReportReasons().size());
        assertEquals(2, database.reportReasonDao().getGroupReportReasons().size());
    }
}
