/*
 * Builds Firebase Realtime Database references under the user's profile node, keyed by a uid read
 * from TinyDB and, for per-app data, by Util.getFirebasePackagename. It also records daily
 * check-in and review rewards, and runs a chained ad-list sync. loadAdsData reads this app's entry
 * under appMarketing/applist, and callJson reads the package list named by that entry.
 * getAppsfromPackages then clears the local AdsResponce table when the network check reports
 * online and requests each package's entry. The class acts as the ValueEventListener for those
 * requests and stores the results, filtered by appCategory, which callJson sets.
 */
package sollebex.nikunj.nikads.view.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.raizlabs.android.dbflow.sql.language.Delete;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import sollebex.nikunj.nikads.view.i.NetworkAvailable;
import sollebex.nikunj.nikads.view.model.AdsResponce;

public class FireBaseUtils implements ValueEventListener {
    /**
     * One shared database instance taken from getInstance.
     */
    FirebaseDatabase database;
    Context context;
    TinyDB tinyDb;
    /**
     * Empty until callJson sets it. onDataChange compares each fetched app's category against it.
     */
    String appCategory = "";

    public FireBaseUtils(Context context) {
        database = FirebaseDatabase.getInstance();
        tinyDb = new TinyDB(context);
        this.context = context;
    }

    public DatabaseReference setDiceDateRefrance() {
        // Every profile path reads "uid" from TinyDB on each call, so a reference follows whatever
        // id is stored at that moment.
        return database.getReference("profile").child(tinyDb.getString("uid")).child("dice");
    }

    public DatabaseReference setSpinDateRefrance() {
        return database.getReference("profile").child(tinyDb.getString("uid")).child("magic_spin");
    }


    public DatabaseReference setExtraDiceRefrance() {
        return database.getReference("profile").child(tinyDb.getString("uid")).child("dice").child("extra");
    }

    public DatabaseReference setExtraCoinInsertRefrance() {
        // The insert_point node under this app's package entry. setDailyCheckInDay and setReview
        // write reward entries beneath it.
        return database.getReference("profile").child(tinyDb.getString("uid")).child("packagename").child(Util.getFirebasePackagename(context)).child("insert_point");
    }

    public DatabaseReference setExtraMagicSpinRefrance() {
        return database.getReference("profile").child(tinyDb.getString("uid")).child("magic_spin").child("extra");
    }

    /**
     * These helpers add a child to a given reference. For example,
     * setRemaining(setDiceDateRefrance()) addresses profile/<uid>/dice/daily_remaining.
     */
    public DatabaseReference setRemaining(DatabaseReference reference) {
        return reference.child("daily_remaining");
    }

    public DatabaseReference setExtraSpin(DatabaseReference reference) {
        return reference.child("extra");
    }


    public DatabaseReference setLastdate(DatabaseReference reference) {
        return reference.child("last_date");
    }

    public DatabaseReference setpoint() {
        return database.getReference("profile").child(tinyDb.getString("uid")).child("points");
    }

    public DatabaseReference setPackageDetails() {
        return database.getReference("profile").child(tinyDb.getString("uid")).child("packagename").child(Util.getFirebasePackagename(context)).child("detail");
    }

    public DatabaseReference setDailyCheckIn() {
        return database.getReference("profile").child(tinyDb.getString("uid")).child("packagename").child(Util.getFirebasePackagename(context)).child("daily_ckeck_in");
    }

    public void setDailyCurrentDate(String currentDate) {
        database.getReference("profile").child(tinyDb.getString("uid"))
                .child("packagename").child(Util.getFirebasePackagename(context))
                .child("daily_ckeck_in").child("current_date").setValue(currentDate);
    }

    /**
     * Sets the day_N flag to 1 and adds that day's reward to the running daily_check_in total.
     * Only days 1 to 5 have a node and a reward, which is day times 10, so day 3 gives 30.
     */
    public void setDailyCheckInDay(int day) {
        DatabaseReference reference;
        int coins = 0;
        if (day == 1) {
            coins = 10;
            reference = database.getReference("profile").child(tinyDb.getString("uid"))
                    .child("packagename").child(Util.getFirebasePackagename(context))
                    .child("daily_ckeck_in").child("day_1");
        } else if (day == 2) {
            coins = 20;
            reference = database.getReference("profile").child(tinyDb.getString("uid"))
                    .child("packagename").child(Util.getFirebasePackagename(context))
                    .child("daily_ckeck_in").child("day_2");
        } else if (day == 3) {
            coins = 30;
            reference = database.getReference("profile").child(tinyDb.getString("uid"))
                    .child("packagename").child(Util.getFirebasePackagename(context))
                    .child("daily_ckeck_in").child("day_3");
        } else if (day == 4) {
            coins = 40;
            reference = database.getReference("profile").child(tinyDb.getString("uid"))
                    .child("packagename").child(Util.getFirebasePackagename(context))
                    .child("daily_ckeck_in").child("day_4");
        } else if (day == 5) {
            coins = 50;
            reference = database.getReference("profile").child(tinyDb.getString("uid"))
                    .child("packagename").child(Util.getFirebasePackagename(context))
                    .child("daily_ckeck_in").child("day_5");
        } else {
            reference = null;
        }
        reference.setValue(1);
        final int finalCoins = coins;
        // Reads the total once and then writes it back. If the total is 60, day 4 stores 100, and
        // if nothing is stored yet the total starts at the reward.
        setExtraCoinInsertRefrance().child("daily_check_in").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getValue(Long.class) == null) {
                    setExtraCoinInsertRefrance().child("daily_check_in").setValue(finalCoins);
                } else {
                    // Whole numbers from the database come back as Long, so the raw value is cast
                    // to long.
                    long value = (long) dataSnapshot.getValue() + finalCoins;
                    setExtraCoinInsertRefrance().child("daily_check_in").setValue(value);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * updateChildren writes only date and point under review_point, so a repeat call replaces
     * those two fields and leaves any other children unchanged.
     */
    public void setReview() {
        DatabaseReference reference = database.getReference("profile").child(tinyDb.getString("uid")).child("packagename").child(Util.getFirebasePackagename(context)).child("insert_point").child("review_point");
        Map<String, Object> review = new HashMap<>();
        review.put("date", new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date()));
        review.put("point", 50);
        reference.updateChildren(review);
    }

