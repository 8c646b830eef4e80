/*
 * Shows redeemable no-ads packs in a two-column grid, priced by a Points object read from the
 * redeem node of the ads constants, and lets the user spend coins on one. setupViews creates
 * FireBaseUtils and then initView, which shows a loading dialog and attaches a persistent
 * listener. Each data change rebuilds the adapter and dismisses the dialog, and a cancelled read
 * shows a retry dialog instead. A click checks the activity's coin balance, computes an end date
 * from the pack type and, once confirmed, blocks the existing local ReedeemModel rows, saves a new
 * active row, pushes a record to the user's profile and deducts the coins. onDestroyView detaches
 * the listener.
 */
package sollebex.nikunj.nikads.view.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import sollebex.nikunj.nikads.R;
import sollebex.nikunj.nikads.view.adapter.ReedeemAdapter;
import sollebex.nikunj.nikads.view.model.Points;
import sollebex.nikunj.nikads.view.model.ReedeemModel;
import sollebex.nikunj.nikads.view.model.ReedeemModel_Table;
import sollebex.nikunj.nikads.view.ui.MainDrawerActivity;
import sollebex.nikunj.nikads.view.util.FireBaseUtils;
import sollebex.nikunj.nikads.view.util.Util;

public class ReedeemFragment extends BaseFragment implements ReedeemAdapter.OnItemClickListener {

