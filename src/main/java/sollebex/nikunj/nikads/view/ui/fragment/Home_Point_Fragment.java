/*
 * Sign-in screen of the points program. The button opens MainActivity. Each time the fragment
 * resumes with a FirebaseAuth user, it saves the uid in tinyDB and passes the user to
 * AdsManager.addUser. When addUser succeeds, the fragment opens MainDrawerActivity and finishes
 * the host activity.
 */
package sollebex.nikunj.nikads.view.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import sollebex.nikunj.nikads.R;
import sollebex.nikunj.nikads.view.AdsManager;
import sollebex.nikunj.nikads.view.i.ApiListner;
import sollebex.nikunj.nikads.view.ui.MainActivity;
import sollebex.nikunj.nikads.view.ui.MainDrawerActivity;

/**
 * The sign-in screen of the points program. Sign-in runs in MainActivity (account picker, then
 * FirebaseAuth); back here with a signed-in user, the uid is stored, the profile written and
 * MainDrawerActivity opened.
 */
public class Home_Point_Fragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_point;
    }

    @Override
    protected void setupViews(View rootView) {
        rootView.findViewById(R.id.btn_sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity, MainActivity.class));
            }
        });
    }

    @Override
    protected void onAfterViews() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the return from MainActivity after sign-in is caught here;
        // with no signed-in user the screen simply stays as it is.
        final FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null)
            return;
        tinyDB.putString("uid", user.getUid());
        AdsManager.addUser(activity, user, new ApiListner() {
            @Override
            public void onSuccess() {
                startActivity(new Intent(activity, MainDrawerActivity.class));
                activity.finish();
            }

            // On failure nothing happens, so the user stays on this screen and the next resume
            // calls addUser again.
            @Override
            public void onFailure() {
            }
        });
    }
}
