/*
 * Full-screen start screen that shows a native ad, asks for storage write permission and, on first
 * launch, unpacks bundled sticker, background, frame and lens archives from assets into the app's
 * external files directory, saving a database row for each extracted file. init() loads the
 * ManageUtil directory lists and the list of ad apps. If that list has entries, the loading view
 * is swapped for the start card at once; otherwise a 10-second delayed task on handler does the
 * swap. GetFileListTask does the unpacking on a worker thread, then clears the "my_first_time"
 * flag and shows the start card. Tapping the card opens SecondStartActivity.
 */
package com.example.intex_pc.galleryapp;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.BaseTransientBottomBar;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.intex_pc.galleryapp.adapter.AdsRecylerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import sollebex.nikunj.nikads.view.ExitDialog;
import sollebex.nikunj.nikads.view.handling.Native;
import sollebex.nikunj.nikads.view.model.AdsResponce;
import sollebex.nikunj.nikads.view.util.PrivacyDialog;
import sollebex.nikunj.nikads.view.util.Transition;
import sollebex.nikunj.nikads.view.util.Util;
import sollebex.nikunj.nikssmanager2.ManageUtil;
import sollebex.nikunj.nikssmanager2.model.BaseBGModel;
import sollebex.nikunj.nikssmanager2.model.BaseFrameModel;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;
import sollebex.nikunj.nikssmanager2.model.DownloadedLenseResponse;

public class StartActivity extends AppCompatActivity {


    private LinearLayout root;
    private CardView cardStart;
    private LinearLayout layLoading;
    private RecyclerView recyler;
    ManageUtil manageUtil;
    SharedPreferences settings;
    /**
     * The file name matches the literal "MyPrefsFile" that StickerActivity reads, so both screens
     * see the same "my_first_time" flag.
     */
    final String PREFS_NAME = "MyPrefsFile";
    Handler handler;
    private RelativeLayout amNative;


    @Override
    public void onBackPressed() {
        // super is not called, so back does not close the screen by default; it only shows the
        // dialog built by ExitDialog.
        new ExitDialog().createRateDialog(this).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the platform throws when the
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);

        amNative = findViewById(R.id.amNative);
        Native.Admob(this, amNative, true);

