/*
 * Checks the DBFlow tables for AdsResponce, ExtraCoins and ReedeemModel. It verifies that they are
 * stored in the Adsware database file, that redeeming again leaves one active period, and that
 * ExtraCoins rows can be found by package and deleted by type. Every test except the first goes
 * through the SQLite query builder. The first opens the database file directly with the platform
 * API and lists its tables.
 */
package sollebex.nikunj.nikads.view.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdsWareTest {

    @Test
    public void adsWareTablesAreInAdsware() {
        // Saving a row first makes sure the database file exists before it is opened read-only.
        new ExtraCoins("Dice", "com.dice", 10, 1).save();

        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("Adsware.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        List<String> tables = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null);
        while (cursor.moveToNext()) {
            tables.add(cursor.getString(0));
        }
        cursor.close();
        db.close();
        // The table list is the failure message, so a missing name shows what was actually
        // present.
        assertTrue(tables.toString(), tables.containsAll(java.util.Arrays.asList("AdsResponce", "ExtraCoins", "ReedeemModel")));
    }

    @Test
    public void redeemingAgainLeavesOneActivePeriod() {
        new ReedeemModel(100, "01/01/2020 10:00", "1 Day", "02/01/2020 10:00", 0).save();

        // Mirrors the redeem step: every active row (block 0) is set to block 1 before the new
        // period is saved, so at most one row stays active.
        for (ReedeemModel model : SQLite.select().from(ReedeemModel.class).where(ReedeemModel_Table.block.eq(0)).queryList()) {
            model.setBlock(1);
            model.save();
        }
        new ReedeemModel(300, "01/01/2020 11:00", "7 Day", "08/01/2020 11:00", 0).save();

        // Both rows remain. The old one is only blocked, so the 7 Day row is the single row
        // matching block 0.
        assertEquals(2, SQLite.select().from(ReedeemModel.class).queryList().size());
        ReedeemModel active = SQLite.select().from(ReedeemModel.class).where(ReedeemModel_Table.block.eq(0)).querySingle();
        assertEquals("7 Day", active.getType());
        assertEquals(300, active.getPoints());
    }

    @Test
    public void extraCoinsAreFoundByPackageAndDeletedByType() throws InterruptedException {
        new ExtraCoins("Dice", "com.dice", 10, 1).save();
        new ExtraCoins("Spin", "com.spin", 20, 2).save();

        ExtraCoins found = (ExtraCoins) SQLite.select().from(ExtraCoins.class).where(ExtraCoins_Table.packagename.eq("com.spin")).querySingle();
        assertEquals(20, found.getExtra_coin());
        // querySingle returns null when no row matches the package.
        assertNull(SQLite.select().from(ExtraCoins.class).where(ExtraCoins_Table.packagename.eq("com.other")).querySingle());

        // The delete runs asynchronously, so the loop below polls for up to five seconds until
        // only one row is left.
        SQLite.delete().from(ExtraCoins.class).where(ExtraCoins_Table.type.eq(2)).async().execute();
        long end = System.currentTimeMillis() + 5000;
        while (SQLite.select().from(ExtraCoins.class).queryList().size() > 1 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        List<ExtraCoins> left = SQLite.select().from(ExtraCoins.class).queryList();
        assertEquals(1, left.size());
        // Only the type 2 row was removed, leaving the type 1 row for the other package.
        assertEquals("com.dice", left.get(0).getPackagename());
    }
}
