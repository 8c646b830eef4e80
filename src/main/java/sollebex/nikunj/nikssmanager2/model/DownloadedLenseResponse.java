/*
 * DBFlow row for one downloaded lens picture, holding its name, its category and src_path, the
 * file's place in external files.
 */
package sollebex.nikunj.nikssmanager2.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A lens picture kept in external files, a row of NikDataBase.
 */
public class DownloadedLenseResponse extends BaseModel {
    private int id;
    private String name;
    private String cat;
    private String src_path;

    public DownloadedLenseResponse() {
    }

    /**
     * Leaves id unset; DBFlow builds rows read back from the table through the no-argument
     * constructor above.
     */
    public DownloadedLenseResponse(String name, String cat, String src_path) {
        this.name = name;
        this.cat = cat;
        this.src_path = src_path;
    }

    public String getSrc_path() {
        return src_path;
    }
}
