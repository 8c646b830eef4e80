// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin.GoogleSignIn): Google
// sign-in can't be had here, so reading its result always fails with an ApiException.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        // Data is ignored; Play services reads the signed-in account from it.
        return new Task<>(null, new ApiException("12500: Google sign-in is not available"));
    }
}
