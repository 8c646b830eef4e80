/*
 * Checks network connectivity through the system ConnectivityManager on a background thread. Once
 * the task finishes, it hands the yes/no answer to a NetworkAvailable callback.
 */
package sollebex.nikunj.nikssmanager2.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import sollebex.nikunj.nikads.view.NikssAds;

/**
 * Tells its listener, on the main thread, whether the device has a connected network.
 */
public class Isonline extends AsyncTask<Void, Void, Boolean> {
    private NetworkAvailable networkAvailable;

    public Isonline(NetworkAvailable networkAvailable) {
        this.networkAvailable = networkAvailable;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // The context comes from the static NikssAds.mcontext, so that field must be set before
        // execute is called. When there is no active network, NetworkInfo is null and the result
        // is false.
        ConnectivityManager connectivityManager = (ConnectivityManager) NikssAds.mcontext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        networkAvailable.isAvailable(result);
    }

    public interface NetworkAvailable {
        void isAvailable(boolean result);
    }
}
