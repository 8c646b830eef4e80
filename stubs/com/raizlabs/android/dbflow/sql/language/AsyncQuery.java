// Stands in for DBFlow 4's AsyncQuery (not served): runs a delete off the calling thread.
package com.raizlabs.android.dbflow.sql.language;

public class AsyncQuery {
    private final From<?> from;

    AsyncQuery(From<?> from) {
        this.from = from;
    }

    public void execute() {
        // A new thread for each call; DBFlow queues these.
        new Thread(new Runnable() {
            @Override
            public void run() {
                from.execute();
            }
        }).start();
    }
}
