/*
 * Runs a touch-driven 3D dice that awards coins and counts down a daily roll allowance kept in
 * Firebase Realtime Database. Touches reach the renderer only while no roll is locked and the
 * on-screen count is at least one. When the dice reports an orientation on whole quarter turns,
 * faceMap turns it into a face value. If that value holds for 600 ms, it is added to the stored
 * dice coin total and to the activity, and one roll is taken from the daily count or, once that is
 * zero, from the extra count. A value listener on the dice record keeps diceModel current,
 * refreshes the count and clears rollLocked after each write, while a server date fetched at
 * startup is compared with the stored date so a new day resets the daily count to 10.
 */
package sollebex.nikunj.nikads.view.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.HttpsCallableResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import sollebex.nikunj.nikads.R;
import sollebex.nikunj.nikads.view.dice.DiceGLSurfaceView;
import sollebex.nikunj.nikads.view.dice.Dicechanger;
import sollebex.nikunj.nikads.view.handling.Base_nikss_native;
import sollebex.nikunj.nikads.view.i.AppInstallCallback;
import sollebex.nikunj.nikads.view.i.NetworkAvailable;
import sollebex.nikunj.nikads.view.model.AdsResponce;
import sollebex.nikunj.nikads.view.model.DiceModel;
import sollebex.nikunj.nikads.view.model.ExtraCoins;
import sollebex.nikunj.nikads.view.ui.MainDrawerActivity;
import sollebex.nikunj.nikads.view.util.FireBaseUtils;
import sollebex.nikunj.nikads.view.util.Isonline;

public class DiceFragment extends BaseFragment implements View.OnTouchListener, ValueEventListener, AppInstallCallback {
    /**
     * Created anew on each no-rolls-left touch; onInstallClick dismisses whichever instance was
     * shown last.
     */
    Dialog installDialog;
    DiceGLSurfaceView diceView;
    TextView diceNumberView, remainingView;
    AlertDialog progressDialog;
    AlertDialog tryAgainDialog;
    /**
     * Empty means neither the server date nor the stored date has arrived yet; the first of the
     * two to arrive fills it and the second is compared against it.
     */
    String lastDate = "";
    FireBaseUtils firebaseUtils;
    // Face value shown for each pair of quarter turns around the two axes
    int faceMap[][] = {{1, 2, 6, 5},{3, 3, 3, 3},{6, 5, 1, 2},{4, 4, 4, 4}};
    /**
     * Set when a settled orientation is reported and cleared by onDataChange or onCancelled, so
     * touches are ignored from a roll until the database answers.
     */
    boolean rollLocked = false;
    /**
     * Null until the first onDataChange; updateData reads it to decide which counter to decrement.
     */
    DiceModel diceModel;

