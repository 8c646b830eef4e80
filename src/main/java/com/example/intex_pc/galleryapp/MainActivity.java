/*
 * Home screen of a photo collage app: it unpacks bundled sticker, background, frame and lens
 * archives on first launch, then wires each menu entry to its editor screen. The unpacking copies
 * an asset zip to the external cache, extracts it under the app's external files directory, walks
 * the resulting folders and calls save on one model per file or folder. Most menu clicks go
 * through an interstitial ad, and both its close and failure callbacks open the same screen. Store
 * screens report back through onActivityResult under request codes 10, 41, 42 and 43. The static
 * Constant flags and template fields set here are shared with the screens started next.
 */
package com.example.intex_pc.galleryapp;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.example.intex_pc.galleryapp.a_template.CollagePhotoSelector_new;
import com.example.intex_pc.galleryapp.a_template.model.TemplateFile;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.example.intex_pc.galleryapp.adapter.AdsRecylerView;
import com.example.intex_pc.galleryapp.util.Constant;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

import sollebex.nikunj.nikads.view.ExitDialog;
import sollebex.nikunj.nikads.view.handling.Interstial_admob;
import sollebex.nikunj.nikads.view.handling.Native;
import sollebex.nikunj.nikads.view.i.InterstialListner;
import sollebex.nikunj.nikads.view.model.AdsResponce;
import sollebex.nikunj.nikads.view.ui.NativeAdListActivity;
import sollebex.nikunj.nikads.view.util.PrivacyDialog;
import sollebex.nikunj.nikads.view.util.Util;
import sollebex.nikunj.nikssmanager2.ManageUtil;
import sollebex.nikunj.nikssmanager2.model.BaseBGModel;
import sollebex.nikunj.nikssmanager2.model.BaseFrameModel;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;
import sollebex.nikunj.nikssmanager2.model.DownloadedLenseResponse;
import sollebex.nikunj.nikssmanager2.ui.bg.BackgroundManagerActivity;
import sollebex.nikunj.nikssmanager2.ui.frame.FrameManagerActivity;
import sollebex.nikunj.nikssmanager2.ui.sticker.StickerManagerActivity;
import sollebex.nikunj.nikssmanager2.ui.template.TemplateManagerActivity;

/**
 * Runs fullscreen with a scroll view holding the main menu, a store section and a three-column
 * grid of ad entries below it.
 */
public class MainActivity extends AppCompatActivity {

    private ScrollView scrl_view;
    private ImageView image_bg;


    private RelativeLayout linear_main;

    private RelativeLayout collage_main_layout;

    RelativeLayout ad_container, lay_gift;
    LinearLayout frame_manage, bg_manage, sticker_manage;

    /**
     * Default shared preferences; onCreate stores the "bool" flag here from the ad date check.
     */
    SharedPreferences preferences;

    /**
     * Grid of ad entries filled at the end of onCreate; its height is also used to work out the
     * arrow's scroll target.
     */
    RecyclerView recyclerView;
    Dialog main_dialog;

    @Override
    public void onBackPressed() {

        // Super is not called, so Back never finishes the activity directly; leaving goes through
        // the exit dialog.
        new ExitDialog().createRateDialog(this).show();


    }

