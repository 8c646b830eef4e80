/*
 * Runs a five-day check-in streak screen whose reward grows with each day. Opening the view checks
 * connectivity, asks the Firebase callable "date" for the server's date, then listens to the
 * check-in record from fireBaseUtils. Each snapshot goes through setupUI, which may rewrite the
 * record (a new current date or a full reset) and wait for the snapshot that follows before
 * drawing the five day tiles. The redeem card stays disabled until a snapshot has set startDate,
 * currentDate and checkIn, which ReedeemToday then reads to pay 10 to 50 coins through the host
 * MainDrawerActivity. A shared progressDialog spans the network steps, and each failure opens a
 * retry dialog that restarts the sequence.
 */
package sollebex.nikunj.nikads.view.ui.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.HttpsCallableResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import sollebex.nikunj.nikads.R;
import sollebex.nikunj.nikads.view.i.NetworkAvailable;
import sollebex.nikunj.nikads.view.model.DailyCheckIn;
import sollebex.nikunj.nikads.view.ui.MainDrawerActivity;
import sollebex.nikunj.nikads.view.util.FireBaseUtils;
import sollebex.nikunj.nikads.view.util.Isonline;

/**
 * Acts as its own touch listener for the redeem card and its own value listener for the check-in
 * record, so the same instance is passed to both addValueEventListener and removeEventListener.
 */
