// Stand-in for com.inmobi.ads.listeners.VideoEventListener: InMobi native video events, each doing
// nothing unless overridden.
package com.inmobi.ads.listeners;

import com.inmobi.ads.InMobiNative;

public abstract class VideoEventListener {
    public void onVideoCompleted(InMobiNative inMobiNative) {
    }

    public void onVideoSkipped(InMobiNative inMobiNative) {
    }

    public void onAudioStateChanged(InMobiNative inMobiNative, boolean isMuted) {
    }
}
