package sollebex.nikunj.nikads.view.handling;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdSize;

/**
 * A banner ad in a screen's ad container, hidden when there is none.
 */
public class Banner {

    /**
     * SMART_BANNER fits the screen width; Native.load hides the container when no ad loads.
     */
    public static void Admob(Activity activity, RelativeLayout layout) {
        Native.load(activity, layout, AdSize.SMART_BANNER);
    }
}