public class DailyCheckInFragment extends BaseFragment implements View.OnTouchListener, ValueEventListener {
    FireBaseUtils fireBaseUtils;
    private TextView tvDay1, tvDay2, tvDay3, tvDay4, tvDay5;
    private ImageView ivComplete1, ivComplete2, ivComplete3, ivComplete4, ivComplete5;
    private CardView cardReedeemDailyCheckin;
    /**
     * Each setProgressDialog or tryagainDate call replaces the dialog stored here, so later
     * dismiss calls act on the most recently built one.
     */
    AlertDialog retryDialog, progressDialog;
    DailyCheckIn checkIn;
    /**
     * Stays empty until the date callable succeeds; setupUI compares it as text with the stored
     * current date, and resetDailyCheckIn writes it.
     */
    String serverDate = "";
    /**
     * Parsed from the record in setupUI and read again by ReedeemToday to rebuild the five-day
     * window; onCancelled re-enables the card only when startDate is non-null.
     */
    Date startDate, currentDate;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daily_check_in;
    }

    @Override
    protected void setupViews(View rootView) {
        fireBaseUtils = new FireBaseUtils(activity);
        // initView runs before LoadDate so the card already exists when a database callback
        // enables it.
        initView(rootView);
        LoadDate();
    }

    private void LoadDate() {
        // The connectivity result arrives through the NetworkAvailable callback. Only when online
        // is the progress dialog shown and the server date requested; otherwise the retry dialog
        // opens at once.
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
        // The callable receives a single "format" entry and returns a map whose "date" value is
        // kept as text.
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("format", "MM/DD/YYYY");
        FirebaseFunctions.getInstance()
                .getHttpsCallable("date")
                .call(stringMap)
                .addOnSuccessListener(new OnSuccessListener<HttpsCallableResult>() {
                    @Override
                    public void onSuccess(HttpsCallableResult httpsCallableResult) {
                        // The result is cast to HashMap and its "date" entry is turned into a
                        // string. The snapshot listener is attached only after this, so setupUI
                        // always has a server date to compare against.
                        serverDate = ((HashMap) httpsCallableResult.getData()).get("date").toString();
                        loadDays();
                        Log.e("nik date", ((HashMap) httpsCallableResult.getData()).get("date") + ":");
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // The loading dialog is closed before the retry dialog opens; Try Again
                        // then calls LoadDate, which builds a fresh loading dialog.
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                        tryagainDate();
                    }
                });
    }

    private void loadDays() {
        // The listener stays attached, so later changes to the record, including the reset that
        // resetDailyCheckIn writes to this same reference, arrive as further onDataChange calls
        // until onDestroyView removes it.
        fireBaseUtils.setDailyCheckIn().addValueEventListener(this);
    }

    /**
     * Builds a cancelable loading dialog in code: a horizontal row holding an indeterminate
     * spinner and a "Loading ..." label, padded by 30 pixels on each side.
     */
    public void setProgressDialog(AppCompatActivity activity) {
        LinearLayout llPadding = new LinearLayout(activity);
        llPadding.setOrientation(LinearLayout.HORIZONTAL);
        llPadding.setPadding(30, 30, 30, 30);
        llPadding.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        llParam.gravity = Gravity.CENTER;
        llPadding.setLayoutParams(llParam);

        ProgressBar progressBar = new ProgressBar(activity);
        progressBar.setIndeterminate(true);
        progressBar.setPadding(0, 0, 30, 0);
        progressBar.setLayoutParams(llParam);

        // A fresh LayoutParams is made for the label, because the earlier instance is already
        // attached to the row and the spinner.
        llParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        llParam.gravity = Gravity.CENTER;
        TextView tvText = new TextView(activity);
        tvText.setText("Loading ...");
        tvText.setTextColor(Color.BLACK);
        tvText.setTextSize(20);
        tvText.setLayoutParams(llParam);
        llPadding.addView(progressBar);
        llPadding.addView(tvText);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(true);
        builder.setView(llPadding);
        try {
            progressDialog = builder.create();
            progressDialog.show();
            // Width and height are set to WRAP_CONTENT only after show(). The existing window
            // attributes are copied first so their other settings are kept, and the dialog then
            // fits its content.
            Window window = progressDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(progressDialog.getWindow().getAttributes());
                layoutParams.width = LayoutParams.WRAP_CONTENT;
                layoutParams.height = LayoutParams.WRAP_CONTENT;
                progressDialog.getWindow().setAttributes(layoutParams);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Called when the device is offline, when the date call fails, or when the database read is
     * cancelled. Try Again restarts the whole chain from the connectivity check, and Back leaves
     * the screen through the host activity.
     */
    private void tryagainDate() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Internet Connectivity Not Found");
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

            }
        });
        builder.setMessage("Turn on mobile data or WIFI");
        builder.setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LoadDate();
            }
        });
        builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                retryDialog.dismiss();
                ((MainDrawerActivity) activity).onBackPressed();
            }
        });
        retryDialog = builder.create();
        // Touches outside the dialog do not close it; the empty cancel listener means any other
        // cancel simply closes the dialog without retrying.
        retryDialog.setCanceledOnTouchOutside(false);
        retryDialog.show();
    }

    private void initView(View rootView) {
        tvDay1 = (TextView) rootView.findViewById(R.id.tv_day_1);
        ivComplete1 = (ImageView) rootView.findViewById(R.id.iv_complete_1);
        tvDay2 = (TextView) rootView.findViewById(R.id.tv_day_2);
        ivComplete2 = (ImageView) rootView.findViewById(R.id.iv_complete_2);
        tvDay3 = (TextView) rootView.findViewById(R.id.tv_day_3);
        ivComplete3 = (ImageView) rootView.findViewById(R.id.iv_complete_3);
        tvDay4 = (TextView) rootView.findViewById(R.id.tv_day_4);
        ivComplete4 = (ImageView) rootView.findViewById(R.id.iv_complete_4);
        tvDay5 = (TextView) rootView.findViewById(R.id.tv_day_5);
        ivComplete5 = (ImageView) rootView.findViewById(R.id.iv_complete_5);
        cardReedeemDailyCheckin = (CardView) rootView.findViewById(R.id.card_reedeemDaily_checkin);
        cardReedeemDailyCheckin.setOnTouchListener(this);
        // The card stays disabled until setupUI, or onCancelled with a known startDate, enables
        // it. A disabled view does not pass touches to its OnTouchListener, so ReedeemToday cannot
        // run before startDate, currentDate and checkIn are set.
        cardReedeemDailyCheckin.setEnabled(false);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Gives a press effect: the card shrinks to 90% over 50 ms on down, springs back on up,
        // and the claim runs 50 ms later so the restore animation finishes first. Returning true
        // on down is what lets the view receive the matching up event; other actions return false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.animate().scaleX(0.9f).setDuration(50).start();
                v.animate().scaleY(0.9f).setDuration(50).start();
                return true;
            case MotionEvent.ACTION_UP:
                v.animate().cancel();
                v.animate().scaleX(1f).setDuration(50).start();
                v.animate().scaleY(1f).setDuration(50).start();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ReedeemToday();
                    }
                }, 50);
                return true;
        }
        return false;
    }

    /**
     * Rebuilds the same five consecutive dates as setupUI from startDate, then pays 10 coins times
     * the day number for whichever date equals currentDate, unless that day's flag is already 1.
     * For example, when currentDate is two days after startDate, the third branch runs: if
     * getDay_3() is 0, it adds 30 coins and passes 3 to setDailyCheckInDay.
     */
    private void ReedeemToday() {
        // On the claim path this method does not close the dialog; setupUI closes it and
        // re-enables the card when the next snapshot arrives.
        setProgressDialog(activity);
        // Calendar.add with DATE rolls over month and year boundaries, so the window can span a
        // month end.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        Date day1Date = calendar.getTime();
        calendar.add(Calendar.DATE, 1);
        Date day2Date = calendar.getTime();
        calendar.add(Calendar.DATE, 1);
        Date day3Date = calendar.getTime();
        calendar.add(Calendar.DATE, 1);
        Date day4Date = calendar.getTime();
        calendar.add(Calendar.DATE, 1);
        Date day5Date = calendar.getTime();

        // Date.equals compares exact instants. Both sides start as day-only strings parsed with
        // the same pattern in setupUI, and adding whole days keeps that same time of day.
        if (currentDate.equals(day1Date)) {
            if (checkIn.getDay_1() == 1) {
                progressDialog.dismiss();
                Toast.makeText(activity, "You have Already Claimed Today. Come Tomorrow and Earn More Points", Toast.LENGTH_LONG).show();
                return;
            }
            ((MainDrawerActivity) activity).addCoin(10L);
            fireBaseUtils.setDailyCheckInDay(1);
        } else if (currentDate.equals(day2Date)) {
            if (checkIn.getDay_2() == 1) {
                progressDialog.dismiss();
                Toast.makeText(activity, "You have Already Claimed Today. Come Tomorrow and Earn More Points", Toast.LENGTH_LONG).show();
                return;
            }
            ((MainDrawerActivity) activity).addCoin(20L);
            fireBaseUtils.setDailyCheckInDay(2);
        } else if (currentDate.equals(day3Date)) {
            if (checkIn.getDay_3() == 1) {
                progressDialog.dismiss();
                Toast.makeText(activity, "You have Already Claimed Today. Come Tomorrow and Earn More Points", Toast.LENGTH_LONG).show();
                return;
            }
            ((MainDrawerActivity) activity).addCoin(30L);
            fireBaseUtils.setDailyCheckInDay(3);
        } else if (currentDate.equals(day4Date)) {
            if (checkIn.getDay_4() == 1) {
                progressDialog.dismiss();
                Toast.makeText(activity, "You have Already Claimed Today. Come Tomorrow and Earn More Points", Toast.LENGTH_LONG).show();
                return;
            }
            ((MainDrawerActivity) activity).addCoin(40L);
            fireBaseUtils.setDailyCheckInDay(4);
        } else if (currentDate.equals(day5Date)) {
            if (checkIn.getDay_5() == 1) {
                progressDialog.dismiss();
                Toast.makeText(activity, "You have Already Claimed Today. Come Tomorrow and Earn More Points", Toast.LENGTH_LONG).show();
                return;
            }
            ((MainDrawerActivity) activity).addCoin(50L);
            fireBaseUtils.setDailyCheckInDay(5);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches this fragment's listener so snapshots no longer reach views that are being
        // destroyed.
        fireBaseUtils.setDailyCheckIn().removeEventListener(this);
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // A missing record (null snapshot value) is replaced by a fresh one, and the snapshot from
        // that write arrives here again.
        DailyCheckIn dailyCheckIn = dataSnapshot.getValue(DailyCheckIn.class);
        if (dailyCheckIn == null) {
            resetDailyCheckIn();
        } else {
            setupUI(dailyCheckIn);
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        // Acts only while a loading dialog is showing. The card is re-enabled only if an earlier
        // snapshot already set startDate, so a claim has dates to work with.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                cardReedeemDailyCheckin.setEnabled(startDate != null);
                tryagainDate();
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void setupUI(DailyCheckIn dailyCheckIn) {
        // Stored before the date check so ReedeemToday always reads the flags from the latest
        // snapshot.
        checkIn = dailyCheckIn;
        String current_date = dailyCheckIn.getCurrent_date();
        // When the stored current date differs from the server date, the record's current date is
        // updated and drawing waits for a later snapshot. The rest of this method runs only when
        // the record agrees with the server.
        if (!current_date.equals(serverDate)) {
            fireBaseUtils.setDailyCurrentDate(serverDate);
            return;
        }
        String start_date = dailyCheckIn.getStart_date();
        try {
            // Both strings are parsed with the same pattern, which gives midnight instants that
            // the window dates below can match with equals.
            startDate = new SimpleDateFormat("MM/dd/yyyy").parse(start_date);
            currentDate = new SimpleDateFormat("MM/dd/yyyy").parse(current_date);
            Date day1Date = startDate;

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(startDate);
            calendar.add(Calendar.DATE, 1);
            Date day2Date = calendar.getTime();
            calendar.add(Calendar.DATE, 1);
            Date day3Date = calendar.getTime();
            calendar.add(Calendar.DATE, 1);
            Date day4Date = calendar.getTime();
            calendar.add(Calendar.DATE, 1);
            Date day5Date = calendar.getTime();

            // Outside the five-day streak window the check-in starts over
            if (currentDate.equals(day1Date) || currentDate.equals(day2Date) || currentDate.equals(day3Date) || currentDate.equals(day4Date) || currentDate.equals(day5Date)) {
                // Picks the streak day from how far the current date is from the start: equal to
                // the start is day 1, start plus one day is day 2, and so on up to day 5.
                if (current_date.equals(start_date)) {
                    setCurrentDay(1, dailyCheckIn);
                } else if (currentDate.equals(day2Date)) {
                    setCurrentDay(2, dailyCheckIn);
                } else if (currentDate.equals(day3Date)) {
                    setCurrentDay(3, dailyCheckIn);
                } else if (currentDate.equals(day4Date)) {
                    setCurrentDay(4, dailyCheckIn);
                } else if (currentDate.equals(day5Date)) {
                    setCurrentDay(5, dailyCheckIn);
                }
                Log.e("days", day1Date + "\n" + day2Date + "\n" + day3Date + "\n" + day4Date + "\n" + day5Date);
                // The dialog is closed and the card enabled only while the dialog is still
                // showing; a later snapshot with no dialog open leaves the card as it was.
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        cardReedeemDailyCheckin.setEnabled(true);
                    }
                }
            } else {
                // A current date before the start, or more than four days after it, rewrites the
                // record as a new streak beginning on the server date.
                resetDailyCheckIn();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Highlights tiles 1 through day with the current drawable and the rest with the disabled one,
     * then shows completion marks. If any earlier day's flag is 0, the record is reset instead.
     * For day 4 with flags 1,1,1,0,0, tiles 1 to 4 are highlighted, marks 1 to 3 are shown, and
     * mark 4 stays empty until day 4 is claimed.
     */
    private void setCurrentDay(int day, DailyCheckIn dailyCheckIn) {
        if (day == 1) {
            tvDay1.setBackgroundResource(R.drawable.daily_currrent);
            tvDay2.setBackgroundResource(R.drawable.daily_disable);
            tvDay3.setBackgroundResource(R.drawable.daily_disable);
            tvDay4.setBackgroundResource(R.drawable.daily_disable);
            tvDay5.setBackgroundResource(R.drawable.daily_disable);

            if (dailyCheckIn.getDay_1() == 1) {
                ivComplete1.setImageResource(R.drawable.daily_complete);
            } else {
                // Resource id 0 clears the image, so a mark left from an earlier draw is removed.
                ivComplete1.setImageResource(0);
            }
            ivComplete2.setImageResource(0);
            ivComplete3.setImageResource(0);
            ivComplete4.setImageResource(0);
            ivComplete5.setImageResource(0);
        } else if (day == 2) {
            tvDay1.setBackgroundResource(R.drawable.daily_currrent);
            tvDay2.setBackgroundResource(R.drawable.daily_currrent);
            tvDay3.setBackgroundResource(R.drawable.daily_disable);
            tvDay4.setBackgroundResource(R.drawable.daily_disable);
            tvDay5.setBackgroundResource(R.drawable.daily_disable);

            // Day 2 keeps the streak only if day 1 was claimed; a missed day 1 starts the streak
            // over.
            if (dailyCheckIn.getDay_1() == 0) {
                resetDailyCheckIn();
                return;
            }
            ivComplete1.setImageResource(R.drawable.daily_complete);

            if (dailyCheckIn.getDay_2() == 1) {
                ivComplete2.setImageResource(R.drawable.daily_complete);
            } else {
                ivComplete2.setImageResource(0);
            }
            ivComplete3.setImageResource(0);
            ivComplete4.setImageResource(0);
            ivComplete5.setImageResource(0);
        } else if (day == 3) {
            tvDay1.setBackgroundResource(R.drawable.daily_currrent);
            tvDay2.setBackgroundResource(R.drawable.daily_currrent);
            tvDay3.setBackgroundResource(R.drawable.daily_currrent);
            tvDay4.setBackgroundResource(R.drawable.daily_disable);
            tvDay5.setBackgroundResource(R.drawable.daily_disable);

            // From day 3 on, the earlier marks are drawn before the check. A reset that follows
            // replaces the record, and the snapshot after it redraws the tiles.
            ivComplete1.setImageResource(R.drawable.daily_complete);
            ivComplete2.setImageResource(R.drawable.daily_complete);
            if (dailyCheckIn.getDay_1() == 0 || dailyCheckIn.getDay_2() == 0) {
                resetDailyCheckIn();
                return;
            }

            if (dailyCheckIn.getDay_3() == 1) {
                ivComplete3.setImageResource(R.drawable.daily_complete);
            } else {
                ivComplete3.setImageResource(0);
            }
            ivComplete4.setImageResource(0);
            ivComplete5.setImageResource(0);
        } else if (day == 4) {
            tvDay1.setBackgroundResource(R.drawable.daily_currrent);
            tvDay2.setBackgroundResource(R.drawable.daily_currrent);
            tvDay3.setBackgroundResource(R.drawable.daily_currrent);
            tvDay4.setBackgroundResource(R.drawable.daily_currrent);
            tvDay5.setBackgroundResource(R.drawable.daily_disable);

            ivComplete1.setImageResource(R.drawable.daily_complete);
            ivComplete2.setImageResource(R.drawable.daily_complete);
            ivComplete3.setImageResource(R.drawable.daily_complete);
            if (dailyCheckIn.getDay_1() == 0 || dailyCheckIn.getDay_2() == 0 || dailyCheckIn.getDay_3() == 0) {
                resetDailyCheckIn();
                return;
            }

            if (dailyCheckIn.getDay_4() == 1) {
                ivComplete4.setImageResource(R.drawable.daily_complete);
            } else {
                ivComplete4.setImageResource(0);
            }
            ivComplete5.setImageResource(0);
        } else if (day == 5) {
            tvDay1.setBackgroundResource(R.drawable.daily_currrent);
            tvDay2.setBackgroundResource(R.drawable.daily_currrent);
            tvDay3.setBackgroundResource(R.drawable.daily_currrent);
            tvDay4.setBackgroundResource(R.drawable.daily_currrent);
            tvDay5.setBackgroundResource(R.drawable.daily_currrent);

            ivComplete1.setImageResource(R.drawable.daily_complete);
            ivComplete2.setImageResource(R.drawable.daily_complete);
            ivComplete3.setImageResource(R.drawable.daily_complete);
            ivComplete4.setImageResource(R.drawable.daily_complete);
            if (dailyCheckIn.getDay_1() == 0 || dailyCheckIn.getDay_2() == 0 || dailyCheckIn.getDay_3() == 0 || dailyCheckIn.getDay_4() == 0) {
                resetDailyCheckIn();
                return;
            }

            if (dailyCheckIn.getDay_5() == 1) {
                ivComplete5.setImageResource(R.drawable.daily_complete);
            } else {
                ivComplete5.setImageResource(0);
            }
        }
    }

    private void resetDailyCheckIn() {
        // Writes a new record to the same reference the listener watches, with serverDate in both
        // date arguments and zeros in the other five, so the next snapshot starts the streak on
        // the server date.
        fireBaseUtils.setDailyCheckIn().setValue(new DailyCheckIn(serverDate, serverDate, 0, 0, 0, 0, 0));
    }

    @Override
    protected void onAfterViews() {

    }

}
