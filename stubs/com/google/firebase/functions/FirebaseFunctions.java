// Stand-in for the Cloud Functions client (com.google.firebase.functions.FirebaseFunctions): the
// callable functions run here, in-process (HttpsCallableReference).
package com.google.firebase.functions;

public class FirebaseFunctions {
    private static FirebaseFunctions instance;

    public static synchronized FirebaseFunctions getInstance() {
        if (instance == null)
            instance = new FirebaseFunctions();
        return instance;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(name);
    }
}
