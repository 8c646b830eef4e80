/*
 * Saves a signed-in Firebase user's profile and, once per install, the device details. addUser
 * starts two independent single-value reads. The first reads profile/<uid>/detail and either
 * refreshes the existing record or creates a new one. The second reads the location returned by
 * FireBaseUtils.setPackageDetails() and writes brand, model, API level and install time only if
 * nothing is stored there yet. Only the first read reports to the ApiListner.
 */
package sollebex.nikunj.nikads.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import sollebex.nikunj.nikads.view.i.ApiListner;
import sollebex.nikunj.nikads.view.model.UserDetail;
import sollebex.nikunj.nikads.view.util.FireBaseUtils;

public class AdsManager {
    /**
     * The user must not be null, because its uid is read before anything else. The two reads may
     * finish in either order.
     */
    public static void addUser(Context context, FirebaseUser user, ApiListner listener) {
        FireBaseUtils fireBaseUtils = new FireBaseUtils(context);
        final DatabaseReference detailReference = FirebaseDatabase.getInstance().getReference("profile").child(user.getUid()).child("detail");

        detailReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    // An existing record keeps its other fields, and only its email and name are
                    // replaced from the account.
                    UserDetail pre = dataSnapshot.getValue(UserDetail.class);
                    pre.setEmail(user.getEmail());
                    pre.setName(user.getDisplayName());
                    detailReference.setValue(pre);
                } else {
                    // Appending "" turns the phone number into text, so a missing number is stored
                    // as the word null.
                    detailReference.setValue(new UserDetail(user.getEmail(),user.getDisplayName(),user.getPhoneNumber() + "","" ));
                }
                // This runs as soon as the write is issued and does not wait for it to finish.
                listener.onSuccess();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                listener.onFailure();
                // The toast uses NikssAds.mcontext, not the context passed to addUser.
                Toast.makeText(NikssAds.mcontext, "" +databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        //store os
        fireBaseUtils.setPackageDetails().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Writing only when the node is absent keeps install_date at the first call. Later
                // calls change nothing.
                if (!dataSnapshot.exists()) {
                    // Formats the time as day/month/year, then hours:minutes in 24-hour form.
                    String creation = new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date());

                    Map<String, Object> osDetails = new HashMap<>();
                    osDetails.put("brand", Build.BRAND);
                    osDetails.put("model", Build.MODEL + " (" + Build.PRODUCT + ")");
                    osDetails.put("api_level", Build.VERSION.SDK_INT);
                    osDetails.put("install_date", creation);
                    fireBaseUtils.setPackageDetails().setValue(osDetails);
                }
            }

            // Failures of this read are ignored, so the device details simply stay unwritten.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
    }
}