    /**
     * Sizes one buffer from available() and fills it with a single read, then decodes it with the
     * platform default charset. Returns null rather than throwing on IOException, so callers must
     * handle a null string.
     */
    public String inputStreamToString(InputStream inputStream) {
        try {
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes, 0, bytes.length);
            return new String(bytes);
        } catch (IOException e) {
            return null;
        }
    }


    /**
     * Handles results from the four store screens started with codes 10 (templates), 41 (frames),
     * 42 (stickers) and 43 (backgrounds). In every case the chosen item arrives as the "data"
     * string extra, and nothing happens unless the result is RESULT_OK with non-null data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10: "data" is the path of a downloaded template zip. It is unpacked under
        // files/template/ before its index.json is read.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String url = data.getStringExtra("data");
                Log.e("hello text  ", url);

                if (url != null) {
                    try {
                        ZipFile zipFile = new ZipFile(new File(url));
                        // Goes through extractAllWithin, so a zip with any entry that would land
                        // outside template/ is rejected whole and reaches the ZipException handler
                        // below.
                        extractAllWithin(zipFile, getExternalFilesDir(null).getAbsolutePath() + File.separator + "template" + File.separator);

                        // The folder name is the zip's file name up to its first dot, so the zip
                        // must hold a top-level folder of that name. For example "birthday.zip"
                        // and "birthday.v2.zip" both give ".../template/birthday/".
                        String pth = getExternalFilesDir(null).getAbsolutePath() + File.separator + "template" + File.separator + zipFile.getFile().getName().split("\\.")[0] + File.separator;
                        Log.e("zip.....", pth + "   ");

                        try {
                            File file = new File(pth + "index.json");

                            Log.e("file", file.getAbsolutePath() + "..");
                            FileInputStream in = new FileInputStream(file);
                            String json = inputStreamToString(in);
                            in.close();

                            // index.json is parsed with Gson into TemplateFile, and only the first
                            // template model it lists is used.
                            TemplateFile templateFile = new Gson().fromJson(json, TemplateFile.class);
                            // These statics carry the template choice to CollagePhotoSelector_new:
                            // it is neither a frame nor a single-photo edit, and it supplies the
                            // folder path and the model taken from the index.
                            Constant.isFrame = false;
                            Constant.isSingle = false;
                            Constant.templatesPath = pth;
                            Constant.templateModel = templateFile.getTemplateModels().get(0);
                            Intent collagePhoto = new Intent(MainActivity.this, CollagePhotoSelector_new.class);
                            startActivity(collagePhoto);


                        } catch (IOException e) {

                            Log.e("IOException", e.getMessage() + "...");
                            e.printStackTrace();
                        } catch (NullPointerException e) {

                            Log.e("NullPointerException", e.getMessage() + "...");
                            Toast.makeText(MainActivity.this, "This template could not be opened", Toast.LENGTH_SHORT).show();

                        }


                    } catch (ZipException e) {
                        Log.e("this", "exception" + e);
                        e.printStackTrace();
                    }
                }


            }
        } else if (requestCode == 41 && resultCode == Activity.RESULT_OK) {

            if (data != null) {
                String name = data.getStringExtra("data");
                Constant.isFrame = false;
                Constant.isSingle = false;
                Intent collagePhoto = new Intent(MainActivity.this, CollagePhotoSelector.class);
                collagePhoto.putExtra("isStore", true);
                collagePhoto.putExtra("type", "frame");
                collagePhoto.putExtra("name", name);
                startActivity(collagePhoto);
                Log.e("data", "onActivityResult: " + name);
            }

        } else if (requestCode == 42 && resultCode == Activity.RESULT_OK) {

            if (data != null) {
                String name = data.getStringExtra("data");

                Log.e("data", "onActivityResult: " + name);
                Constant.isFrame = false;
                Constant.isSingle = false;
                Intent collagePhoto = new Intent(MainActivity.this, CollagePhotoSelector.class);
                collagePhoto.putExtra("isStore", true);
                collagePhoto.putExtra("type", "sticker");
                collagePhoto.putExtra("name", name);
                startActivity(collagePhoto);
            }
        } else if (requestCode == 43 && resultCode == Activity.RESULT_OK) {

            if (data != null) {
                String name = data.getStringExtra("data");
                Log.e("data", "onActivityResult: " + name);

                Constant.isFrame = false;
                Constant.isSingle = false;
                Intent collagePhoto = new Intent(MainActivity.this, CollagePhotoSelector.class);
                collagePhoto.putExtra("isStore", true);
                collagePhoto.putExtra("type", "background");
                collagePhoto.putExtra("name", name);
                startActivity(collagePhoto);

            }
        }
    }


    /**
     * Unpacks zipFile into destPath only after checking every entry first. Each entry's canonical
     * path must begin with the canonical destination path. A trailing separator is added to both
     * sides so that a sibling such as "template2" does not count as inside "template". For
     * example, with destination ".../template/" the entry "../x.txt" resolves to ".../x.txt/",
     * which fails the test.
     */
    private void extractAllWithin(ZipFile zipFile, String destPath) throws ZipException {
        File destDir = new File(destPath);
        try {
            String base = destDir.getCanonicalPath() + File.separator;
            // Every header is checked before extractAll runs, so when an entry is rejected nothing
            // from that zip has been written.
            for (Object o : zipFile.getFileHeaders()) {
                FileHeader header = (FileHeader) o;
                String target = new File(destDir, header.getFileName()).getCanonicalPath() + File.separator;
                if (!target.startsWith(base)) {
                    throw new ZipException("Entry outside target directory: " + header.getFileName());
                }
            }
        } catch (IOException e) {
            // A canonical-path IOException is wrapped so that callers only need to handle
            // ZipException.
            throw new ZipException(e);
        }
        zipFile.extractAll(destPath);
    }

    /**
     * Before API 23 storage permission is granted at install time, so the method returns true at
     * once. From API 23 it returns true only if the permission is already held; otherwise it
     * starts a request under code 92 and returns false. The user's answer arrives later in
     * onRequestPermissionsResult.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(MainActivity.this,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                Log.v("permisson", "Permission is revoked");
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 92);
                return false;

            }
        } else {
            Log.v("permisson", "Permission is granted");
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The code is checked again rather than read from grantResults. A denial shows a toast and
        // asks again while the system still shows the dialog, that is until the user chooses not
        // to be asked again.
        if (requestCode == 92) {

            if (ContextCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v("Permission", "Permission is granted");
            } else {
                Toast.makeText(getApplicationContext(), "Enable Permission for Save photo in Gallary", Toast.LENGTH_LONG).show();
                Log.v("Permission", "Permission is revoked");
                // The rationale check is true only after an earlier denial without "don't ask
                // again", so a permanent denial ends the loop.
                if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 92);
                }

            }

        }
    }

    /**
     * Copies asset file path into the app's external cache directory as name and returns the new
     * file's path. Any exception returns null instead, including the case where the cache
     * directory is unavailable and getExternalCacheDir returns null. An existing file of the same
     * name is overwritten, because FileOutputStream truncates it.
     */
    private String copyFile(String path, String name) {
        AssetManager assetManager = getAssets();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = assetManager.open(path);
            File file = new File(getExternalCacheDir().getAbsolutePath());
            // Creates the cache directory only if it is missing; when it already exists, mkdir
            // returns false and changes nothing.
            file.mkdir();
            Log.e("file1", file.getAbsolutePath() + "..");
            File outFile = new File(file + "/" + name);
            if (!outFile.exists())
                outFile.createNewFile();
            out = new FileOutputStream(outFile);
            byte[] buffer = new byte[1024];
            int read;
            // Copies in 1 KB chunks until read returns -1 at end of asset, writing only the bytes
            // actually read so the last partial chunk is not padded.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.flush();
            out.close();
            return outFile.getPath();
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

        return null;
    }

    /**
     * Extracts the bundled sticker zip into the root of the external files directory. It expects a
     * "sticker" folder with one subfolder per category and calls save on one BaseStickerModel per
     * file. Each model takes the file name, its category folder name, the value 1 and the file's
     * absolute path.
     */
    public void offlineDatasticker() {
        String path = copyFile("sticker/sticker.zip", "sticker.zip");
        // Nothing to unpack when the copy failed, for example without shared storage.
        if (path == null) {
            return;
        }

        try {

            ZipFile zipFile = new ZipFile(new File(path));
            // Extraction errors are only logged, and the scan below still runs on whatever the
            // sticker folder already holds.
            zipFile.extractAll(getExternalFilesDir(null).getAbsolutePath());

        } catch (ZipException e) {
            Log.e("zipexception", e.getMessage() + "..");
            e.printStackTrace();
        }


        // The folder name must match the top-level folder inside sticker.zip exactly; case matters
        // on case-sensitive storage.
        String pth = getExternalFilesDir(null).getAbsolutePath() + "/sticker";
        File file = new File(pth);

        File[] files = file.listFiles();
        // Two levels are walked: each category folder, then each file inside it. For example,
        // sticker/love/a.png becomes a model named "a.png" in category "love".
        for (int i = 0; i < files.length; i++) {
            File file1 = new File(files[i].getAbsolutePath());
            File[] filesub = file1.listFiles();

            for (int j = 0; j < filesub.length; j++) {
                File file2 = filesub[j];


                BaseStickerModel baseStickerModel = new BaseStickerModel(
                        file2.getName(),
                        files[i].getName(),
                        1,
                        file2.getAbsolutePath());
                baseStickerModel.save();
            }

        }

    }

    /**
     * Same flow as the sticker bundle, but for bg/bg.zip. It reads the "BG" folder and saves one
     * BaseBGModel per file, with the file name, category folder name, 1 and path.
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

        // Uses "BG" in capitals, unlike the "bg" asset folder the zip was copied from.
        String pth = getExternalFilesDir(null).getAbsolutePath() + "/BG";
        File file = new File(pth);
        File[] files = file.listFiles();

        for (int i = 0; i < files.length; i++) {
            File file1 = new File(files[i].getAbsolutePath());
            File[] filesub = file1.listFiles();

            for (int j = 0; j < filesub.length; j++) {
                File file2 = filesub[j];


                BaseBGModel baseBGModel = new BaseBGModel(file2.getName(), files[i].getName(), 1, file2.getAbsolutePath());
                baseBGModel.save();
            }

        }

    }

    /**
     * Same flow for frame/frame.zip. It reads the "Frame" folder and saves one BaseFrameModel per
     * file inside each category subfolder.
     */
    public void offlineFrame() {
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


        String pth = getExternalFilesDir(null).getAbsolutePath() + "/Frame";
        File file = new File(pth);

        File[] files = file.listFiles();
        for (int i = 0; i < files.length; i++) {
            File file1 = new File(files[i].getAbsolutePath());
            Log.e("filesub", file1.getAbsolutePath() + "..");
            File[] filesub = file1.listFiles();
            // Logs how many frame files each category holds before they are recorded.
            Log.e("filesub", filesub.length + "..");

            for (int j = 0; j < filesub.length; j++) {
                File file2 = filesub[j];


                BaseFrameModel baseFrameModel = new BaseFrameModel(
                        file2.getName(),
                        files[i].getName(),
                        1,
                        file2.getAbsolutePath());
                baseFrameModel.save();
            }

        }

    }

    /**
     * Lens bundle: unlike the others, it goes only one level deep. Each entry directly under
     * "Lens" becomes one DownloadedLenseResponse, without listing its contents.
     */
    public void offlinelens() {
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


        String pth = getExternalFilesDir(null).getAbsolutePath() + "/Lens";
        File file = new File(pth);

        File[] files = file.listFiles();
        for (int i = 0; i < files.length; i++) {
            File file1 = new File(files[i].getAbsolutePath());
            DownloadedLenseResponse lensModel;
            // file1 is built from files[i], so the first two constructor arguments are always the
            // same name.
            lensModel = new DownloadedLenseResponse(file1.getName(), files[i].getName(), file1.getAbsolutePath());

            lensModel.save();
            Log.e("filesub", file1.getAbsolutePath() + "..");

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        Random random = new Random();
        int pos = random.nextInt(4);


    }

    ManageUtil manageUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window calls come before setContentView, because a window feature cannot be
        // requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        recyclerView = findViewById(R.id.ads_recycler);
        // The ad grid shows three entries per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        frame_manage = findViewById(R.id.frame_manage);
        bg_manage = findViewById(R.id.bg_manage);
        sticker_manage = findViewById(R.id.sticker_manage);

        frame_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, FrameManagerActivity.class);
                // The request codes 41, 42 and 43 used by these three buttons choose the matching
                // branch in onActivityResult.
                startActivityForResult(intent, 41);
            }
        });
        sticker_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, StickerManagerActivity.class);
                startActivityForResult(intent, 42);
            }
        });
        bg_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, BackgroundManagerActivity.class);
                startActivityForResult(intent, 43);
            }
        });

        lay_gift=findViewById(R.id.lay_gift);

        lay_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(MainActivity.this, NativeAdListActivity.class);
                startActivity(intent);
            }
        });
        ad_container = findViewById(R.id.ad_container);
        Native.Admob_mix_300(this, ad_container);

        // The return value is ignored here; if permission is missing, this only starts the request
        // dialog.
        isStoragePermissionGranted();
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);


        // Parses the ad_date string resource and today's date, both in dd/MM/yyyy form. Formatting
        // today and parsing it back drops the time of day, so only calendar days are compared.
        try {
            String s = "dd/MM/yyyy";
            SimpleDateFormat dateFormat = new SimpleDateFormat(s);
            Date date = dateFormat.parse(getResources().getString(R.string.ad_date));

            Calendar cal = Calendar.getInstance();
            SimpleDateFormat dateFormat1 = new SimpleDateFormat(s);
            Date d = dateFormat.parse(dateFormat1.format(cal.getTime()));

            int check = date.compareTo(d);
            // compareTo is zero or negative when the ad date is today or earlier, and then "bool"
            // is true. If ad_date is yesterday the result is negative, giving true; if it is
            // tomorrow the result is positive, giving false. A parse failure skips both branches
            // and leaves any earlier value in place.
            if (check <= 0) {

                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("bool", true);
                editor.apply();
            } else {

                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("bool", false);
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean b = preferences.getBoolean("bool", false);

        SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
        // The first-run flag lives in a separate "MyPrefsFile" store, defaulting to true when the
        // key has never been written.
        boolean firstRun = settings.getBoolean("my_first_time", true);
        if (firstRun) {

            PrivacyDialog.show(this);


            // Unpacking runs on the main thread and in this order: stickers, backgrounds, frames,
            // then lenses.
            offlineDatasticker();

            offlineDataBackground();
            offlineFrame();
            offlinelens();

            // The flag is written only after all four bundles have run, so a launch that stops
            // before this point repeats the first-run work next time. commit writes it
            // synchronously.
            settings.edit().putBoolean("my_first_time", false).commit();

        }
        // The five directory lists are loaded on every launch, and always after any first-run
        // unpacking above.
        manageUtil = new ManageUtil(this);
        manageUtil.getStickerDirectorylist();

        manageUtil.getTemplateDirectoryList();

        manageUtil.getBackgroundDirectorylist();

        manageUtil.getFrameDirectorylist();

        manageUtil.getLenseDirectoryList();


        LinearLayout scapbook = findViewById(R.id.scapbook);
        LinearLayout collage = findViewById(R.id.collage);
        collage_main_layout = findViewById(R.id.collage_main_layout);
        scrl_view = findViewById(R.id.scrl_view);
        LinearLayout single = findViewById(R.id.single);
        LinearLayout frame = findViewById(R.id.frame);
        linear_main = findViewById(R.id.mainlay);

        LinearLayout collage_promo_button = findViewById(R.id.collage_promo_button);
        LinearLayout collage_rate = findViewById(R.id.collage_rate);

        LinearLayout lens = findViewById(R.id.lens);
        final ImageView imgArrowIndicator = findViewById(R.id.img_slider);

        imgArrowIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls down past the store section to the middle of the ad grid. For example, a
                // store section 800 px tall and a grid 600 px tall give a scroll target of y = 800
                // + 300 = 1100.
                scrl_view.smoothScrollTo(0, findViewById(R.id.lay_store).getHeight() + (recyclerView.getHeight() / 2));
            }
        });

        image_bg = findViewById(R.id.image_bg);


        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;


        // Gives the main menu exactly one screen height in pixels, so the store and ad sections
        // start just below the first screen and are reached by scrolling.
        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);

        linear_main.setLayoutParams(parms);


        // Plays the first technique in YoYo's Techniques list on the arrow in a 1.2 second cycle;
        // repeat(-1) loops it for as long as the view is shown. The listener's callbacks are all
        // empty.
        YoYo.with(Techniques.values()[0])
                .duration(1200L)
                .repeat(-1)
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(
                        new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {

                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        }
                )
                .playOn(imgArrowIndicator);


        LinearLayout collageTemplate = findViewById(R.id.collageTemplate);


        // Opens the template store for a result under code 10, so a chosen template comes back to
        // onActivityResult to be unpacked.
        collageTemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The close and failure callbacks do the same thing, so the template store opens
                // whether or not the ad is shown. An install click opens nothing.
                Interstial_admob.show(
                        MainActivity.this,
                        new InterstialListner() {
                            @Override
                            public void onAdInstallClick() {

                            }

                            @Override
                            public void onAdCloseClick() {
                                Constant.isFrame = false;
                                Constant.isSingle = false;
                                startActivityForResult(new Intent(MainActivity.this, TemplateManagerActivity.class)
                                        , 10);
                            }

                            @Override
                            public void onAdFailedClick() {
                                Constant.isFrame = false;
                                Constant.isSingle = false;
                                startActivityForResult(new Intent(MainActivity.this, TemplateManagerActivity.class)
                                        , 10);
                            }
                        }
                );
            }
        });


        // Each menu entry below follows the same pattern: show an interstitial, then set the
        // shared Constant flags and start one screen from both the close and failure callbacks.
        // Only the single-photo entry sets isSingle true and only the frame entry sets isFrame
        // true; every other entry clears both.
        collage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Interstial_admob.show(
                        MainActivity.this,
                        new InterstialListner() {
                            @Override
                            public void onAdInstallClick() {

                            }

                            @Override
                            public void onAdCloseClick() {
                                Constant.isFrame = false;
                                Constant.isSingle = false;
                                Intent collagePhoto = new Intent(MainActivity.this, CollagePhotoSelector.class);
                                startActivity(collagePhoto);
                            }

                            @Override
                            public void onAdFailedClick() {
                                Constant.isFrame = false;
                                Constant.isSingle = false;
                                Intent collagePhoto = new Intent(MainActivity.this, CollagePhotoSelector.class);
                                startActivity(collagePhoto);
                            }
                        }
                );
            }
        });


        // The scrapbook entry opens FreeMultiPhotoSelectorActivity with both flags cleared.
        scapbook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Interstial_admob.show(
                        MainActivity.this,
                        new InterstialListner() {
                            @Override
                            public void onAdInstallClick() {

                            }

                            @Override
                            public void onAdCloseClick() {
                                Constant.isSingle = false;
                                Constant.isFrame = false;
                                Intent mainIntent = new Intent(MainActivity.this, FreeMultiPhotoSelectorActivity.class);
                                startActivity(mainIntent);
                            }

                            @Override
                            public void onAdFailedClick() {
                                Constant.isSingle = false;
                                Constant.isFrame = false;
                                Intent mainIntent = new Intent(MainActivity.this, FreeMultiPhotoSelectorActivity.class);
                                startActivity(mainIntent);
                            }
                        }
                );
            }
        });

        // The only path that sets isSingle, before opening FreeSinglePhotoSelectorActivity.
        single.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Interstial_admob.show(
                        MainActivity.this,
                        new InterstialListner() {
                            @Override
                            public void onAdInstallClick() {

                            }

                            @Override
                            public void onAdCloseClick() {
                                Constant.isSingle = true;
                                Constant.isFrame = false;
                                Intent single = new Intent(MainActivity.this, FreeSinglePhotoSelectorActivity.class);
                                startActivity(single);
                            }

                            @Override
                            public void onAdFailedClick() {
                                Constant.isSingle = true;
                                Constant.isFrame = false;
                                Intent single = new Intent(MainActivity.this, FreeSinglePhotoSelectorActivity.class);
                                startActivity(single);
                            }
                        }
                );
            }
        });


        // The only path that sets isFrame, and it opens CollagePhotoSelectorFrame rather than the
        // plain collage selector.
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Interstial_admob.show(
                        MainActivity.this,
                        new InterstialListner() {
                            @Override
                            public void onAdInstallClick() {

                            }

                            @Override
                            public void onAdCloseClick() {
                                Constant.isFrame = true;
                                Constant.isSingle = false;
                                Intent collagePhotoFrame = new Intent(MainActivity.this, CollagePhotoSelectorFrame.class);
                                startActivity(collagePhotoFrame);
                            }

                            @Override
                            public void onAdFailedClick() {
                                Constant.isFrame = true;
                                Constant.isSingle = false;
                                Intent collagePhotoFrame = new Intent(MainActivity.this, CollagePhotoSelectorFrame.class);
                                startActivity(collagePhotoFrame);
                            }
                        }
                );
            }
        });


        // Opens N_FreeMultiPhotoSelectorActivity with both flags cleared.
        collage_promo_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Interstial_admob.show(
                        MainActivity.this,
                        new InterstialListner() {
                            @Override
                            public void onAdInstallClick() {

                            }

                            @Override
                            public void onAdCloseClick() {
                                Constant.isFrame = false;
                                Constant.isSingle = false;
                                Intent collage = new Intent(MainActivity.this, N_FreeMultiPhotoSelectorActivity.class);
                                startActivity(collage);
                            }

                            @Override
                            public void onAdFailedClick() {
                                Constant.isFrame = false;
                                Constant.isSingle = false;
                                Intent collage = new Intent(MainActivity.this, N_FreeMultiPhotoSelectorActivity.class);
                                startActivity(collage);
                            }
                        }
                );
            }
        });

        // Despite the view's name, this entry opens N_UniqMultiPhotoSelectorActivity rather than
        // any rating screen.
        collage_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Interstial_admob.show(
                        MainActivity.this,
                        new InterstialListner() {
                            @Override
                            public void onAdInstallClick() {

                            }

                            @Override
                            public void onAdCloseClick() {
                                Constant.isFrame = false;
                                Constant.isSingle = false;
                                Intent collage = new Intent(MainActivity.this, N_UniqMultiPhotoSelectorActivity.class);
                                startActivity(collage);
                            }

                            @Override
                            public void onAdFailedClick() {
                                Constant.isFrame = false;
                                Constant.isSingle = false;
                                Intent collage = new Intent(MainActivity.this, N_UniqMultiPhotoSelectorActivity.class);
                                startActivity(collage);
                            }
                        }
                );
            }
        });


        // Opens N_LencePhotoSelecterActivity with both flags cleared.
        lens.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Interstial_admob.show(
                        MainActivity.this,
                        new InterstialListner() {
                            @Override
                            public void onAdInstallClick() {

                            }

                            @Override
                            public void onAdCloseClick() {
                                Constant.isFrame = false;
                                Constant.isSingle = false;
                                Intent lense = new Intent(MainActivity.this, N_LencePhotoSelecterActivity.class);
                                startActivity(lense);
                            }

                            @Override
                            public void onAdFailedClick() {
                                Constant.isFrame = false;
                                Constant.isSingle = false;
                                Intent lense = new Intent(MainActivity.this, N_LencePhotoSelecterActivity.class);
                                startActivity(lense);
                            }
                        }
                );
            }
        });


        //adrecylerview list
         List<AdsResponce> adsResponceList= Util.getallAdsApps(this);
        // The grid adapter is given the ad app list from Util.getallAdsApps.
        AdsRecylerView adsRecylerView=new AdsRecylerView(this,adsResponceList);
        recyclerView.setAdapter(adsRecylerView);

    }







    /**
     * Returns the store's market URI for the package when some installed app can handle it,
     * checked with resolveActivity. Otherwise it returns the equivalent https store page address,
     * so the caller always gets an address that something can open.
     */
    private String getGooglePlayStoreUrl(String appPackageName) {
        PackageManager manager = getApplicationContext().getPackageManager();
        Uri marketUri = Uri.parse("market://details?id=" + appPackageName);
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(marketUri);
        if (intent.resolveActivity(manager) != null) {
            return "market://details?id=" + appPackageName;
        }
        return "https://play.google.com/store/apps/details?id=" + appPackageName;
    }

}
