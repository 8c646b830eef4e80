/*
 * Shows the promoted apps stored in the local database as a vertical list whose rows AdsAdapter
 * builds, and shows the empty-state text only when no app is stored.
 */
package sollebex.nikunj.nikads.view.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import sollebex.nikunj.nikads.R;
import sollebex.nikunj.nikads.view.adapter.AdsAdapter;
import sollebex.nikunj.nikads.view.model.AdsResponce;
import sollebex.nikunj.nikads.view.util.Util;

/**
 * The gift screen: the promoted apps, each opening its store page.
 */
public class NativeAdListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_ad_list);
        List<AdsResponce> responces = Util.getallAdsApps(this);
        RecyclerView recyclerView = findViewById(R.id.rv_nikss_ads);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new AdsAdapter(this, responces));
        // An empty list leaves the list without rows, so tv_nikss_empty is made visible; with any
        // app stored, GONE takes the text out of the layout entirely.
        findViewById(R.id.tv_nikss_empty).setVisibility(responces.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