    /**
     * Created in setupViews before initView runs, because getReedeemData and onDestroyView both
     * depend on it.
     */
    FireBaseUtils fireBaseUtils;
    private RecyclerView recyler;
    /**
     * Stays null until the first onDataChange, and is handed to every adapter that setadapter
     * builds.
     */
    Points points;
    /**
     * Holds the listener so onDestroyView can detach the same instance from the same reference.
     */
    ValueEventListener reedeemListener;
    /**
     * Created and shown before the first read is requested, so the listener callbacks find it
     * already set.
     */
    AlertDialog progressDialog;
    /**
     * Set only in tryagainDate, and the Back button dismisses it through this field.
     */
    AlertDialog internetDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reedeem;
    }

    @Override
    protected void setupViews(View view) {
        fireBaseUtils = new FireBaseUtils(activity);
        initView(view);
    }

    @Override
    protected void onAfterViews() {

    }

    /**
     * The progress dialog is built before getReedeemData, so the callbacks that dismiss it have a
     * dialog to work on.
     */
    private void initView(View view) {
        Util.isAdBlock();
        recyler = (RecyclerView) view.findViewById(R.id.recyler);
        setProgressDialog(activity);
        getReedeemData();
        recyler.setLayoutManager(new GridLayoutManager(activity,2));
    }
    /**
     * Built after a cancelled read. It cannot be closed by a touch outside. Try Again calls
     * getReedeemData, which attaches a new listener and reassigns reedeemListener without showing
     * the loading dialog again.
     */
    private void tryagainDate() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle("Internet Connectivity Not Found");
        // Cancelling is still possible with the Back key, because the dialog stays cancelable, and
        // it does nothing here.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        dialog.setMessage("Turn on mobile data or WIFI");
        dialog.setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getReedeemData();
            }
        });

        // Casts the host to MainDrawerActivity, so this fragment must be attached to that
        // activity.
        dialog.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                internetDialog.dismiss();
                ((MainDrawerActivity)activity).onBackPressed();
            }
        });

        internetDialog = dialog.create();
        internetDialog.setCanceledOnTouchOutside(false);
        internetDialog.show();
    }

    /**
     * Builds a horizontal row holding an indeterminate spinner and a "Loading ..." label in code,
     * wraps it in an AlertDialog and shows it at once. Any exception during create or show is
     * swallowed, in which case progressDialog may be unset or hidden.
     */
    public void setProgressDialog(Context context) {
        LinearLayout llPadding = new LinearLayout(context);
        llPadding.setOrientation(LinearLayout.HORIZONTAL);
        llPadding.setPadding(30, 30, 30, 30);
        llPadding.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        llParam.gravity = Gravity.CENTER;
        llPadding.setLayoutParams(llParam);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setPadding(0, 0, 30, 0);
        progressBar.setLayoutParams(llParam);
        // The label gets a new LayoutParams object so it does not share one instance with the
        // spinner.
        llParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        llParam.gravity = Gravity.CENTER;
        TextView tvText = new TextView(context);
        tvText.setText("Loading ...");
        tvText.setTextColor(Color.BLACK);
        tvText.setTextSize(20);
        tvText.setLayoutParams(llParam);
        llPadding.addView(progressBar);
        llPadding.addView(tvText);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Cancelable, so the user can close the loading dialog with Back before the data arrives.
        builder.setCancelable(true);
        builder.setView(llPadding);
        try {
            progressDialog = builder.create();
            progressDialog.show();
            Window window = progressDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                // Copying the current attributes first keeps the window's other settings, so only
                // width and height change to wrap content.
                layoutParams.copyFrom(progressDialog.getWindow().getAttributes());
                layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                progressDialog.getWindow().setAttributes(layoutParams);
            }
        } catch (Exception e) {
        }
    }

    /**
     * addValueEventListener keeps listening: onDataChange runs once with the current value and
     * again on every later change, and each run re-reads Points and rebuilds the grid.
     */
    private void getReedeemData() {
        reedeemListener = fireBaseUtils.getadsConstant().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
            // getValue maps the snapshot onto Points and returns null when the node holds no data.
            points=dataSnapshot.getValue(Points.class);
            setadapter();
            // Runs on every update, so later updates dismiss a dialog that is already hidden.
            progressDialog.dismiss();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                tryagainDate();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the stored listener, so updates stop calling setadapter once the view is gone.
        fireBaseUtils.getadsConstant().removeEventListener(reedeemListener);
    }

    /**
     * Called by ReedeemAdapter with the pack's type label and its coin cost. The steps are a
     * balance check, then the end date, then a lookup of active rows, then a confirmation dialog
     * whose positive button makes the purchase.
     */
    @Override
    public void onItemClick(final String type, final long cost) {
        // A balance equal to the cost may buy the pack. With 100 coins, a cost of 100 goes ahead
        // and a cost of 101 shows this warning.
        if(((MainDrawerActivity) activity).getpoints()<cost){
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Warning");
            builder.setMessage("You Haven't enough Coins for this Subscription");
            builder.setPositiveButton("Earn Points", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    activity.onBackPressed();
                }
            }).setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            }).show();
        }
        else {
            // Start and end use the same minute-precision pattern with the default locale and time
            // zone.
            final String currentdate = new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date());
            Calendar c = Calendar.getInstance();
            c.setTime(new Date());
            // The type must match one of these labels exactly. An unmatched type leaves the
            // calendar at now, so the end date equals the start date. Calendar handles month
            // rollover, so "7 Day" from day 28 of a 30-day month gives day 5 of the next month.
            if (type.equals("1 Day")) {
                c.add(Calendar.DATE, 1);
            }
            else if (type.equals("2 Day")) {
                c.add(Calendar.DATE, 2);
            }
            else if (type.equals("3 Day")) {
                c.add(Calendar.DATE, 3);
            }
            else if (type.equals("7 Day")) {
                c.add(Calendar.DATE, 7);
            }
            else if (type.equals("15 Day")) {
                c.add(Calendar.DATE, 15);
            }
            else if (type.equals("30 Day")) {
                c.add(Calendar.DATE, 30);
            }

            Util.adsLifeLine();
            final String enddate = new SimpleDateFormat("dd/MM/yyyy HH:mm").format(c.getTime());
            Log.e("date", "currentdate : " + currentdate + " EndDate : " + enddate);
            // Active means block equals 0. All such rows are collected so that each can be blocked
            // before a new one is saved.
            final List<ReedeemModel>activelist= SQLite.select()
                    .from(ReedeemModel.class)
                    .where(ReedeemModel_Table.block.eq(0))
                    .queryList();
            // Both branches run the same purchase steps and differ only in the warning text.
            if(activelist.size()>0){
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Warning");
                builder.setMessage("You lose your Current Active Subscription");
                builder.setPositiveButton("Subscribe Again", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Old rows are set to block 1 before the new row is saved, so the row that
                        // setadapter finds with block 0 is the new one.
                        for (ReedeemModel model:activelist){
                            model.setBlock(1);
                            model.save();
                        }
                        // The new row has block 0, which makes it the active subscription.
                        final ReedeemModel model=new ReedeemModel(cost,currentdate,type,enddate,0);
                        // Every value is sent as a string. A cost of 500 becomes "500".
                        HashMap<String,String> chat=new HashMap<>();
                        chat.put("point",cost+"");
                        chat.put("startdate",currentdate);
                        chat.put("enddate",enddate);
                        chat.put("type",type+"");
                        // addReedeemData returns a fresh push child, so each redemption is a new
                        // record and earlier ones stay.
                        fireBaseUtils.addReedeemData().setValue(chat);
                        ((MainDrawerActivity)activity).removeCoins(model.getPoints());
                        // The local save comes after the remote write is issued and the coins are
                        // deducted.
                        model.save();
                        openSuccessDialog();
                        // Rebuilding the adapter passes the new row's type to ReedeemAdapter.
                        setadapter();
                    }
                }).setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();

            }else {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("No Ads Subscribe");
                builder.setMessage("Your pack is valid till "+enddate+". Do you want to Subscribe?");
                builder.setPositiveButton("Subscribe", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // In this branch activelist is empty, so this loop does nothing.
                        for (ReedeemModel model:activelist){
                            model.setBlock(1);
                            model.save();
                        }
                        final ReedeemModel model=new ReedeemModel(cost,currentdate,type,enddate,0);
                        HashMap<String,String> chat=new HashMap<>();
                        chat.put("point",cost+"");
                        chat.put("startdate",currentdate);
                        chat.put("enddate",enddate);
                        chat.put("type",type+"");
                        fireBaseUtils.addReedeemData().setValue(chat);
                        ((MainDrawerActivity)activity).removeCoins(model.getPoints());
                        model.save();
                        openSuccessDialog();
                        setadapter();
                    }
                })
                        .setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
            }

        }
    }




    /**
     * Reads a single active row and passes its type, or "" when none exists, along with points to
     * a new ReedeemAdapter. The adapter is wrapped in a one-second overshoot scale-in animation
     * and replaces whatever adapter the grid had.
     */
    private void setadapter(){
       ReedeemModel model= SQLite.select()
                .from(ReedeemModel.class)
                .where(ReedeemModel_Table.block.eq(0))
                .querySingle();
        ScaleInAnimationAdapter scaleAdapter = new ScaleInAnimationAdapter(new ReedeemAdapter(activity, points,this,
                model!=null?model.getType():""));
        scaleAdapter.setDuration(1000);
        scaleAdapter.setInterpolator(new OvershootInterpolator());
        recyler.setAdapter(scaleAdapter);
    }

    /**
     * Shows the dialog_subscribe layout in an untitled dialog with a transparent background and 70
     * percent dimming, and card_okay closes it.
     */
    private void openSuccessDialog() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setDimAmount(0.7f);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_subscribe);
        CardView card_okay = (CardView) dialog.findViewById(R.id.card_okay);
        card_okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
