/*
 * Plugs the lens section into BaseManagerActivity. refresh fetches the remote lens listing,
 * addEntries shows one entry per BaseLenseResponse row, and save records the downloaded lens files
 * as DownloadedLenseResponse rows keyed by category. Unlike the other stores, these rows carry no
 * third numeric value.
 */
package sollebex.nikunj.nikssmanager2.ui.lense;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import java.util.List;

import sollebex.nikunj.nikssmanager2.ManageUtil;
import sollebex.nikunj.nikssmanager2.model.BaseLenseResponse;
import sollebex.nikunj.nikssmanager2.model.DownloadedLenseResponse;
import sollebex.nikunj.nikssmanager2.model.DownloadedLenseResponse_Table;
import sollebex.nikunj.nikssmanager2.remote.NikssListner;
import sollebex.nikunj.nikssmanager2.ui.BaseManagerActivity;

/**
 * The lens store: the lenses of a category go to external files Lens/ (beside the bundled ones)
 * and the category name is returned.
 */
public class LenseManagerActivity extends BaseManagerActivity {

    @Override
    protected void refresh(ManageUtil manageUtil, NikssListner listner) {
        manageUtil.getLenseDirectoryList(listner);
    }

    @Override
    protected void addEntries() {
        for (BaseLenseResponse model : SQLite.select().from(BaseLenseResponse.class).queryList()) {
            addEntry(model.getCat(), model.getKey(), model.getLock());
        }
    }

    @Override
    protected File folder(String cat) {
        // The category is ignored here, so every category resolves to the same Lens directory.
        // Files from different categories sit side by side, and save keeps each one's category in
        // the row's cat column.
        return new File(getExternalFilesDir(null), "Lens");
    }

    @Override
    protected String save(String cat, List<File> files) {
        SQLite.delete(DownloadedLenseResponse.class).where(DownloadedLenseResponse_Table.cat.eq(cat)).execute();
        for (File file : files) {
            new DownloadedLenseResponse(file.getName(), cat, file.getAbsolutePath()).save();
        }
        return cat;
    }
}
