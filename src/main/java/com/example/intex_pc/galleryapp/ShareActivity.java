package com.example.intex_pc.galleryapp;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.example.intex_pc.galleryapp.util.Constant;

import java.io.File;

/**
 * Shows the picture saved at Constant.path; Share offers it to the apps that take an image.
 */
public class ShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ImageView iv_share = (ImageView) findViewById(R.id.iv_share);
        // decodeFile returns null when the file is missing or not an image, and the view then
        // shows nothing.
        iv_share.setImageBitmap(BitmapFactory.decodeFile(Constant.path));
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file is in the app's external files, so it is handed out through the
                // FileProvider declared in the manifest with a read grant.
                Uri uri = FileProvider.getUriForFile(ShareActivity.this, getPackageName() + ".fileprovider", new File(Constant.path));
                Intent share = new Intent(Intent.ACTION_SEND);
                // The type is always image/jpeg, whatever format the file was saved in.
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                // Without this grant the receiving app cannot open the content uri.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The chooser shows every time, even if the user has picked a default sharing app.
                startActivity(Intent.createChooser(share, getString(R.string.share_via)));
            }
        });
    }
}
