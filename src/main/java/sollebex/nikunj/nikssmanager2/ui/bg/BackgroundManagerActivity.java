/*
 * Plugs the background section into BaseManagerActivity. refresh asks ManageUtil for the remote
 * background listing, and addEntries offers one entry per stored ThumbBGModel row, using its
 * category, key and lock. folder names the download directory for a category, and save records the
 * downloaded files as BaseBGModel rows.
 */
package sollebex.nikunj.nikssmanager2.ui.bg;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import java.util.List;

import sollebex.nikunj.nikssmanager2.ManageUtil;
import sollebex.nikunj.nikssmanager2.model.BaseBGModel;
import sollebex.nikunj.nikssmanager2.model.BaseBGModel_Table;
import sollebex.nikunj.nikssmanager2.model.ThumbBGModel;
import sollebex.nikunj.nikssmanager2.remote.NikssListner;
import sollebex.nikunj.nikssmanager2.ui.BaseManagerActivity;

/**
 * The background store: a category goes to external files BG/<category>/ and returns its name.
 */
public class BackgroundManagerActivity extends BaseManagerActivity {

    @Override
    protected void refresh(ManageUtil manageUtil, NikssListner listner) {
        manageUtil.getBackgroundDirectorylist(listner);
    }

    @Override
    protected void addEntries() {
        for (ThumbBGModel model : SQLite.select().from(ThumbBGModel.class).queryList()) {
            addEntry(model.getCat(), model.getKey(), model.getLock());
        }
    }

    @Override
    protected File folder(String cat) {
        return new File(getExternalFilesDir(null), "BG/" + cat);
    }

    @Override
    protected String save(String cat, List<File> files) {
        // The category's rows are deleted before the new ones are written. Saving "dots" twice
        // therefore leaves only the second file list, and saving an empty list leaves no rows.
        SQLite.delete(BaseBGModel.class).where(BaseBGModel_Table.cat_name.eq(cat)).execute();
        for (File file : files) {
            new BaseBGModel(file.getName(), cat, 1, file.getAbsolutePath()).save();
        }
        return cat;
    }
}
