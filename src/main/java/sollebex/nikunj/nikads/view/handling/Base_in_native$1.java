package sollebex.nikunj.nikads.view.handling;

import android.util.Log;

import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.listeners.VideoEventListener;
import com.raizlabs.android.dbflow.config.FlowLog;

/**
 * Video events for native ads. Completion, skip and audio changes are logged under the FlowLog
 * tag, keeping the default handling.
 */
final class Base_in_native$1 extends VideoEventListener {
    @Override
    public void onVideoCompleted(InMobiNative inMobiNative) {
        super.onVideoCompleted(inMobiNative);
        Log.d(FlowLog.TAG, "Video completed");
    }

    @Override
    public void onVideoSkipped(InMobiNative inMobiNative) {
        super.onVideoSkipped(inMobiNative);
        Log.d(FlowLog.TAG, "Video skipped");
    }

    @Override
    public void onAudioStateChanged(InMobiNative inMobiNative, boolean b) {
        // b carries the new audio state; it is passed on but not logged.
        super.onAudioStateChanged(inMobiNative, b);
        Log.d(FlowLog.TAG, "Audio state changed");
    }
}
