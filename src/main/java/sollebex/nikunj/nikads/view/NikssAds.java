package sollebex.nikunj.nikads.view;

import android.app.Application;
import android.content.Context;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * The app's Application: keeps its context for the library and opens the database layer.
 */
public class NikssAds extends Application {
    public static Context mcontext;

    @Override
    public void onCreate() {
        super.onCreate();
        mcontext = this;
        FlowManager.init(this);
    }
}
