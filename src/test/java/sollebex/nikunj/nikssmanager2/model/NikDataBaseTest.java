/*
 * Exercises DBFlow queries against the model tables directly, without a server. It saves sticker
 * rows and groups them by category. It empties one table with each of the two delete forms while
 * another table keeps its row. It saves a Gson-parsed lens index in one FastStoreModelTransaction.
 * Each test saves its own rows and reads them back with SQLite.select().
 */
package sollebex.nikunj.nikssmanager2.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sollebex.nikunj.nikssmanager2.db.NikDataBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NikDataBaseTest {

    @Test
    public void stickersAreListedOnePerCategoryAndByCategory() {
        new BaseStickerModel("a.png", "love", 1, "/x/sticker/love/a.png").save();
        new BaseStickerModel("b.png", "love", 1, "/x/sticker/love/b.png").save();
        new BaseStickerModel("c.png", "smile", 1, "/x/sticker/smile/c.png").save();

        assertEquals(3, SQLite.select().from(BaseStickerModel.class).queryList().size());
        List<String> categories = new ArrayList<>();
        // groupBy cat_name collapses the three rows to one per category, love and smile; only the
        // category of each surviving row is checked, not which file it is.
        for (BaseStickerModel model : SQLite.select().from(BaseStickerModel.class).groupBy(BaseStickerModel_Table.cat_name).queryList()) {
            categories.add(model.getCat_name());
        }
        assertEquals(Arrays.asList("love", "smile"), categories);
        List<String> paths = new ArrayList<>();
        for (BaseStickerModel model : SQLite.select().from(BaseStickerModel.class).where(BaseStickerModel_Table.cat_name.eq("love")).queryList()) {
            paths.add(model.getStore_path());
        }
        // Only the two love rows match, expected in the order they were saved.
        assertEquals(Arrays.asList("/x/sticker/love/a.png", "/x/sticker/love/b.png"), paths);
    }

    @Test
    public void deleteAndDeleteTableEmptyTheirTable() {
        new ThumbFrameModel("f.png", "gold", "frame/gold/f.png", 0).save();
        new BaseBGModel("b.png", "sky", 1, "/x/bg/sky/b.png").save();

        // A delete with no where clause removes every frame row; the background row saved above
        // must survive, which shows the delete touched only its own table.
        SQLite.delete(ThumbFrameModel.class).execute();
        assertTrue(SQLite.select().from(ThumbFrameModel.class).queryList().isEmpty());
        assertEquals(1, SQLite.select().from(BaseBGModel.class).queryList().size());
        // Delete.table empties BaseBGModel in a single call.
        Delete.table(BaseBGModel.class);
        assertTrue(SQLite.select().from(BaseBGModel.class).queryList().isEmpty());
    }

    @Test
    public void lenseIndexIsStoredInOneTransaction() {
        // Two lens entries are parsed from a JSON array shaped like a served index, giving a List
        // of BaseLenseResponse through the TypeToken.
        List<BaseLenseResponse> index = new Gson().fromJson("[{\"name\":\"l1.png\",\"cat\":\"sun\",\"key\":\"lense/sun/l1.png\",\"lock\":0},"
                + "{\"name\":\"l2.png\",\"cat\":\"sun\",\"key\":\"lense/sun/l2.png\",\"lock\":1}]", new TypeToken<List<BaseLenseResponse>>() {
        }.getType());

        // saveBuilder with the lens model adapter batches every parsed model into one save
        // transaction; the size check right after it relies on executeTransaction finishing before
        // it returns.
        FastStoreModelTransaction<BaseLenseResponse> transaction = FastStoreModelTransaction
                .saveBuilder(FlowManager.getModelAdapter(BaseLenseResponse.class))
                .addAll(index)
                .build();
        FlowManager.getDatabase(NikDataBase.class).executeTransaction(transaction);

        assertEquals(2, SQLite.select().from(BaseLenseResponse.class).queryList().size());
    }
}
