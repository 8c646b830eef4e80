/*
 * Fills a RelativeLayout with one house ad. It reads the stored promoted apps through the layout's
 * own context, draws one at random, and inflates nikss_native_164 with its icon, name and install
 * button. A tap on install first hands that app to the caller's callback, then opens its store
 * page.
 */
package sollebex.nikunj.nikads.view.handling;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Random;

import sollebex.nikunj.nikads.R;
import sollebex.nikunj.nikads.view.i.AppInstallCallback;
import sollebex.nikunj.nikads.view.model.AdsResponce;
import sollebex.nikunj.nikads.view.util.Util;

/**
 * A house ad: one of the promoted apps, picked at random, with an install button that reports the
 * app to the callback and opens its store page. With no promoted app the container is hidden.
 */
public class Base_nikss_native {

    public static void NativeAd_164(RelativeLayout layout, final AppInstallCallback callback) {
        final Context context = layout.getContext();
        List<AdsResponce> apps = Util.getallAdsApps(context);
        if (apps.isEmpty()) {
            layout.setVisibility(View.GONE);
            return;
        }
        // nextInt(size) returns 0 to size - 1, so three apps give index 0, 1 or 2; the empty check
        // above keeps the bound positive, because nextInt(0) throws.
        final AdsResponce app = apps.get(new Random().nextInt(apps.size()));
        View view = LayoutInflater.from(context).inflate(R.layout.nikss_native_164, layout, false);
        ImageView icon = view.findViewById(R.id.iv_nikss_icon);
        TextView name = view.findViewById(R.id.tv_nikss_name);
        Button install = view.findViewById(R.id.btn_nikss_install);
        // With no icon URL, the ImageView keeps whatever image the layout gives it.
        if (!TextUtils.isEmpty(app.getIcon())) {
            Picasso.get().load(app.getIcon()).into(icon);
        }
        name.setText(app.getName());
        install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback receives the app before the store page opens.
                callback.onInstallClick(app);
                Util.openStore(context, app.getPackagename());
            }
        });
        // Clearing first keeps repeated calls from stacking ad views in the same container.
        layout.removeAllViews();
        layout.addView(view);
    }
}
