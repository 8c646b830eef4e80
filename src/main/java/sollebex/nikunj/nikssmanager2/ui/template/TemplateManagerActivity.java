/*
 * Plugs the template section into BaseManagerActivity. Entries come from BaseTemplateModel rows
 * and use each template's name where the other stores use a category.
 */
package sollebex.nikunj.nikssmanager2.ui.template;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import java.util.List;

import sollebex.nikunj.nikssmanager2.ManageUtil;
import sollebex.nikunj.nikssmanager2.model.BaseTemplateModel;
import sollebex.nikunj.nikssmanager2.remote.NikssListner;
import sollebex.nikunj.nikssmanager2.ui.BaseManagerActivity;

/**
 * The template store: each template is its own category; its zip goes to external files
 * template/<name>.zip and that path is returned.
 */
public class TemplateManagerActivity extends BaseManagerActivity {

    @Override
    protected void refresh(ManageUtil manageUtil, NikssListner listner) {
        manageUtil.getTemplateDirectoryList(listner);
    }

    @Override
    protected void addEntries() {
        for (BaseTemplateModel model : SQLite.select().from(BaseTemplateModel.class).queryList()) {
            addEntry(model.getName(), model.getKey(), model.getLock());
        }
    }

    @Override
    protected File folder(String cat) {
        // All templates share one template directory, whatever category is passed.
        return new File(getExternalFilesDir(null), "template");
    }

    @Override
    protected String save(String cat, List<File> files) {
        // No database rows are written here. The result is the first file's absolute path, and an
        // empty list makes files.get(0) throw IndexOutOfBoundsException.
        return files.get(0).getAbsolutePath();
    }
}
