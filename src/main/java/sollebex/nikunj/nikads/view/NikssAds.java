package sollebex.nikunj.nikads.view;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.raizlabs.android.dbflow.config.FlowManager;

import sollebex.nikunj.nikads.view.receiver.PackageReceiver;
import sollebex.nikunj.nikads.view.util.FireBaseUtils;

/**
 * The app's Application: keeps its context for the library, opens the database layer and loads
 * the promoted apps. Registers PackageReceiver here, since manifest receivers get no PACKAGE_ADDED.
 */
public class NikssAds extends Application {
    /**
     * Set in onCreate, so it is null until the Application starts. It holds the application
     * context, not an activity.
     */
    public static Context mcontext;

    @Override
    public void onCreate() {
        super.onCreate();
        mcontext = this;
        // The database layer is opened first, before the ad data loads or the receiver is
        // registered.
        FlowManager.init(this);
        new FireBaseUtils(this).loadAdsData();
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // PACKAGE_ADDED intents carry a package: URI. Without this data scheme the filter matches
        // none of them.
        filter.addDataScheme("package");
        registerReceiver(new PackageReceiver(), filter);
    }
}