    /**
     * Latest settled angles; the delayed award compares them with its own angles so only an
     * orientation still current after 600 ms pays out.
     */
    float pendingAngleX;
    float pendingAngleY;
    /**
     * Keeps repeated reports of the same orientation from starting another award.
     */
    float lastAngleX = 0, lastAngleY = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dice;
    }

    @Override
    protected void setupViews(View view) {

        getdate();

        firebaseUtils = new FireBaseUtils(activity);
        firebaseUtils.setDiceDateRefrance().addValueEventListener(this);

        diceNumberView = (TextView) view.findViewById(R.id.tv_dicenumber);
        remainingView = view.findViewById(R.id.tv_diceroll_remaining);
        diceView = (DiceGLSurfaceView) view.findViewById(R.id.surfaceviewclass);
        diceView.setDiceListner(new Dicechanger() {
            @Override
            public void onDiceChange(final float angleX, final float angleY) {
                // Only a changed orientation is considered, and of those only one where both
                // angles are whole multiples of 90, that is, the dice has come to rest on a face.
                if ((lastAngleX != angleX || lastAngleY != angleY)) {
                    if (angleX % 90 == 0 && angleY % 90 == 0) {
                        lastAngleX = angleX;
                        lastAngleY = angleY;

                        // Example: angleX 450 and angleY -180 give x = 5 % 4 = 1 and y = -2 % 4 =
                        // -2. Java keeps the sign of a negative remainder, so y stays -2 and
                        // Math.abs turns it into index 2, giving faceMap[1][2] = 3.
                        int x = (int) ((angleX / 90) % 4);
                        int y = (int) ((angleY / 90) % 4);

                        pendingAngleX = angleX;
                        pendingAngleY = angleY;

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Locked while the dice moves; the roll's database update unlocks it
                                rollLocked = true;
                                // The Handler is created on the UI thread, so the award also runs
                                // there. If the dice settles elsewhere within the delay,
                                // pendingAngleX or pendingAngleY no longer match and this earlier
                                // roll pays nothing.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (pendingAngleX == angleX && pendingAngleY == angleY) {
                                            updateData(faceMap[Math.abs(x)][Math.abs(y)]);
                                            ((MainDrawerActivity) activity).addCoin(faceMap[Math.abs(x)][Math.abs(y)]);
                                        }
                                    }
                                }, 600);

                                Log.e("Dice", x + " : " + y);
                                // The face is shown at once, before the delayed award decides
                                // whether it counts.
                                diceNumberView.setText(faceMap[Math.abs(x)][Math.abs(y)] + "");
                            }
                        });
                    }

                }
            }
        });
        diceView.setOnTouchListener(this);

    }

    @Override
    protected void onAfterViews() {

    }

    /**
     * Adds the coins to the stored dice total and spends one roll. Both writes land under database
     * listeners, and the write to the dice record makes onDataChange refresh the count and unlock
     * rolling.
     */
    private void updateData(final int coins) {
        firebaseUtils.setExtraCoinInsertRefrance().child("dice").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // A missing node is treated as zero, so the first roll stores the face value
                // itself, for example 4; a stored 10 plus a roll of 4 writes 14.
                if (snapshot.getValue(Long.class) == null) {
                    firebaseUtils.setExtraCoinInsertRefrance().child("dice").setValue(coins);
                } else {
                    firebaseUtils.setExtraCoinInsertRefrance().child("dice").setValue(coins + snapshot.getValue(Long.class));
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        if (progressDialog != null) {
            progressDialog.show();
        }
        // The daily allowance is spent before extra rolls. With daily 0 and extra 2, the extra
        // count drops to 1, and with both at zero nothing is decremented.
        if (diceModel.getDaily_remaining() > 0) {
            firebaseUtils.setRemaining(firebaseUtils.setDiceDateRefrance()).setValue((int) (diceModel.getDaily_remaining() - 1));
        } else if (diceModel.getExtra() > 0) {
            firebaseUtils.setExtraSpin(firebaseUtils.setDiceDateRefrance()).setValue((int) (diceModel.getExtra() - 1));
        }
    }

    /**
     * Isonline reports connectivity through the callback. Online shows the loading dialog and asks
     * for the server date, offline opens the retry dialog.
     */
    private void getdate() {
        new Isonline(new NetworkAvailable() {
            @Override
            public void isAvailable(boolean isonline) {
                if (isonline) {
                    setProgressDialog(activity);
                    getCurrentDate();
                } else {
                    tryagainDate();
                }
            }
        }).execute();

    }

    private void tryagainDate() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Internet Connectivity Not Found");
        // Touches outside are blocked below, but cancelling the dialog another way, such as with
        // the back key, still retries the connectivity check.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                getdate();
            }
        });
        builder.setMessage("Turn on mobile data or WIFI");
        builder.setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getdate();
            }
        });
        builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Leaves the dice screen instead of retrying.
                tryAgainDialog.dismiss();
                ((MainDrawerActivity) activity).onBackPressed();
            }
        });

        tryAgainDialog = builder.create();
        tryAgainDialog.setCanceledOnTouchOutside(false);
        tryAgainDialog.show();
    }

    private void getCurrentDate() {
        Map<String, String> data = new HashMap<>();
        data.put("format", "MM/DD/YYYY");

        FirebaseFunctions.getInstance()
                .getHttpsCallable("date")
                .call(data)
                .addOnSuccessListener(new OnSuccessListener<HttpsCallableResult>() {
                    @Override
                    public void onSuccess(HttpsCallableResult httpsCallableResult) {

                        // The stored date has not come in yet, so the server date is kept and
                        // onDataChange does the comparison.
                        if (lastDate.trim().length() == 0) {
                            // The stored date has not arrived yet: onDataChange compares the two
                            lastDate = ((HashMap<String, Object>) httpsCallableResult.getData()).get("date").toString();
                            Log.e("nik date", ((HashMap<String, Object>) httpsCallableResult.getData()).get("date") + ":");
                        } else {
                            // The stored date arrived first. A match only clears the loading
                            // dialog, while a different server date replaces lastDate and setdate
                            // starts a new day with it.
                            if (lastDate.trim().equals(((HashMap<String, Object>) httpsCallableResult.getData()).get("date").toString().trim())) {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            } else {
                                lastDate = ((HashMap<String, Object>) httpsCallableResult.getData()).get("date").toString();
                                setdate();
                            }
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {

                        // Any failure of the callable function is handled like being offline: the
                        // retry dialog offers another attempt.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        tryagainDate();
                    }
                });

    }

    /**
     * Builds a horizontal spinner-and-text layout in code and shows it in a cancelable AlertDialog
     * sized to wrap its content.
     */
    public void setProgressDialog(Context context) {

        LinearLayout llPadding = new LinearLayout(context);
        llPadding.setOrientation(LinearLayout.HORIZONTAL);
        llPadding.setPadding(30, 30, 30, 30);
        llPadding.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llParam.gravity = Gravity.CENTER;
        llPadding.setLayoutParams(llParam);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setPadding(0, 0, 30, 0);
        progressBar.setLayoutParams(llParam);

        llParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llParam.gravity = Gravity.CENTER;
        TextView tvText = new TextView(context);
        tvText.setText("Loading ...");
        tvText.setTextColor(Color.BLACK);
        tvText.setTextSize(20);
        tvText.setLayoutParams(llParam);

        llPadding.addView(progressBar);
        llPadding.addView(tvText);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setView(llPadding);
        // Any exception while creating or showing the dialog is swallowed, which can leave
        // progressDialog null or not showing; every caller checks for null before using it.
        try {
            progressDialog = builder.create();
            progressDialog.show();
            if (progressDialog.getWindow() != null) {
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(progressDialog.getWindow().getAttributes());
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                progressDialog.getWindow().setAttributes(layoutParams);
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Writes the server date as the stored date and resets the daily count to 10. The extra count
     * is left as it is, and the write triggers onDataChange, which then finds the dates equal and
     * dismisses the loading dialog.
     */
    private void setdate() {

        DatabaseReference reference = firebaseUtils.setDiceDateRefrance();
        firebaseUtils.setLastdate(reference).setValue(lastDate);
        firebaseUtils.setRemaining(reference).setValue(10);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Returning false on the down event makes the view drop the rest of the gesture, so a
            // locked dice or an empty count ignores the whole swipe. Only the down event opens the
            // install dialog, so a single swipe opens it once.
            case MotionEvent.ACTION_DOWN:
                if (!rollLocked) {
                    // The count is read back from the text onDataChange wrote, the sum of the
                    // daily and extra rolls.
                    if (Integer.parseInt(remainingView.getText().toString().trim()) >= 1) {
                        diceView.getmRenderer().setIsMotionDone(false);
                    } else {
                        InstallAppDialog(activity);
                        return false;
                    }
                } else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!rollLocked) {
                    if (Integer.parseInt(remainingView.getText().toString().trim()) >= 1) {
                        diceView.getmRenderer().setIsMotionDone(false);
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger always tells the renderer the motion is done, even when the
                // gesture was refused.
                diceView.getmRenderer().setIsMotionDone(true);
                break;
        }

        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the listener stops database callbacks from touching views after they are gone.
        firebaseUtils.setDiceDateRefrance().removeEventListener(this);
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        // Any data change clears the lock, including the change caused by the roll's own counter
        // write.
        diceModel = snapshot.getValue(DiceModel.class);
        rollLocked = false;
        if (diceModel == null) {
            // A missing record is seeded with 10, 0 and the device date formatted MM/dd/yyyy. That
            // write fires onDataChange again with a real model.
            firebaseUtils.setDiceDateRefrance().setValue(new DiceModel(10, 0, new SimpleDateFormat("MM/dd/yyyy").format(new Date())));
        } else {
            Log.e("firebase_dice", diceModel.toString() + rollLocked + ":");
            // Shows daily plus extra rolls; daily 3 and extra 2 show 5.
            remainingView.setText((diceModel.getDaily_remaining() + diceModel.getExtra()) + "");
            if (lastDate.trim().length() == 0) {
                lastDate = diceModel.getLast_date();
                rollLocked = false;
            } else {
                // Equal dates mean the day is current and loading can end; a different stored date
                // is overwritten with lastDate and the daily count reset to 10 by setdate.
                if (lastDate.trim().equals(diceModel.getLast_date().trim())) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    rollLocked = false;
                } else {
                    setdate();
                    rollLocked = false;
                }
            }
        }

    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
        // A cancelled listener still unlocks rolling so the screen does not stay blocked.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Log.e("firebase_dice", "failure" + error.getMessage());
        rollLocked = false;
    }


    /**
     * Shows a dimmed, title-less dialog whose frame is filled by Base_nikss_native with this
     * fragment as the install callback; the no-thanks text only dismisses it.
     */
    public void InstallAppDialog(Context context) {
        installDialog = new Dialog(context);
        installDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        installDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        installDialog.getWindow().setDimAmount(0.7F);
        installDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        installDialog.setContentView(R.layout.dilog_app_install);

        RelativeLayout nativeFrame = installDialog.findViewById(R.id.frame_native_164);
        Base_nikss_native.NativeAd_164(nativeFrame, this);
        TextView close = installDialog.findViewById(R.id.nothanks);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                installDialog.dismiss();
            }
        });
        installDialog.show();
    }

    @Override
    public void onInstallClick(AdsResponce adsResponce) {
        // Saves an ExtraCoins record built from the chosen ad's name and package name along with
        // the values 10 and 1.
        installDialog.dismiss();
        new ExtraCoins(adsResponce.getName(), adsResponce.getPackagename(), 10, 1).save();
    }
}
