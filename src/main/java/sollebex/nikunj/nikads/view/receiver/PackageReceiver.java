/*
 * Credits a reward when an app is newly installed. It looks up a stored ExtraCoins row whose
 * packagename matches the installed package and writes the reward to the Firebase Realtime
 * Database. onReceive creates the FireBaseUtils helper only when a row matches, then UpdateData
 * routes on the row's type. Types 0, 3 and 4 log an entry under one child of the extra-coin
 * reference and add the reward to the point value. Types 1 and 2 add it to a dice or magic-spin
 * counter and then delete every local row of that type. Each credit reads the current value once
 * and writes the sum back from inside the read callback.
 */
package sollebex.nikunj.nikads.view.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import sollebex.nikunj.nikads.view.model.ExtraCoins;
import sollebex.nikunj.nikads.view.model.ExtraCoins_Table;
import sollebex.nikunj.nikads.view.util.FireBaseUtils;

public class PackageReceiver extends BroadcastReceiver {
    /**
     * Set in onReceive just before UpdateData runs; every update method below reads it.
     */
    FireBaseUtils firebaseUtils;
    @Override
    public void onReceive(Context context, Intent intent) {

        // Other actions delivered to this receiver are ignored.
        if(Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()))
        {
            // The intent data is a package URI such as "package:com.example.app". Stripping the
            // scheme leaves "com.example.app", the form compared against ExtraCoins.packagename.
            String pkgName=intent.getDataString().replace("package:","");
            Log.e("pkgname",": "+pkgName);
            // querySingle returns one matching row or null, so installs of apps with no stored
            // reward stop here.
            ExtraCoins extraCoins= SQLite.select().
                    from(ExtraCoins.class)
                    .where(ExtraCoins_Table.packagename.eq(pkgName))
                    .querySingle();
            if(extraCoins!=null)
            {
                firebaseUtils=new FireBaseUtils(context);
                UpdateData(extraCoins);
            }
        }
    }

    private void UpdateData(final ExtraCoins extraCoins) {
        // A type outside 0 to 4 matches no case, so nothing is credited.
        switch (extraCoins.getType())
        {
            case 0:
                updateCoin(extraCoins);
                break;
            case 1:
                updateRollDice(extraCoins);
                break;
            case 2:
                updateMagicSpin(extraCoins);
                break;
            case 3:
                updateInterstial(extraCoins);
                break;
            case 4:
                updateNative(extraCoins);
                break;
        }
    }

    private void updateNative(final ExtraCoins extraCoins) {

        // Writes a log entry for the reward and adds it to the point total, filing the entry under
        // "native".
        DatabaseReference reference=firebaseUtils.setExtraCoinInsertRefrance();
        // push() only generates a fresh unique key here; the entry itself is written below under
        // the "native" child with that key.
        String id=reference.push().getKey();
        Map map=new HashMap();
        // The reward is logged as a string (a reward of 25 becomes "25"), while the point total
        // below is updated as a number.
        map.put("coin",extraCoins.getExtra_coin()+"");
        // Records day/month/year hours:minutes in the device's default time zone and locale.
        map.put("date",new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date()));
        map.put("package_name",extraCoins.getPackagename());
        reference.child("native").child(id).setValue(map);

        // The point value is read once, and the new total is written from inside the callback, so
        // the write only happens after the read returns.
        firebaseUtils.setpoint().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                Long dataValue=dataSnapshot.getValue(Long.class);
                // A missing point value counts as zero, so the reward itself becomes the new
                // total.
                if(dataValue==null )
                    firebaseUtils.setpoint().setValue(extraCoins.getExtra_coin());
                else
                {
                    // For example, a stored 120 plus a reward of 30 writes 150.
                    long value= (long) dataSnapshot.getValue();
                    firebaseUtils.setpoint().setValue(value+extraCoins.getExtra_coin());
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * Same flow as updateNative, but the log entry goes under the "interstial" child.
     */
    private void updateInterstial(final ExtraCoins extraCoins) {

        DatabaseReference reference=firebaseUtils.setExtraCoinInsertRefrance();
        String id=reference.push().getKey();
        Map map=new HashMap();
        map.put("coin",extraCoins.getExtra_coin()+"");
        map.put("date",new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date()));
        map.put("package_name",extraCoins.getPackagename());
        reference.child("interstial").child(id).setValue(map);

        firebaseUtils.setpoint().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                Long dataValue=dataSnapshot.getValue(Long.class);
                if(dataValue==null)
                    firebaseUtils.setpoint().setValue(extraCoins.getExtra_coin());
                else
                {
                    long value= (long) dataSnapshot.getValue();
                    firebaseUtils.setpoint().setValue(value+extraCoins.getExtra_coin());
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * The type 0 path: same log-and-credit flow as updateNative, with the entry filed under
     * "app_install".
     */
    private void updateCoin(final ExtraCoins extraCoins) {
        DatabaseReference reference=firebaseUtils.setExtraCoinInsertRefrance();
        String id=reference.push().getKey();
        Map map=new HashMap();
        map.put("coin",extraCoins.getExtra_coin()+"");
        map.put("date",new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date()));
        map.put("package_name",extraCoins.getPackagename());
        reference.child("app_install").child(id).setValue(map);

        firebaseUtils.setpoint().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                Long dataValue=dataSnapshot.getValue(Long.class);
                if(dataValue==null )
                    firebaseUtils.setpoint().setValue(extraCoins.getExtra_coin());
                else
                {
                    long value= (long) dataSnapshot.getValue();
                    firebaseUtils.setpoint().setValue(value+extraCoins.getExtra_coin());
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });



    }

    /**
     * No log entry is written; the reward goes to the dice counter instead. A missing counter
     * counts as 0, so null plus a reward of 5 writes 5.
     */
    private void updateRollDice(final ExtraCoins extraCoins) {
        firebaseUtils.setExtraDiceRefrance().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                Long value=dataSnapshot.getValue(Long.class);
                firebaseUtils.setExtraDiceRefrance().setValue((value==null ? 0 : value)+extraCoins.getExtra_coin());

                // Runs only after the counter read returns. It removes all type 1 rows, not only
                // the matched one, and async() queues the delete off the calling thread.
                SQLite.delete()
                        .from(ExtraCoins.class)
                        .where(ExtraCoins_Table.type.eq(1))
                        .async().execute();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * Same as updateRollDice, but it targets the magic-spin counter and afterwards deletes all
     * type 2 rows.
     */
    private void updateMagicSpin(final ExtraCoins extraCoins) {
        firebaseUtils.setExtraMagicSpinRefrance().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                Long value=dataSnapshot.getValue(Long.class);
                firebaseUtils.setExtraMagicSpinRefrance().setValue((value==null ? 0 : value)+extraCoins.getExtra_coin());
                SQLite.delete()
                        .from(ExtraCoins.class)
                        .where(ExtraCoins_Table.type.eq(2))
                        .async().execute();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }
}
