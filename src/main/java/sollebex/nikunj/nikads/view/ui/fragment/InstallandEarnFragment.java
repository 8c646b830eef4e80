/*
 * Builds one row per stored promoted app inside ll_install_apps, showing its icon, name and the
 * fixed reward. Each row's install button first saves an ExtraCoins row through onInstallClick,
 * then opens the app's store page. The empty-state text shows only when no app is stored.
 */
package sollebex.nikunj.nikads.view.ui.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import sollebex.nikunj.nikads.R;
import sollebex.nikunj.nikads.view.i.AppInstallCallback;
import sollebex.nikunj.nikads.view.model.AdsResponce;
import sollebex.nikunj.nikads.view.model.ExtraCoins;
import sollebex.nikunj.nikads.view.util.Util;

/**
 * Install & earn: the promoted apps, each with an install button. Installing one through it saves
 * an ExtraCoins row (type 0, points), which PackageReceiver credits once the app is installed.
 */
public class InstallandEarnFragment extends BaseFragment implements AppInstallCallback {
    /**
     * Points per install, shown on every row as "+10" and saved as the amount of each ExtraCoins
     * row.
     */
    private static final int INSTALL_COINS = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_install_earn;
    }

    @Override
    protected void setupViews(View rootView) {
        LinearLayout appList = rootView.findViewById(R.id.ll_install_apps);
        List<AdsResponce> apps = Util.getallAdsApps(activity);
        rootView.findViewById(R.id.tv_install_empty).setVisibility(apps.isEmpty() ? View.VISIBLE : View.GONE);
        for (final AdsResponce app : apps) {
            View row = LayoutInflater.from(activity).inflate(R.layout.item_install_earn, appList, false);
            ImageView icon = row.findViewById(R.id.iv_nikss_icon);
            // An app without an icon URL keeps the layout's own image, because Picasso is then
            // never asked to load it.
            if (!TextUtils.isEmpty(app.getIcon()))
                Picasso.get().load(app.getIcon()).placeholder(R.drawable.nikss_app_placeholder).into(icon);
            ((TextView) row.findViewById(R.id.tv_nikss_name)).setText(app.getName());
            ((TextView) row.findViewById(R.id.tv_install_coins)).setText("+" + INSTALL_COINS);
            row.findViewById(R.id.btn_nikss_install).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ExtraCoins row is saved before the store opens; it is all the click
                    // records, whether or not the app is installed afterwards.
                    onInstallClick(app);
                    Util.openStore(getActivity(), app.getPackagename());
                }
            });
            appList.addView(row);
        }
    }

    @Override
    protected void onAfterViews() {

    }

    @Override
    public void onInstallClick(AdsResponce adsResponce) {
        // Saves the app's name and package name with INSTALL_COINS and type 0, leaving the row for
        // PackageReceiver to credit.
        new ExtraCoins(adsResponce.getName(), adsResponce.getPackagename(), INSTALL_COINS, 0).save();
    }
}
