/*
 * Runs a daily-limited spin wheel backed by Firebase. A live listener on the spin record keeps
 * diceModel and the shown spin count up to date, while getdate checks connectivity and asks a
 * callable cloud function for the server date. When that date differs from the stored last date,
 * setdate writes the new date and resets the daily count to 10. A press on the spin card opens an
 * install-offer dialog when the count is below 1, and otherwise spins to a random segment. When
 * the wheel lands, LuckyRoundItemSelected credits coins, adds the index to a magic_spin total and
 * uses up one daily spin, or one extra spin once daily spins are gone.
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
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import sollebex.nikunj.nikads.R;
import sollebex.nikunj.nikads.view.handling.Base_nikss_native;
import sollebex.nikunj.nikads.view.i.AppInstallCallback;
import sollebex.nikunj.nikads.view.i.NetworkAvailable;
import sollebex.nikunj.nikads.view.model.AdsResponce;
import sollebex.nikunj.nikads.view.model.DiceModel;
import sollebex.nikunj.nikads.view.model.ExtraCoins;
import sollebex.nikunj.nikads.view.spinwheel.LuckyWheelView;
import sollebex.nikunj.nikads.view.spinwheel.model.LuckyItem;
import sollebex.nikunj.nikads.view.ui.MainDrawerActivity;
import sollebex.nikunj.nikads.view.util.FireBaseUtils;
import sollebex.nikunj.nikads.view.util.Isonline;

public class LuckyWheelFragment extends BaseFragment implements View.OnClickListener
        , View.OnTouchListener, ValueEventListener
        , AppInstallCallback, LuckyWheelView.LuckyRoundItemSelectedListener{
    LuckyWheelView luckyWheel;
    /**
     * Nine labels, paired position by position with colors when setupWheel builds items.
     */
    String[] labels = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9"};
    /**
     * Three shades repeated three times; setupWheel reads colors[i] for every label index, so this
     * array must be at least as long as labels.
     */
    Integer[] colors = new Integer[]{0xFFFFF3E0, 0xFFFFE0B2, 0xFFFFCC80, 0xFFFFF3E0, 0xFFFFE0B2, 0xFFFFCC80, 0xFFFFF3E0, 0xFFFFE0B2, 0xFFFFCC80};
    TextView tvNumber;
    /**
     * Server date from getCurrentDate; it stays empty until the first successful call, and both
     * getCurrentDate and onDataChange treat empty as not yet known.
     */
    String currentDate="";
    List<LuckyItem> items = new ArrayList<>();
    Random random = new Random();
    CardView spinButton;
    AlertDialog progressDialog;
    Dialog installDialog;
    FireBaseUtils fireBaseUtils;
    AlertDialog retryDialog;
    /**
     * Latest spin record from the live listener; it is null until the first onDataChange, and
     * updateData reads it, so a spin must not finish before the first snapshot arrives.
     */
    DiceModel diceModel;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_luckywheel;
    }

    @Override
    protected void onAfterViews() {

    }

    @Override
    protected void setupViews(View view) {
        setupWheel(view);
    }

    private void setupWheel(View view) {
        fireBaseUtils=new FireBaseUtils(activity);
        // Registers this fragment as a live listener on the spin record; onDestroyView removes the
        // same listener, so the two calls belong together.
        fireBaseUtils.setSpinDateRefrance().addValueEventListener(this);
        spinButton=view.findViewById(R.id.spin);
        tvNumber=view.findViewById(R.id.tv_number);
        spinButton.setOnTouchListener(this);
        luckyWheel = view.findViewById(R.id.luckyWheel);
        for (int i = 0; i < labels.length; i++) {
            LuckyItem luckyItem = new LuckyItem();
            luckyItem.text = labels[i];
            luckyItem.color=colors[i];
            items.add(luckyItem);
        }
        luckyWheel.setData(items);
        // Passes a random value of 11 to 20 from getRandomRound.
        luckyWheel.setRound(getRandomRound());
        luckyWheel.setLuckyRoundItemSelectedListener(this);
        // Starts the connectivity check and server-date fetch only after the listener and wheel
        // are set up.
        getdate();
    }

    private int getRandomRound() {
        // nextInt(10) gives 0 to 9, so the result is 11 to 20.
        return random.nextInt(10) + 11;
    }

    private int getRandomIndex() {
        // nextInt(8) gives 0 to 7, plus 1, so targets run from 1 to 8 and index 0 is never chosen.
        return random.nextInt(labels.length - 1) + 1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.spin:
                luckyWheel.startLuckyWheelWithTargetIndex(getRandomIndex());
                break;
        }
    }

    @Override
    public void LuckyRoundItemSelected(int index) {
        // Re-enables the spin card that onTouch disabled when the spin began.
        spinButton.setEnabled(true);

        ((MainDrawerActivity) activity).addCoin(index);

        // The same index that was just credited as coins is added to magic_spin, and one spin is
        // used up.
        updateData(index);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The press shrinks the card to 90% over 50 ms; returning true is what lets the
                // matching ACTION_UP reach this listener.
                v.animate().scaleX(0.9F).setDuration(50).start();
                v.animate().scaleY(0.9F).setDuration(50).start();
                return true;
            case MotionEvent.ACTION_UP:
                v.animate().cancel();
                v.animate().scaleX(1.0F).setDuration(50).start();
                v.animate().scaleY(1.0F).setDuration(50).start();
                // Runs 50 ms later, so the scale-back animation plays before the dialog or spin
                // starts.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // tvNumber holds daily plus extra spins, set in onDataChange; below 1
                        // means no spins are left, so the install offer opens instead. parseInt
                        // needs the text to be digits.
                        if(Integer.parseInt(tvNumber.getText().toString().trim())<1){
                            Log.e("luckywheel","appInstall");
                            InstallAppDialog(activity);
                        }else {
                            // A disabled view no longer passes touches to this listener, which
                            // blocks a second spin until the wheel lands.
                            spinButton.setEnabled(false);
                            luckyWheel.startLuckyWheelWithTargetIndex(getRandomIndex());

                        }
                    }
                }, 50);
                return true;
        }

        return false;
    }

    /**
     * Builds a title-less dialog with a 70% dim and a transparent background, fills its native ad
     * frame through Base_nikss_native with this fragment as the AppInstallCallback, then shows it;
     * both no-thanks and onInstallClick dismiss it.
     */
    public void InstallAppDialog(Context context) {
        installDialog = new Dialog(context);
        installDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        installDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        installDialog.getWindow().setDimAmount(0.7f);
        installDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        installDialog.setContentView(R.layout.dilog_app_install);
        RelativeLayout nativeFrame=installDialog.findViewById(R.id.frame_native_164);
        Base_nikss_native.NativeAd_164(nativeFrame,this);
        TextView no=installDialog.findViewById(R.id.nothanks);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                installDialog.dismiss();
            }
        });
        installDialog.show();
    }

    private void updateData(int index) {
      // Reads magic_spin once, then writes index plus the stored value, or index alone when
      // nothing is stored. Example: stored 12 and index 5 writes 17.
      fireBaseUtils.setExtraCoinInsertRefrance().child("magic_spin").addListenerForSingleValueEvent(new ValueEventListener() {
          @Override
          public void onDataChange(@NonNull DataSnapshot snapshot) {
              Long coin=snapshot.getValue(Long.class);
              if (coin==null){
                  fireBaseUtils.setExtraCoinInsertRefrance().child("magic_spin").setValue(index);
              }else {
                  fireBaseUtils.setExtraCoinInsertRefrance().child("magic_spin").setValue(index+coin);
              }
          }

          @Override
          public void onCancelled(@NonNull DatabaseError error) {

          }
      });
        // Only the dialog depends on this null check; the decrement below runs either way, and
        // onDataChange closes the dialog when the updated record arrives with a matching date.
        if (progressDialog!=null)
            progressDialog.show();
            // Daily spins are used first, and extra spins only once daily_remaining is 0. Example:
            // daily 3 and extra 2 writes daily 2; both at 0 writes nothing.
            if (diceModel.getDaily_remaining()>0){
                fireBaseUtils.setRemaining(fireBaseUtils.setSpinDateRefrance()).setValue((int) (diceModel.getDaily_remaining()-1));
            }else if (diceModel.getExtra()>0){
                fireBaseUtils.setExtraSpin(fireBaseUtils.setSpinDateRefrance()).setValue((int) (diceModel.getExtra()-1));
            }
    }

    /**
     * Builds a spinner and a text label in code and shows them as a cancelable AlertDialog whose
     * window is then sized to wrap its content. Any exception from creating or showing the dialog
     * is caught and ignored.
     */
    public void setProgressDialog(Context context) {
        int llPadding = 30;
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setPadding(llPadding, llPadding, llPadding, llPadding);
        ll.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        llParam.gravity = Gravity.CENTER;
        ll.setLayoutParams(llParam);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setPadding(0, 0, llPadding, 0);
        progressBar.setLayoutParams(llParam);

        // A fresh params object for the text, because the first one is already attached to ll and
        // progressBar.
        llParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        llParam.gravity = Gravity.CENTER;
        TextView tvText = new TextView(context);
        tvText.setText("Loading ...");
        tvText.setTextColor(Color.BLACK);
        tvText.setTextSize(20);
        tvText.setLayoutParams(llParam);

        ll.addView(progressBar);
        ll.addView(tvText);

       AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setView(ll);

        try {
            progressDialog = builder.create();
            progressDialog.show();
            if (progressDialog.getWindow() != null) {
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(progressDialog.getWindow().getAttributes());
                layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                progressDialog.getWindow().setAttributes(layoutParams);
            }
        } catch (Exception e) {

        }
    }
    /**
     * Isonline reports connectivity through this callback: online shows the spinner and fetches
     * the server date, and offline opens the retry dialog, whose buttons come back here.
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
    private void getCurrentDate() {
        Map<String, Object> data = new HashMap<>();
        // Sent to the callable date function; the reply must be a map holding a date key.
        data.put("format", "MM/DD/YYYY");
        FirebaseFunctions.getInstance().getHttpsCallable("date").call(data).addOnSuccessListener(new OnSuccessListener<HttpsCallableResult>() {
            @Override
            public void onSuccess(HttpsCallableResult httpsCallableResult) {
                // First reply: store the date, and if the record is already loaded with a
                // different last date, reset it through setdate. A later reply equal to
                // currentDate only closes the spinner, and a different one replaces currentDate
                // and resets. If diceModel is still null, onDataChange does the comparison when
                // the record arrives.
                if (currentDate.trim().length()==0) {
                    progressDialog.dismiss();
                    currentDate=((HashMap<String, Object>) httpsCallableResult.getData()).get("date").toString();
                    Log.e("luckywheel date",((HashMap<String, Object>) httpsCallableResult.getData()).get("date")+":");
                    if (diceModel!=null && !currentDate.trim().equals(diceModel.getLast_date().trim()))
                        setdate();

                }else if (currentDate.trim().equals(((HashMap<String, Object>) httpsCallableResult.getData()).get("date").toString().trim())){
                    progressDialog.dismiss();
                }else{
                    currentDate=((HashMap<String, Object>) httpsCallableResult.getData()).get("date").toString();
                    setdate();
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // A failure closes the spinner and offers a retry that starts again at getdate.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                tryagainDate();
            }
        });
    }
    /**
     * Stores the server date as the last date and restores 10 daily spins, leaving extra spins
     * alone; the live listener then sees matching dates and closes the spinner.
     */
    private void setdate() {
        DatabaseReference reference=fireBaseUtils.setSpinDateRefrance();
        fireBaseUtils.setLastdate(reference).setValue(currentDate);
        fireBaseUtils.setRemaining(reference).setValue(10);
    }
    private void tryagainDate() {
        // Back dismisses the dialog and leaves the screen, and Try Again reruns getdate. Touches
        // outside are ignored, but the back key still cancels, which also reruns getdate.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle("Internet Connectivity Not Found");
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                getdate();
            }
        });
        alertDialog.setMessage("Turn on mobile data or WIFI");
        alertDialog.setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getdate();
            }
        });

        alertDialog.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                retryDialog.dismiss();
                ((MainDrawerActivity)activity).onBackPressed();
            }
        });

        retryDialog = alertDialog.create();
        retryDialog.setCanceledOnTouchOutside(false);
        retryDialog.show();

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        fireBaseUtils.setSpinDateRefrance().removeEventListener(this);
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        // A missing record is created with 10, 0 and the device date formatted MM/dd/yyyy; that
        // write fires this method again with a record present.
        diceModel=snapshot.getValue(DiceModel.class);
        if (diceModel==null){
            fireBaseUtils.setSpinDateRefrance().setValue(new DiceModel(10L,0L,new SimpleDateFormat("MM/dd/yyyy").format(new Date())));
        }else {
            // The shown count is daily plus extra, which onTouch parses to choose between spinning
            // and the install offer.
            tvNumber.setText(""+(diceModel.getDaily_remaining()+diceModel.getExtra()));
            // No server date yet, so there is nothing to compare; getCurrentDate does the
            // comparison once the date arrives.
            if (currentDate.trim().length()==0)
            {
                return;
            }else if (currentDate.trim().equals(diceModel.getLast_date().trim())) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }else if(currentDate.trim().equals(diceModel.getLast_date().trim())) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }else {
                // A stored last date that differs from the server date starts a new day through
                // setdate.
                setdate();
            }
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError e) {
        // A cancelled listener only closes the spinner.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onInstallClick(AdsResponce adsModel) {
        // Closes the offer and saves an ExtraCoins entry with the ad's name, its package name and
        // the values 10 and 2.
        installDialog.dismiss();
        new ExtraCoins(adsModel.getName(),adsModel.getPackagename(),10,2).save();
    }
}
