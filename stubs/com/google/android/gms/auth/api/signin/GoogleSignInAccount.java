// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount: a Google account;
// none is ever signed in with the GoogleSignIn stand-in.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private String displayName;

    public String getDisplayName() {
        return displayName;
    }
}
