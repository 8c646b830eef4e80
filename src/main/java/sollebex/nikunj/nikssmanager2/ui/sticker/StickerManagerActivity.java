/*
 * Plugs the sticker section into BaseManagerActivity. The remote sticker listing feeds refresh,
 * and ThumbStickerModel rows become entries by category, key and lock. folder gives each category
 * its own subfolder, and save replaces the category's BaseStickerModel rows with one row per
 * downloaded file.
 */
package sollebex.nikunj.nikssmanager2.ui.sticker;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import java.util.List;

import sollebex.nikunj.nikssmanager2.ManageUtil;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel_Table;
import sollebex.nikunj.nikssmanager2.model.ThumbStickerModel;
import sollebex.nikunj.nikssmanager2.remote.NikssListner;
import sollebex.nikunj.nikssmanager2.ui.BaseManagerActivity;

/**
 * The sticker store: a category goes to external files sticker/<category>/ and returns its name.
 */
public class StickerManagerActivity extends BaseManagerActivity {

    @Override
    protected void refresh(ManageUtil manageUtil, NikssListner listner) {
        manageUtil.getStickerDirectorylist(listner);
    }

    @Override
    protected void addEntries() {
        for (ThumbStickerModel model : SQLite.select().from(ThumbStickerModel.class).queryList()) {
            addEntry(model.getCat(), model.getKey(), model.getLock());
        }
    }

    @Override
    protected File folder(String cat) {
        // The directory name is lower-case, so category love resolves to <external
        // files>/sticker/love. The editor tests write their sample stickers to this same layout.
        return new File(getExternalFilesDir(null), "sticker/" + cat);
    }

    @Override
    protected String save(String cat, List<File> files) {
        SQLite.delete(BaseStickerModel.class).where(BaseStickerModel_Table.cat_name.eq(cat)).execute();
        for (File file : files) {
            new BaseStickerModel(file.getName(), cat, 1, file.getAbsolutePath()).save();
        }
        return cat;
    }
}
