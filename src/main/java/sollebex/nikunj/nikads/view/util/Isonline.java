package sollebex.nikunj.nikads.view.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import sollebex.nikunj.nikads.view.NikssAds;
import sollebex.nikunj.nikads.view.i.NetworkAvailable;

/**
 * Tells the listener, on the main thread, whether the device has a connected network, as the
 * ConnectivityManager reports it (no host is contacted).
 */
public class Isonline extends AsyncTask<String, Void, Boolean> {
    private NetworkAvailable networkAvailable;

    public Isonline(NetworkAvailable networkAvailable) {
        this.networkAvailable = networkAvailable;
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        // NikssAds.mcontext must be set before this task runs.
        ConnectivityManager manager = (ConnectivityManager) NikssAds.mcontext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both a missing service and no active network give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    protected void onPostExecute(Boolean available) {
        // Runs on the main thread, so the listener may touch views.
        networkAvailable.isAvailable(available);
    }
}
