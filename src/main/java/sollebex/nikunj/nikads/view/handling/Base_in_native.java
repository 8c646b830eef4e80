/*
 * Renders an InMobi native ad into a caller's RelativeLayout. StrandAdListener receives the ad's
 * events. On a successful load it builds a view with loadAdIntoView and adds it to the layout. On
 * a failed load it only logs. All other events keep the default handling, and some of them are
 * logged under TAG. loadAdIntoView inflates layout_ad and fills it from the ad: icon, title,
 * description, call-to-action text, a primary media view sized to the screen width, and an
 * optional rating. Its button reports the click and opens the ad's landing page.
 */
package sollebex.nikunj.nikads.view.handling;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.listeners.NativeAdEventListener;
import com.inmobi.ads.listeners.VideoEventListener;
import com.squareup.picasso.Picasso;

import sollebex.nikunj.nikads.R;

public class Base_in_native {
    private static final String TAG = "FlowLog";

    /**
     * Keeps the context for inflation and the target layout for placing the rendered ad. Each
     * override still calls super, so the SDK's default handling runs.
     */
    private static final class StrandAdListener
            extends NativeAdEventListener {

        /**
         * This layout is both where the finished ad view is added and the parent passed to
         * getPrimaryViewOfWidth.
         */
        RelativeLayout layout;
        Context context;

        public StrandAdListener(Context context, RelativeLayout layout) {
            this.layout = layout;
            this.context=context;
            Log.e("Functioncdcccccccccccc","Call");
        }

        @Override
        public void onAdLoadSucceeded(@NonNull InMobiNative inMobiNative) {
            Log.e("Sucedsdsdssfsa"," inCall");
            super.onAdLoadSucceeded(inMobiNative);
            View ad = loadAdIntoView(inMobiNative, context, layout);

            if (ad == null) {
                Log.d(TAG, "Could not render Strand!");
            } else {
                Log.e("viewwwwwwwwwww","View not null");
                // Each successful load adds another view, and earlier ad views in the layout are
                // not removed.
                layout.addView(ad);
            }
        }

        @Override
        public void onAdLoadFailed(@NonNull InMobiNative inMobiNative,
                                   @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
            super.onAdLoadFailed(inMobiNative, inMobiAdRequestStatus);
            // On failure the layout is left unchanged, and no retry is made here.
            Log.d(TAG, "Ad Load failed (" + inMobiAdRequestStatus.getMessage() + ")");
        }

        @Override
        public void onAdFullScreenDismissed(InMobiNative inMobiNative) {
            super.onAdFullScreenDismissed(inMobiNative);
        }

        @Override
        public void onAdFullScreenWillDisplay(InMobiNative inMobiNative) {
            super.onAdFullScreenWillDisplay(inMobiNative);
            Log.d(TAG, "Ad going fullscreen.");
        }

        @Override
        public void onAdFullScreenDisplayed(InMobiNative inMobiNative) {
            super.onAdFullScreenDisplayed(inMobiNative);
        }

        @Override
        public void onUserWillLeaveApplication(InMobiNative inMobiNative) {
            super.onUserWillLeaveApplication(inMobiNative);
        }

        @Override
        public void onAdImpressed(@NonNull InMobiNative inMobiNative) {
            super.onAdImpressed(inMobiNative);
            Log.d(TAG, "Impression recorded successfully");
        }

        @Override
        public void onAdClicked(@NonNull InMobiNative inMobiNative) {
            super.onAdClicked(inMobiNative);
            Log.d(TAG, "Ad clicked");
        }

        @Override
        public void onAdStatusChanged(@NonNull InMobiNative inMobiNative) {
            super.onAdStatusChanged(inMobiNative);
        }
    }

    /**
     * Video events for native ads. Completion, skip and audio changes are logged under TAG,
     * keeping the default handling.
     */
    private static final class NativeVideoListener extends VideoEventListener {
        @Override
        public void onVideoCompleted(InMobiNative inMobiNative) {
            super.onVideoCompleted(inMobiNative);
            Log.d(TAG, "Video completed");
        }

        @Override
        public void onVideoSkipped(InMobiNative inMobiNative) {
            super.onVideoSkipped(inMobiNative);
            Log.d(TAG, "Video skipped");
        }

        @Override
        public void onAudioStateChanged(InMobiNative inMobiNative, boolean b) {
            super.onAudioStateChanged(inMobiNative, b);
            Log.d(TAG, "Audio state changed");
        }
    }

    private static View loadAdIntoView(@NonNull final InMobiNative ad, Context context, RelativeLayout layout) {
        // With a null root, the layout parameters of layout_ad's root are not applied until the
        // view is added to the layout.
        View adView = LayoutInflater.from(context).inflate(R.layout.layout_ad,
                null);
        ImageView adIcon = (ImageView) adView.findViewById(R.id.adIcon);
        TextView adTitle = (TextView) adView.findViewById(R.id.adTitle);
        TextView adDescription = (TextView) adView.findViewById(R.id.adDescription);
        Button adAction = (Button) adView.findViewById(R.id.adAction);
        FrameLayout content = (FrameLayout) adView.findViewById(R.id.adContent);
        RatingBar rating = (RatingBar) adView.findViewById(R.id.adRating);
        // The full screen width in pixels is used as the ad width. For example, a 1080-pixel-wide
        // screen requests a 1080-pixel primary view whatever the layout's own width.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Picasso loads the icon asynchronously, so the view can be returned and shown before the
        // icon appears.
        Picasso.get().load(ad.getAdIconUrl()).into(adIcon);
        adTitle.setText(ad.getAdTitle());
        adDescription.setText(ad.getAdDescription());
        adAction.setText(ad.getAdCtaText());
        // The SDK supplies the primary media view, sized to the given width, and it is placed
        // inside the adContent frame.
        content.addView(ad.getPrimaryViewOfWidth(context, content, layout, dm.widthPixels));
        float adRating = ad.getAdRating();
        // A rating of 0.0 is treated as no rating, and the bar is hidden. Any other value, such as
        // 4.5, is set on the bar and shown.
        if (adRating != 0.0f) {
            rating.setRating(adRating);
        }
        rating.setVisibility(adRating == 0.0f ? View.GONE : View.VISIBLE);
        adAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click goes through the SDK, which records it and opens the ad's landing
                // page.
                ad.reportAdClickAndOpenLandingPage();
            }
        });
        return adView;
    }

}
