// Stand-in for Firebase Authentication (com.google.firebase.auth.FirebaseAuth): accounts by email
// and password kept in memory for the life of the process; no sign-in service is reached.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private final Map<String, FirebaseUser> users = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null)
            instance = new FirebaseAuth();
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    // A new account is signed in at once.
    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        // Failures are plain Exceptions here, unlike Firebase's typed auth exceptions, and there
        // is no check of email format or password length, which Firebase rejects.
        if (users.containsKey(email))
            return new Task<>(null, new Exception("The email address is already in use by another account."));
        FirebaseUser user = new FirebaseUser(UUID.randomUUID().toString().replace("-", "").substring(0, 28), email);
        users.put(email, user);
        passwords.put(email, password);
        currentUser = user;
        return new Task<>(new AuthResult(user), null);
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (!users.containsKey(email))
            return new Task<>(null, new Exception("There is no user record corresponding to this identifier."));
        if (!passwords.get(email).equals(password))
            return new Task<>(null, new Exception("The password is invalid."));
        currentUser = users.get(email);
        return new Task<>(new AuthResult(currentUser), null);
    }
}
