package sollebex.nikunj.nikads.view.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.net.Uri;
import android.content.Intent;
import android.util.Log;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import sollebex.nikunj.nikads.view.model.AdsResponce;
import sollebex.nikunj.nikads.view.model.ReedeemModel;
import sollebex.nikunj.nikads.view.model.ReedeemModel_Table;

public class Util {

    /**
     * The promoted apps that FireBaseUtils.loadAdsData stored.
     */
    public static List<AdsResponce> getallAdsApps(Context context) {
        // Runs the query on the caller's thread.
        return SQLite.select().from(AdsResponce.class).queryList();
    }

    /**
     * Opens the store page of a package: the store app where there is one, else the web page.
     */
    public static void openStore(Context context, String packagename) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagename)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packagename)));
        }
    }

    /**
     * The app's package name as a database key ("." is not allowed there).
     */
    public static String getFirebasePackagename(Context context) {
        // For example, com.example.app becomes com_example_app.
        return context.getPackageName().replace(".", "_");
    }

    /**
     * Ends (block 1) the active ad-free periods whose end date has come.
     */
    public static void adsLifeLine() {
        List<ReedeemModel> active = SQLite.select().from(ReedeemModel.class)
                .where(ReedeemModel_Table.block.eq(0))
                .queryList();
        Date now = new Date();
        for (ReedeemModel model : active) {
            try {
                // End dates use the device's time zone, to the minute. A period ends at its end
                // minute, because an end equal to now counts as ended.
                if (!new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(model.getEnddate()).after(now)) {
                    model.setBlock(1);
                    model.save();
                }
            } catch (ParseException e) {
                // A date that cannot be parsed is logged and its period stays active.
                Log.e("NikssAds", "adsLifeLine: " + model.getEnddate());
            }
        }
    }

    /**
     * True while an ad-free period redeemed with points has not ended.
     */
    public static boolean isAdBlock() {
        // Expired periods are closed first, so the query below finds only running ones.
        adsLifeLine();
        return SQLite.select().from(ReedeemModel.class)
                .where(ReedeemModel_Table.block.eq(0))
                .querySingle() != null;
    }
}
