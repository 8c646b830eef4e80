/*
 * Plugs the frame section into BaseManagerActivity, mirroring the background store. The remote
 * frame listing feeds refresh, ThumbFrameModel rows become entries by category, key and lock, and
 * save turns one category's downloaded files into BaseFrameModel rows.
 */
package sollebex.nikunj.nikssmanager2.ui.frame;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import java.util.List;

import sollebex.nikunj.nikssmanager2.ManageUtil;
import sollebex.nikunj.nikssmanager2.model.BaseFrameModel;
import sollebex.nikunj.nikssmanager2.model.BaseFrameModel_Table;
import sollebex.nikunj.nikssmanager2.model.ThumbFrameModel;
import sollebex.nikunj.nikssmanager2.remote.NikssListner;
import sollebex.nikunj.nikssmanager2.ui.BaseManagerActivity;

/**
 * The frame store: a category goes to external files Frame/<category>/ and returns its name.
 */
public class FrameManagerActivity extends BaseManagerActivity {

    @Override
    protected void refresh(ManageUtil manageUtil, NikssListner listner) {
        manageUtil.getFrameDirectorylist(listner);
    }

    @Override
    protected void addEntries() {
        for (ThumbFrameModel model : SQLite.select().from(ThumbFrameModel.class).queryList()) {
            addEntry(model.getCat(), model.getKey(), model.getLock());
        }
    }

    @Override
    protected File folder(String cat) {
        // Each category gets its own subfolder, so category gold resolves to <external
        // files>/Frame/gold.
        return new File(getExternalFilesDir(null), "Frame/" + cat);
    }

    @Override
    protected String save(String cat, List<File> files) {
        // Clearing the category first keeps exactly one row per file of the latest save. Each new
        // row stores the file name, the category, the constant 1 and the absolute path.
        SQLite.delete(BaseFrameModel.class).where(BaseFrameModel_Table.cat_name.eq(cat)).execute();
        for (File file : files) {
            new BaseFrameModel(file.getName(), cat, 1, file.getAbsolutePath()).save();
        }
        return cat;
    }
}
