// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient: the project only
// declares a field of this type.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInClient {
}
