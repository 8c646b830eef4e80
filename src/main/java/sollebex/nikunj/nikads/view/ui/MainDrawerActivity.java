/*
 * Hosts the main screen: a toolbar with the profile image and a coin counter, above a container
 * that shows MainFragment. onCreate attaches two live Firebase listeners. One watches the point
 * value and animates and refreshes the counter text; the other watches profile/<uid>/detail and
 * caches the profile email in TinyDB. onDestroy detaches both. addCoin, removeCoins and getpoints
 * work from the number shown in the counter rather than a fresh database read, so they use the
 * last value the point listener displayed.
 */
package sollebex.nikunj.nikads.view.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import sollebex.nikunj.nikads.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import sollebex.nikunj.nikads.view.model.UserDetail;
import sollebex.nikunj.nikads.view.ui.fragment.MainFragment;
import sollebex.nikunj.nikads.view.util.FireBaseUtils;
import sollebex.nikunj.nikads.view.util.RoundedTransformation;
import sollebex.nikunj.nikads.view.util.TinyDB;

public class MainDrawerActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    private TextView toolbarTitle;
    private TextView coinImage;
    private FragmentManager fm;
    private FragmentTransaction ft;
    FireBaseUtils firebaseUtils;
    private ImageView toolbarImage;
    Toolbar toolbar;
    TinyDB tinyDB;
    /**
     * Kept so onDestroy can detach exactly the listeners that onCreate registered.
     */
    ValueEventListener pointListener, profileListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_main_drawer);
        firebaseUtils=new FireBaseUtils(this);
        toolbarImage=findViewById(R.id.toolbar_image);
        toolbarTitle=findViewById(R.id.toolbar_title);
        coinImage=findViewById(R.id.coin_image);
        tinyDB=new TinyDB(MainDrawerActivity.this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setuptoolbar reads profile_email from TinyDB now, so it shows whatever email is already
        // cached. setprofile, called next, only refreshes that cache.
        setuptoolbar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setprofile();

        // With false, the first fragment is placed without animation and is not added to the back
        // stack.
        changeSupportFragment(new MainFragment(),false);


        // Fires once on registration with the current value, then again on every change.
        pointListener = firebaseUtils.setpoint().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull final DataSnapshot dataSnapshot) {

                Long dataValue=dataSnapshot.getValue(Long.class);
                // A missing point value is initialised to 0. That write triggers this listener
                // again with 0, which is then displayed normally.
                if(dataValue==null)
                {
                    firebaseUtils.setpoint().setValue(0);
                    return;
                }
                // Bounces the counter view; the text is swapped 100 ms later, partway into the 500
                // ms animation.
                YoYo.with(Techniques.BounceIn)
                        .duration(500)
                        .repeat(0)
                        .pivot(Float.MAX_VALUE,Float.MAX_VALUE)
                        .interpolate(new AccelerateDecelerateInterpolator())
                        .playOn(coinImage);
                new Handler().postDelayed((new Runnable() {
                    @Override
                    public void run() {
                        coinImage.setText(""+dataSnapshot.getValue(Long.class));
                    }
                }) ,100);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Value listeners stay attached until removed, so both are removed when the activity is
        // destroyed.
        firebaseUtils.setpoint().removeEventListener(pointListener);
        // Rebuilds the same profile/<uid>/detail path used in setprofile, reading uid from TinyDB
        // again.
        FirebaseDatabase.getInstance().getReference("profile").child(tinyDB.getString("uid")).child("detail").removeEventListener(profileListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void setuptoolbar(Toolbar toolbar) {

        ImageView profile_image = toolbar.findViewById(R.id.toolbar_image);

        // An empty cached email shows the bundled user icon. Otherwise the image is fetched by
        // email at size 250, with the icon as placeholder and as fallback on error, and rounded by
        // RoundedTransformation.
        if(tinyDB.getString("profile_email").equals(""))
        {
            Picasso.get().load(R.drawable.ic_user).placeholder(R.drawable.ic_user).error(R.drawable.ic_user).transform(new RoundedTransformation())
                    .into(profile_image);
        }else
        {
            Picasso.get().load("https://pikmail.herokuapp.com/"+tinyDB.getString("profile_email")+"?size=250")
                    .placeholder(R.drawable.ic_user)
                    .error(R.drawable.ic_user)
                    .transform(new RoundedTransformation())
                    .into(profile_image);
        }

        // Tapping the picture shows a black tooltip below it containing the cached email.
        profile_image.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        SimpleTooltip.Builder builder=  new SimpleTooltip.Builder(view.getContext())
                                .anchorView(view)
                                .text(tinyDB.getString("profile_email"))
                                .gravity(Gravity.BOTTOM)
                                .backgroundColor(Color.BLACK)
                                .textColor(Color.WHITE)
                                .arrowColor(Color.BLACK);
                                 SimpleTooltip  tooltip=builder.build();
                        tooltip.show();
                    }
                }
        );
    }

    /**
     * Writes the displayed count plus coin: a counter showing 40 with coin 10 writes 50, and the
     * point listener then refreshes the counter. parseLong throws NumberFormatException if the
     * text is not a plain integer.
     */
    public void addCoin(long coin) {
        firebaseUtils.setpoint()
               .setValue(Long.parseLong(coinImage.getText().toString().trim())+coin);
    }
    /**
     * Returns the displayed count, not a database value.
     */
    public long getpoints()
    {
        return Long.parseLong(coinImage.getText().toString().trim());
    }

    /**
     * Same as addCoin but subtracts: a counter showing 40 with coin 15 writes 25.
     */
    public void removeCoins(long coin) {

        firebaseUtils.setpoint()
               .setValue(Long.parseLong(coinImage.getText().toString().trim())-coin);
    }

    private void setprofile() {
        // The uid cached in TinyDB becomes the child key for the profile record.
        String uid=tinyDB.getString("uid");
        DatabaseReference databaseReference=FirebaseDatabase.getInstance().getReference("profile").child(uid).child("detail");
        profileListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                    // Only a non-null detail record updates the cache; a missing node leaves the
                    // previously cached email in place.
                    UserDetail userDetail = dataSnapshot.getValue(UserDetail.class);
                    if(userDetail!=null)
                        tinyDB.putString("profile_email",userDetail.getEmail());


            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Each call starts a new transaction. With back_stack true, the swap fades and is added to the
     * back stack, so Back returns to the previous fragment.
     */
    public void changeSupportFragment(Fragment fragment, Boolean back_stack) {
        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        if (back_stack) {
            ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
        }
        ft.replace(R.id.container, fragment);
        if (back_stack) ft.addToBackStack(null);
        // Lets the commit go through even after the activity has saved its state, at the cost of
        // this change being lost if that state is restored.
        ft.commitAllowingStateLoss();
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // All branches are empty, so any item only closes the drawer and reports the selection as
        // handled.
        if (id == R.id.nav_camera) {

        } else if (id == R.id.nav_gallery) {

        } else if (id == R.id.nav_slideshow) {

        } else if (id == R.id.nav_manage) {

        } else if (id == R.id.nav_share) {

        } else if (id == R.id.nav_send) {

        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
