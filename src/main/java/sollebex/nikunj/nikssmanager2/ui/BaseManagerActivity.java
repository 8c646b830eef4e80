/*
 * Base activity for a store of one bucket index. onCreate asks the subclass to refresh the index
 * through ManageUtil; on success or failure it rebuilds the category list from the addEntry calls
 * that addEntries makes. Tapping an unlocked category downloads each of its keys from a presigned
 * URL into folder(cat) on a background thread. Once all keys succeed, save(cat, files) supplies
 * the "data" extra, which is returned with RESULT_OK, and the activity finishes.
 */
package sollebex.nikunj.nikssmanager2.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import sollebex.nikunj.nikssmanager2.ManageUtil;
import sollebex.nikunj.nikssmanager2.R;
import sollebex.nikunj.nikssmanager2.Util;
import sollebex.nikunj.nikssmanager2.remote.NikssListner;

/**
 * A store: refreshes one index of the "aani-collage" bucket through ManageUtil, lists what it
 * offers by category, downloads the chosen category's files into external files and finishes with
 * RESULT_OK and "data" (what save returns). A locked category is not downloaded.
 */
public abstract class BaseManagerActivity extends AppCompatActivity {
    /**
     * Keys of each category's files, kept in the order categories were first added, which is also
     * their order in the list.
     */
    private final Map<String, List<String>> categoryKeys = new LinkedHashMap<>();
    /**
     * Highest lock seen for each category; any non-zero value locks the whole category.
     */
    private final Map<String, Integer> categoryLocks = new LinkedHashMap<>();
    /**
     * Category names by list position, so a tapped row's position maps back to its category.
     */
    private final List<String> categories = new ArrayList<>();
    private TextView txt_status;
    private ListView list_category;
    /**
     * Set while a download runs so that further taps are ignored; onPostExecute clears it on the
     * main thread.
     */
    private boolean downloading;

    /**
     * Starts the ManageUtil refresh of this store's index.
     */
    protected abstract void refresh(ManageUtil manageUtil, NikssListner listner);

    /**
     * Calls addEntry for each file of the index table.
     */
    protected abstract void addEntries();

    /**
     * The folder of external files that a category's files are stored in.
     */
    protected abstract File folder(String cat);

    /**
     * Saves the rows of the downloaded files and returns the "data" result.
     */
    protected abstract String save(String cat, List<File> files);

    /**
     * A new category starts with no keys and lock 0. Each entry then raises the lock to the
     * highest value seen, so locks 0, 0, 1 lock the whole category. A key added twice is kept
     * twice.
     */
    protected void addEntry(String cat, String key, int lock) {
        if (!categoryKeys.containsKey(cat)) {
            categoryKeys.put(cat, new ArrayList<String>());
            categoryLocks.put(cat, 0);
        }
        categoryKeys.get(cat).add(key);
        categoryLocks.put(cat, Math.max(categoryLocks.get(cat), lock));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        ((TextView) findViewById(R.id.txt_title)).setText(getTitle());
        txt_status = findViewById(R.id.txt_status);
        list_category = findViewById(R.id.list_category);
        list_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                String cat = categories.get(position);
                if (downloading)
                    return;
                // A locked category only shows a toast and is never downloaded.
                if (categoryLocks.get(cat) != 0) {
                    Toast.makeText(BaseManagerActivity.this, R.string.store_locked, Toast.LENGTH_SHORT).show();
                    return;
                }
                download(cat);
            }
        });
        txt_status.setText(R.string.store_loading);
        // Both outcomes fill the list from whatever the table holds; only the status text differs,
        // so a failed refresh still lists the entries already stored.
        refresh(new ManageUtil(this), new NikssListner() {
            @Override
            public void onComplete() {
                showCategories();
                txt_status.setText(R.string.store_choose);
            }

            @Override
            public void onFailed() {
                showCategories();
                txt_status.setText(R.string.store_offline);
            }
        });
    }

    /**
     * Clears all three collections first, so calling it again neither duplicates categories nor
     * keeps stale locks.
     */
    private void showCategories() {
        categoryKeys.clear();
        categoryLocks.clear();
        categories.clear();
        addEntries();
        List<String> rows = new ArrayList<>();
        for (String cat : categoryKeys.keySet()) {
            categories.add(cat);
            if (categoryLocks.get(cat) != 0)
                rows.add(getString(R.string.store_row_locked, cat));
            else
                rows.add(getString(R.string.store_row, cat, categoryKeys.get(cat).size()));
        }
        list_category.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    private void download(final String cat) {
        downloading = true;
        txt_status.setText(getString(R.string.store_downloading, cat));
        final List<String> keys = categoryKeys.get(cat);
        final File dir = folder(cat);
        new AsyncTask<Void, Void, List<File>>() {
            @Override
            protected List<File> doInBackground(Void... voids) {
                List<File> files = new ArrayList<>();
                // Presigned URLs stay valid for one hour, 60 * 60 * 1000 ms, from the start of the
                // download.
                Date expiration = new Date(System.currentTimeMillis() + 60 * 60 * 1000);
                try {
                    // If the folder cannot be made, FileOutputStream throws when the first file is
                    // opened, and the catch below fails the download.
                    dir.mkdirs();
                    for (String key : keys) {
                        URL url = new Util().getS3Client(BaseManagerActivity.this).generatePresignedUrl("aani-collage", key, expiration);
                        // The file is named after the part of the key after its last '/', so
                        // "cats/a.png" gives "a.png"; for a key without '/', lastIndexOf gives -1
                        // and the whole key is used.
                        File file = new File(dir, key.substring(key.lastIndexOf('/') + 1));
                        copy(url.openStream(), file);
                        files.add(file);
                    }
                } catch (IOException e) {
                    // A single failed file fails the whole category: null is returned, and the
                    // files already written stay in the folder.
                    Log.e("ManagerActivity", "download: " + e);
                    return null;
                }
                return files;
            }

            @Override
            protected void onPostExecute(List<File> files) {
                downloading = false;
                // Null means failure, so the status shows store_failed and the activity stays open
                // for another tap.
                if (files == null) {
                    txt_status.setText(R.string.store_failed);
                    return;
                }
                // save runs on the main thread with every file of the category, in key order.
                setResult(RESULT_OK, new Intent().putExtra("data", save(cat, files)));
                finish();
            }
        }.execute();
    }

    /**
     * Copies in 8 KB chunks until read returns -1; the finally block closes both streams even when
     * a read or write throws.
     */
    private static void copy(InputStream in, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