    public void loadAdsData() {
        Log.e("fire", "getAppLists: 23");
        // Database keys cannot contain '.', so the package name is looked up with underscores in
        // place of dots.
        database.getReference("appMarketing").child("applist").child(context.getPackageName().replace(".", "_")).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    // When the entry or its json field is missing, or the read is cancelled, the
                    // list key "2" and category "-1" are used.
                    if (dataSnapshot.getValue(AdsResponce.class) == null || dataSnapshot.getValue(AdsResponce.class).getJson() == null) {
                        callJson("2", "-1");
                        Log.e("fire", "getAppLists: 2");
                    } else {
                        Log.e("fire", "getAppLists: 3");
                        callJson(dataSnapshot.getValue(AdsResponce.class).getJson(), dataSnapshot.getValue(AdsResponce.class).getCat());
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    callJson("2", "-1");
                    Log.e("fire", "getAppLists:4");
                }
            });

    }

    /**
     * Stores the category in TinyDB as app_category and in appCategory before the read starts, so
     * the onDataChange calls for the fetched apps can compare against it. Each child of
     * adsjson/<json> is read as a package key string.
     */
    private void callJson(String json, String category) {
        tinyDb.putString("app_category", category);
        appCategory = category;
        database.getReference("appMarketing").child("adsjson").child(json).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                Log.e("fire", "getAppLists: 6" + dataSnapshot.getChildren().toString());
                ArrayList<String> packages = new ArrayList<>();
                for (DataSnapshot packageSnapshot : dataSnapshot.getChildren()) {
                    packages.add(packageSnapshot.getValue(String.class));
                    Log.e("aaaaaaaaaaaaaaaaaa", "" + packageSnapshot.getValue(String.class));
                }
                getAppsfromPackages(packages);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Log.e("fire", "getAppLists: 5");
            }
        });
    }

    /**
     * Nothing is cleared or fetched when the network check reports false, so the old table stays.
     * When online, the table is emptied before any request, so it ends up holding only the apps
     * fetched this time. Each entry arrives in this class's onDataChange.
     */
    private void getAppsfromPackages(final ArrayList<String> packages) {
        Log.e("fire", "getAppLists: 9");
        new Isonline(new NetworkAvailable() {
            @Override
            public void isAvailable(boolean status) {
                if (status) {
                    Delete.table(AdsResponce.class);
                    Iterator<String> iterator = packages.iterator();
                    while (iterator.hasNext())
                        database.getReference("appMarketing").child("applist").child(iterator.next()).addListenerForSingleValueEvent(FireBaseUtils.this);

                }
            }
        }).execute();
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // Skips entries that have no data or no key, so a listed package with no applist entry is
        // ignored.
        if (dataSnapshot == null || dataSnapshot.getValue() == null || dataSnapshot.getKey() == null)
            return;
        AdsResponce adsResponce = dataSnapshot.getValue(AdsResponce.class);
        // Turns the key back into a package name. com_example_app becomes com.example.app.
        adsResponce.setPackagename(dataSnapshot.getKey().replace("_", "."));
        // Apps of the app's own category are stored only when marked as required
        if (adsResponce.getCat().equals(appCategory)) {
            // Required is compared as the string "1", and apps from other categories are saved
            // with no such check.
            if (adsResponce.getRequired().equals("1"))
                adsResponce.save();
        } else
            adsResponce.save();
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        // A failed entry is only logged and is not stored.
        Log.e("NikssAds", "onCancelled: Firebaseutils");
    }

    /**
     * The ads_constant/redeem node that ReedeemFragment listens to for Points.
     */
    public DatabaseReference getadsConstant() {
        return database.getReference("ads_constant").child("redeem");
    }


    /**
     * push() creates a new unique key under reedeem_point, so each call returns a separate
     * location and earlier records are not overwritten.
     */
    public DatabaseReference addReedeemData() {
        DatabaseReference ref = database.getReference("profile").child(tinyDb.getString("uid")).child("packagename").child(Util.getFirebasePackagename(context)).child("reedeem_point");
        return ref.child(ref.push().getKey());
    }

}
