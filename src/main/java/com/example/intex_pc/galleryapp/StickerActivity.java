/*
 * Sticker picker: a horizontal row lists one entry per sticker category and a 4-column grid shows
 * the stickers of the chosen category. On first launch it imports the bundled sticker archive
 * itself, with the same steps as StartActivity and the same "my_first_time" flag, so whichever
 * screen runs first does the import. The ly_back view opens StickerManagerActivity for a result; a
 * returned "data" extra names a category that is then highlighted and shown in the grid. onResume
 * reloads the category list in place.
 */
package com.example.intex_pc.galleryapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.example.intex_pc.galleryapp.a_template.adapter.StickerAdapter;
import com.example.intex_pc.galleryapp.a_template.adapter.StickerGridAdapter;
import com.example.intex_pc.galleryapp.a_template.listener.ClickLisetnerView;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import sollebex.nikunj.nikssmanager2.ManageUtil;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel_Table;
import sollebex.nikunj.nikssmanager2.ui.sticker.StickerManagerActivity;

public class StickerActivity extends AppCompatActivity {


    private RecyclerView recyclerViewMainSticker;
    private RecyclerView recyclerGridSticker;
    ManageUtil manageUtil;
    private Button btnDwnld;
    private FrameLayout lyBack;
    /**
     * One entry per category; the row adapter is built over it and the click listeners index into
     * it by position.
     */
    List<BaseStickerModel> baseStickerModels;
    StickerAdapter stickerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);

        manageUtil = new ManageUtil(this);

        manageUtil.getStickerDirectorylist();

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the categories into the list that the shown adapter and its taps read.
        notifyadapter();
    }

    public void notifyadapter()
    {
        // Refilled in place rather than replaced, so it stays the same object that setAdapter
        // handed to StickerAdapter and that the listeners read.
        baseStickerModels.clear();
        // groupBy cat_name returns one row per category; for example, 12 saved stickers in 3
        // categories give 3 entries.
        baseStickerModels.addAll(SQLite.select().from(BaseStickerModel.class).groupBy(BaseStickerModel_Table.cat_name).queryList());
        stickerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The store left with back returns no result; onResume still reloads the categories.
        if (data == null) {
            return;
        }
        // The string extra "data" is read as a category name.
        String cat_name = data.getExtras().getString("data");

        // Reload first so the search below runs over the current categories, including any added
        // in the sticker manager.
        notifyadapter();
        for (int i = 0;i<baseStickerModels.size();i++)
        {
            if (baseStickerModels.get(i).getCat_name().equals(cat_name))
            {
                // Highlights the row even when it is not laid out yet; the grid is set below.
                stickerAdapter.setSelected_position(i);
                Log.e("onActivityResult",i+"...");
                break;
            }
        }
        // The grid is reloaded even if no category matched; the query then returns only the rows
        // whose cat_name equals the name.
        setSubAdapter(cat_name);
    }

    private void initView() {

        lyBack = findViewById(R.id.ly_back);
        lyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(StickerActivity.this,StickerManagerActivity.class),0);
            }
        });

        recyclerViewMainSticker = findViewById(R.id.recyclerViewMainSticker);
        recyclerGridSticker = findViewById(R.id.recyclerGridSticker);

        recyclerViewMainSticker.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerGridSticker.setLayoutManager(new GridLayoutManager(this, 4));

        // Same preferences file and key as StartActivity, so the import happens only once across
        // both screens.
        SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);

        if (settings.getBoolean("my_first_time", true)) {

            String path = copyFile("sticker/sticker.zip", "sticker.zip");

            try {

                ZipFile zipFile = new ZipFile(new File(path));

                zipFile.extractAll(getExternalFilesDir(null).getAbsolutePath());

            } catch (ZipException e) {
                Log.e("zipexception",e.getMessage()+"..");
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
                    // Same layout rule as StartActivity: the file's name, its category subfolder's
                    // name, 1 and its absolute path.
                    BaseStickerModel stickerModel = new BaseStickerModel(file.getName(), dirFiles[i].getName(), 1, file.getAbsolutePath());
                    stickerModel.save();

                }
            }

            // Built only after the import, so the grouped query sees the rows just saved.
            setAdapter();

            // The grid starts on the first category in the query's order.
            setSubAdapter(baseStickerModels.get(0).getCat_name());

            stickerAdapter.setClickLisetnerView(new ClickLisetnerView() {
                @Override
                public void onClick(int position) {

                    setSubAdapter(baseStickerModels.get(position).getCat_name());
                }
            });

            settings.edit().putBoolean("my_first_time", false).commit();
        } else {
            setAdapter();

            setSubAdapter(baseStickerModels.get(0).getCat_name());
            stickerAdapter.setClickLisetnerView(new ClickLisetnerView() {
                @Override
                public void onClick(int position) {

                    setSubAdapter(baseStickerModels.get(position).getCat_name());
                }
            });
        }

    }


    /**
     * Builds a new grid adapter on every call, over the rows whose cat_name equals the given name
     * exactly.
     */
    public void setSubAdapter(String category_name) {
        List<BaseStickerModel> subModels = SQLite.select().from(BaseStickerModel.class).where(BaseStickerModel_Table.cat_name.eq(category_name)).queryList();
        Log.e("subModels", subModels.size() + ".." + category_name);

        recyclerGridSticker.setAdapter(new StickerGridAdapter(this, subModels));

    }

    /**
     * Replaces both the list and the adapter, so the listeners set afterwards in initView must
     * read the field, not an older list.
     */
    public void setAdapter() {

        baseStickerModels = new ArrayList<>();
        baseStickerModels = SQLite.select().from(BaseStickerModel.class).groupBy(BaseStickerModel_Table.cat_name).queryList();

        stickerAdapter = new StickerAdapter(this,baseStickerModels);

        recyclerViewMainSticker.setAdapter(stickerAdapter);

    }

    /**
     * Copies an asset into the external cache dir under outName and returns the copy's path, or
     * null if any step throws.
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
            out = new FileOutputStream(outFile);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.flush();
            out.close();
            // Set only after the full copy, so an exception leaves null as the result.
            newFileName = outFile.getPath();

        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        }
        return newFileName;
    }
}
