// Stand-in for com.google.android.gms.tasks.OnFailureListener: called with why a Task failed.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