        initView();
        // Created before the permission check because init() posts its delayed fallback on this
        // handler, and onDestroy clears it.
        handler = new Handler();
        // init() runs here only if permission is already held; otherwise it runs from
        // onRequestPermissionsResult after the user grants it, or from onActivityResult after
        // the user turns it on in the settings page.
        if (isStoragePermissionGranted()){
            init();
        }
        // Must be assigned before the task starts, because onPostExecute writes the flag through
        // this field.
        settings = getSharedPreferences(PREFS_NAME, 0);
        // The key "my_first_time" is shared with MainActivity and StickerActivity, so the bundled
        // content is imported only once, by whichever screen runs first.
        // A screen made again after a rotation leaves the unpack to the task already running.
        if (settings.getBoolean("my_first_time", true) && savedInstanceState == null) {

            GetFileListTask getFileListTask = new GetFileListTask();
            // THREAD_POOL_EXECUTOR runs the task in parallel instead of queueing it behind other
            // AsyncTasks on the serial executor.
            getFileListTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Runs each time the permission is found granted: from onCreate, the permission result or the
     * return from settings. Each run posts another fallback and sets a new adapter.
     */
    private void init() {

        // Fallback for when the ad list is still empty: after 10000 ms (10 s) it shows the start
        // card anyway, reads the list again and shows the grid only if entries have arrived by
        // then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                layLoading.setVisibility(View.GONE);
                cardStart.setVisibility(View.VISIBLE);
                List<AdsResponce> responces = Util.getallAdsApps(StartActivity.this);

                if (responces.size() > 0) {
                    recyler.setVisibility(View.VISIBLE);
                }
                recyler.setAdapter(new AdsRecylerView(StartActivity.this,responces));
            }
        },10000);

        manageUtil = new ManageUtil(this);
        manageUtil.getStickerDirectorylist();
        manageUtil.getTemplateDirectoryList();
        manageUtil.getBackgroundDirectorylist();
        manageUtil.getFrameDirectorylist();
        manageUtil.getLenseDirectoryList();
        List<AdsResponce> responces = Util.getallAdsApps(this);

        // An empty list leaves the posted fallback to do the swap later.
        if (responces.size() > 0) {
            // Passing null removes every pending callback and message on this handler, which here
            // is the 10-second fallback.
            handler.removeCallbacksAndMessages(null);
            recyler.setVisibility(View.VISIBLE);
            layLoading.setVisibility(View.GONE);
            cardStart.setVisibility(View.VISIBLE);
        }
        // The adapter is set even for an empty list; the grid is only made visible above when
        // there are entries.
        recyler.setAdapter(new AdsRecylerView(this,responces));
    }


    /**
     * Not a pure check: when the permission is missing it also shows the request prompt with code
     * 92 and returns false, and the answer arrives in onRequestPermissionsResult. Below API 23 it
     * returns true without asking.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                Log.v("permisson", "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,}, 92);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("permisson", "Permission is granted");
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 92 is used both for the permission prompt and for the settings page opened from the
        // Snackbar.
        if (requestCode == 92) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {

                // The privacy dialog appears only on this path, where the user has just granted
                // the prompt, not when the permission was already held in onCreate.
                PrivacyDialog.show(this);
                init();
                Log.v("Permission", "Permission is granted");

            } else {
                Toast.makeText(getApplicationContext(), "Enable Permission for Editing", Toast.LENGTH_LONG).show();
                Log.v("Permission", "Permission is revoked");

                // True when the user denied without choosing "don't ask again", so the prompt can
                // be shown again right away; false when the system will no longer show it, so only
                // the settings page can turn it on.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 92);

                } else {
                    // LENGTH_INDEFINITE keeps the bar on screen until the action is used or it is
                    // dismissed.
                    Snackbar snackbar = Snackbar.make(root, "Storage Permission is not Allowed. open setting and turn on Permission", BaseTransientBottomBar.LENGTH_INDEFINITE);
                    snackbar.setAction("Setting", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent i = new Intent();
                            i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            i.setData(Uri.fromParts("package", getPackageName(), null));
                            // For a result, so that returning from the settings page checks again.
                            startActivityForResult(i, 92);
                        }
                    });
                    snackbar.show();
                }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the app's settings page, where the permission may have been turned on.
        if (requestCode == 92 && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            init();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The 10-second fallback must not run on a closed screen.
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * Unpacks the sticker archive and records each file. The archive must hold a top folder
     * "sticker" with one subfolder per category; a file sticker/Love/a.png is saved as name
     * "a.png", category "Love", with its absolute path.
     */
    public void offlineDatasticker() {

        // copyFile returns null on failure, for example without shared storage; then there is
        // nothing to unpack.
        String path = copyFile("sticker/sticker.zip", "sticker.zip");
        if (path == null) {
            return;
        }

        try {

            ZipFile zipFile = new ZipFile(new File(path));

            // Extracts into the root of the external files dir, so the folder names inside the
            // archive decide where the listing below must look.
            zipFile.extractAll(getExternalFilesDir(null).getAbsolutePath());

        } catch (ZipException e) {
            Log.e("zipexception", e.getMessage() + "..");
            e.printStackTrace();
        }


        String dirPath = getExternalFilesDir(null).getAbsolutePath();

        dirPath = dirPath + "/sticker";

        File f = new File(dirPath);
        final File[] dirFiles = f.listFiles();
        for (int i = 0; i < dirFiles.length; i++) {

            f = new File(dirFiles[i].getAbsolutePath());
            File[] files = f.listFiles();

            for (int j = 0; j < files.length; j++) {

                final File file = files[j];
                BaseStickerModel stickerModel = new BaseStickerModel(file.getName(), dirFiles[i].getName(), 1, file.getAbsolutePath());
                stickerModel.save();
            }
        }
    }

    /**
     * Same steps as offlineDatasticker, for the background archive, whose top folder must be named
     * "BG" with that case, since the path is matched exactly.
     */
    public void offlineDataBackground() {
        String path = copyFile("bg/bg.zip", "bg.zip");
        if (path == null) {
            return;
        }

        try {

            ZipFile zipFile = new ZipFile(new File(path));

            zipFile.extractAll(getExternalFilesDir(null).getAbsolutePath());

        } catch (ZipException e) {
            Log.e("zipexception", e.getMessage() + "..");
            e.printStackTrace();
        }


        String dirPath = getExternalFilesDir(null).getAbsolutePath();

        dirPath = dirPath + "/BG";

        File f = new File(dirPath);
        final File[] dirFiles = f.listFiles();
        for (int i = 0; i < dirFiles.length; i++) {

            f = new File(dirFiles[i].getAbsolutePath());
            File[] files = f.listFiles();

            for (int j = 0; j < files.length; j++) {

                final File file = files[j];
                BaseBGModel bgModel = new BaseBGModel(file.getName(), dirFiles[i].getName(), 1, file.getAbsolutePath());
                bgModel.save();

            }
        }
    }

    /**
     * Same steps for the frame archive, with top folder "Frame"; each file becomes a
     * BaseFrameModel with its category subfolder name.
     */
    public void offlineFrame()
    {
        String path = copyFile("frame/frame.zip", "frame.zip");
        if (path == null) {
            return;
        }

        try {

            ZipFile zipFile = new ZipFile(new File(path));

            zipFile.extractAll(getExternalFilesDir(null).getAbsolutePath());

        } catch (ZipException e) {
            Log.e("zipexception", e.getMessage() + "..");
            e.printStackTrace();
        }


        String dirPath = getExternalFilesDir(null).getAbsolutePath();

        dirPath = dirPath + "/Frame";

        File f = new File(dirPath);
        final File[] dirFiles = f.listFiles();
        for (int i = 0; i < dirFiles.length; i++) {

            f = new File(dirFiles[i].getAbsolutePath());
            File[] files = f.listFiles();
            Log.e("filesub",f.getAbsolutePath()+"..");
            Log.e("filesub",files.length+"..");
            for (int j = 0; j < files.length; j++) {

                final File file = files[j];
                BaseFrameModel frameModel = new BaseFrameModel(file.getName(), dirFiles[i].getName(), 1, file.getAbsolutePath());
                frameModel.save();

            }
        }
    }

    /**
     * Copies an asset into the external cache dir under outName in 1024-byte chunks and returns
     * the copy's path, or null if any step throws.
     */
    private String copyFile(String baseDir,String outName) {
        AssetManager assetManager = getAssets();

        InputStream in = null;
        OutputStream out = null;
        String newFileName = null;
        try {
            in = assetManager.open(baseDir);
            File cacheDir=new File(getExternalCacheDir().getAbsolutePath());
            cacheDir.mkdir();
            Log.e("file1",cacheDir.getAbsolutePath()+"..");
            File outFile = new File(cacheDir+"/"+outName);
            if (!outFile.exists()){
                outFile.createNewFile();
            }
            // FileOutputStream truncates an existing file, so a copy from an earlier run is
            // overwritten, not appended to.
            out = new FileOutputStream(outFile);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.flush();
            out.close();
            // Set only after the whole copy has been written, so any exception leaves the return
            // value null.
            newFileName = outFile.getPath();

        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        } finally {
            // Also closes the streams when the copy failed part way.
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                Log.e("tag", e.getMessage() + "..");
            }
        }
        return newFileName;
    }
    /**
     * Unlike the other unpackers, the Lens folder is read one level deep: each entry directly
     * under it becomes one DownloadedLenseResponse.
     */
    public void offlinelens()
    {
        String path = copyFile("lens/lens.zip", "lens.zip");
        if (path == null) {
            return;
        }

        try {

            ZipFile zipFile = new ZipFile(new File(path));

            zipFile.extractAll(getExternalFilesDir(null).getAbsolutePath());

        } catch (ZipException e) {
            Log.e("zipexception", e.getMessage() + "..");
            e.printStackTrace();
        }


        String dirPath = getExternalFilesDir(null).getAbsolutePath();

        dirPath = dirPath + "/Lens";


        File f = new File(dirPath);

        final File[] files = f.listFiles();


        for (int i=0;i<files.length;i++)
        {
            final  File file = new File(files[i].getAbsolutePath());
            // file is built from files[i]'s own path, so the first two arguments are the same
            // name.
            DownloadedLenseResponse responseLenses = new DownloadedLenseResponse(file.getName(),files[i].getName(),file.getAbsolutePath());
            responseLenses.save();
            Log.e("filesub",file.getAbsolutePath()+"..");
        }
    }


    /**
     * Inner, non-static task, so it can call the activity's unpack methods and views. The four
     * archives are unpacked one after another on a worker thread; onPostExecute then runs on the
     * main thread.
     */
    public class GetFileListTask extends AsyncTask<Void, Void, Void>
    {

        @Override
        protected Void doInBackground(Void... arg0) {

            // THREAD_PRIORITY_BACKGROUND is 10 and MORE_FAVORABLE is -1, so the thread runs at 9,
            // one step above plain background priority.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
            offlineDatasticker();
            offlineDataBackground();
            offlineFrame();
            // Ends with the lens archive; all four finish before onPostExecute runs.
            offlinelens();

            return null;

        }

        @Override

        protected void onPreExecute() {

            Log.e("First","first");

            super.onPreExecute();


        }


        @Override
        protected void onPostExecute(Void arg) {

            super.onPostExecute(arg);
            Log.e("First","Second");
            // The flag is cleared only after all four archives have been processed, so if the
            // process dies mid-import the import runs again on the next launch. commit() writes
            // synchronously.
            settings.edit().putBoolean("my_first_time", false).commit();
            try {
                layLoading.setVisibility(View.GONE);
                cardStart.setVisibility(View.VISIBLE);
            }catch (Exception e){}
        }

    }

    private void initView() {
        root = findViewById(R.id.root);
        cardStart = findViewById(R.id.card_start);
        layLoading = findViewById(R.id.lay_loading);
        recyler = findViewById(R.id.recyler);
        // Three columns for the ad app grid.
        recyler.setLayoutManager(new GridLayoutManager(this,3));
        cardStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(StartActivity.this, SecondStartActivity.class));
                Transition.swipeLeft(StartActivity.this);
            }
        });
    }

}
