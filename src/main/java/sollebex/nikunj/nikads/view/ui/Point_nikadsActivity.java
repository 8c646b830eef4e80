/*
 * Entry screen that closes itself and opens MainDrawerActivity when Firebase already has a
 * signed-in user; otherwise it shows Home_Point_Fragment in its container.
 */
package sollebex.nikunj.nikads.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;

import sollebex.nikunj.nikads.R;
import sollebex.nikunj.nikads.view.ui.fragment.Home_Point_Fragment;

public class Point_nikadsActivity extends AppCompatActivity {
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(FirebaseAuth.getInstance().getCurrentUser() !=null)
        {
            // finish() does not end onCreate, so the layout and fragment below are still set up
            // before the activity closes.
            finish();
            startActivity(new Intent(Point_nikadsActivity.this,MainDrawerActivity.class));
        }

        setContentView(R.layout.activity_point_nikads);
        changeSupportFragment(new Home_Point_Fragment(),false);

    }
    /**
     * Puts the fragment into R.id.container. With back_stack true, the swap fades and is added to
     * the back stack.
     */
    public void changeSupportFragment(Fragment fragment, Boolean back_stack) {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        if (back_stack) {
            fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
        }
        fragmentTransaction.replace(R.id.container, fragment);
        if (back_stack) fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }
}
