// Stands in for DBFlow 4's FlowLog (not served): only the log tag the project logs under.
package com.raizlabs.android.dbflow.config;

public final class FlowLog {
    public static final String TAG = "FlowLog";
}
