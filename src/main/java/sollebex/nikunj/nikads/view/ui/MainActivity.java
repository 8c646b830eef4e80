/*
 * On creation, opens the system account chooser limited to Google accounts. Once an account is
 * picked, it registers that address with Firebase Authentication using a per-account random
 * password from password(). onStart only logs the signed-in user's id and email when one exists.
 * The activity closes when the account-creation request made in onActivityResult completes,
 * whatever the outcome. The RC_SIGN_IN branch only logs the Google Sign-In result.
 */
package sollebex.nikunj.nikads.view.ui;

import android.accounts.AccountManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.AccountPicker;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.UUID;

import sollebex.nikunj.nikads.R;
import sollebex.nikunj.nikads.view.util.TinyDB;

public class MainActivity extends AppCompatActivity{
    private GoogleSignInClient mGoogleSignInClient;
    private SignInButton signInButton;
    /**
     * Request code for the Google Sign-In branch of onActivityResult; the account chooser uses 123
     * instead.
     */
    private static final int RC_SIGN_IN = 9001;
    private FirebaseAuth mAuth;
    @Override
    public void onStart() {
        super.onStart();
        // Check if user is signed in (non-null) and update UI accordingly.
        FirebaseUser currentUser = mAuth.getCurrentUser();
        updateUI(currentUser);


    }
    private void updateUI(FirebaseUser currentUser) {

        // Null means nobody is signed in, and nothing is logged.
        if(currentUser!=null)
            Log.e("currentuser",currentUser.getUid()+" : \n"+currentUser.getEmail());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_);
        mAuth = FirebaseAuth.getInstance();

        try {
            // Only accounts of type "com.google" are offered. With alwaysPromptForAccount set to
            // false, the picker may return a single matching account without prompting.
            Intent intent = AccountPicker.newChooseAccountIntent(null, null, new String[]{"com.google"},
                    false, null, null, null, null);
            startActivityForResult(intent, 123);
        } catch (ActivityNotFoundException e) {
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a code other than RESULT_OK and is ignored. The chosen address
        // arrives under KEY_ACCOUNT_NAME.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
            Log.e("account_name",accountName+" :");
            signup(accountName);
            // signup() and this call both take their password from password(), which returns the
            // same stored value for a given address, so both requests carry identical credentials.
            mAuth.createUserWithEmailAndPassword(accountName, password(accountName))
                    .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {
                            // Runs on success or failure alike, closing the activity.
                            finish();
                        }
                    });


        }
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful
                GoogleSignInAccount account = task.getResult(ApiException.class);
                Log.e("firebaseauth", "Done "+account.getDisplayName());
            } catch (ApiException e) {
                // Google Sign In failed
                Log.e("firebaseauth", "Google sign in failed", e);
            }
        }
    }

    /**
     * Sends an account-creation request; nothing is done when it completes.
     */
    private void signup(String accountName) {

        mAuth.createUserWithEmailAndPassword(accountName, password(accountName))
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {

                    }
                });

    }

    // A random password kept on this device for the account, so the public address alone signs no one in.
    private String password(String accountName) {
        // Each address gets its own TinyDB entry, keyed "password_" plus the address.
        TinyDB tinyDB = new TinyDB(this);
        // If the stored entry is empty, a new random UUID is saved; otherwise the existing one is
        // reused. Repeated calls for one address therefore return the same password.
        if (tinyDB.getString("password_" + accountName).isEmpty())
            tinyDB.putString("password_" + accountName, UUID.randomUUID().toString());
        return tinyDB.getString("password_" + accountName);
    }

    /**
     * Signs in with the same stored password; the completion listener takes no action.
     */
    private void Login(String accountName) {

        mAuth.signInWithEmailAndPassword(accountName, password(accountName))
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {

                    }
                });

    }
}
