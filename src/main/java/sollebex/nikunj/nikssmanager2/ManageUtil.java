/*
 * Keeps local database tables of stickers, frames, backgrounds, templates and lenses in step with
 * index JSON files held in one S3 bucket. Each public get…List method first runs an Isonline
 * connectivity check; when it reports a connection, a presigned URL valid for a week is built off
 * the main thread, by an AsyncTask for stickers, frames and backgrounds and by a plain Thread for
 * templates and lenses. The matching …JsonData method then fetches the index through Retrofit,
 * replaces that type's table and reports onComplete or onFailed to the optional NikssListner. All
 * paths share the context and Util set in the constructor, so URL signing needs a constructed
 * instance.
 */
package sollebex.nikunj.nikssmanager2;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;

import java.net.URL;
import java.util.Calendar;
import java.util.List;

import sollebex.nikunj.nikssmanager2.db.NikDataBase;
import sollebex.nikunj.nikssmanager2.model.BGResponse;
import sollebex.nikunj.nikssmanager2.model.BaseLenseResponse;
import sollebex.nikunj.nikssmanager2.model.BaseTemplateModel;
import sollebex.nikunj.nikssmanager2.model.FrameResponse;
import sollebex.nikunj.nikssmanager2.model.StickerResponce;
import sollebex.nikunj.nikssmanager2.model.ThumbBGModel;
import sollebex.nikunj.nikssmanager2.model.ThumbFrameModel;
import sollebex.nikunj.nikssmanager2.model.ThumbStickerModel;
import sollebex.nikunj.nikssmanager2.remote.Client;
import sollebex.nikunj.nikssmanager2.remote.ClientService;
import sollebex.nikunj.nikssmanager2.remote.NikssListner;
import sollebex.nikunj.nikssmanager2.util.Isonline;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Instances carry no per-request state, so one object can start several refreshes; each call
 * builds its own Isonline check and task.
 */
public class ManageUtil {


    public static final String TAG = "ManageUtil";
    private Util util;
    /**
     * Built once in the constructor; the signing code below asks util for a fresh client on each
     * request instead of reading this field.
     */
    private AmazonS3Client s3;

    /**
     * The context is kept for the object's lifetime because every later URL signing passes it to
     * util.getS3Client.
     */
    public ManageUtil(Context context) {
        this.context = context;
        util = new Util();
        s3 = util.getS3Client(context);
    }

    /**
     * Read from background threads and AsyncTasks when signing; it is set once in the constructor
     * and never reassigned.
     */
    private Context context;

    /**
     * Signs the sticker index URL in doInBackground and, back on the main thread in onPostExecute,
     * hands it to StickerJsonData; a null URL means signing threw and ends the flow with onFailed.
     */
    public class GetFileListTask extends AsyncTask<Void, Void, Void> {
        URL url;
        NikssListner listener;
        private List<S3ObjectSummary> s3ObjList;

        public GetFileListTask(NikssListner listner) {
            this.listener = listner;
        }
        /**
         * With this constructor the listener stays null, so the task finishes or fails without
         * telling anyone.
         */
        public GetFileListTask() {
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(Void... params) {
            // Adding 7 to DAY_OF_WEEK moves the date forward seven days, so a URL signed now
            // expires one week later; the expiry is set before signing because
            // generatePresignedUrl takes it as an argument.
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_WEEK, 7);
            try {
                // Any exception from building the client or signing is turned into a null URL,
                // which onPostExecute treats as failure rather than letting the task crash.
                url = util.getS3Client(context).generatePresignedUrl("aani-collage", "sticker/index_sticker.json", cal.getTime());
            } catch (Exception e) {
                url = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // onPostExecute runs on the main thread, so onFailed reaches the listener there; the
            // early return keeps the fetch step from running with no URL.
            if (url == null) {
                if (listener != null)
                    listener.onFailed();
                return;
            }
            // Network work continues asynchronously inside StickerJsonData; this task is finished
            // once the Retrofit call is enqueued.
            StickerJsonData(listener,url);
            Log.e(TAG, "url: " + url);
        }
    }

    /**
     * Same shape as the sticker task but signs the frame index key and passes the URL to
     * FramejsonData.
     */
    public class GetFrameListTask extends AsyncTask<Void, Void, Void> {
        URL url;
        NikssListner listener;
        private List<S3ObjectSummary> s3ObjList;

        public GetFrameListTask(NikssListner listner) {
            this.listener = listner;
        }
        public GetFrameListTask() {
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(Void... params) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_WEEK, 7);
            try {
                url = util.getS3Client( context).generatePresignedUrl("aani-collage", "frame/index_frame.json", cal.getTime());
            } catch (Exception e) {
                url = null;
            }
            Log.e(TAG, "url: " + url);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (url == null) {
                if (listener != null)
                    listener.onFailed();
                return;
            }
            FramejsonData(listener, url);
            Log.e(TAG, "url: " + url);
        }
    }
    /**
     * Same shape again, signing the background index key and passing the URL to BGjsonData.
     */
    public class GetBGListTask extends AsyncTask<Void, Void, Void> {
        URL url;
        NikssListner listener;
        private List<S3ObjectSummary> s3ObjList;

        public GetBGListTask(NikssListner listner) {
            this.listener = listner;
        }
        public GetBGListTask() {
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(Void... params) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_WEEK, 7);
            try {
                url = util.getS3Client( context).generatePresignedUrl("aani-collage", "bg/index_background.json", cal.getTime());
            } catch (Exception e) {
                url = null;
            }
            Log.e(TAG, "url: " + url);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (url == null) {
                if (listener != null)
                    listener.onFailed();
                return;
            }
            BGjsonData(listener, url);
            Log.e(TAG, "url: " + url);
        }
    }

    /**
     * Convenience overloads that pass a null listener, so the refresh runs but no completion or
     * failure is reported.
     */
    public void getStickerDirectorylist() {
        getStickerDirectorylist(null);
    }
    public void getFrameDirectorylist() {
        getFrameDirectorylist(null);
    }
    public void getBackgroundDirectorylist() {
        getBackgroundDirectorylist(null);
    }
    public void getTemplateDirectoryList() {
        getTemplateDirectoryList(null);
    }
    /**
     * Connectivity is checked first so no signing or request starts offline; a negative result
     * sends onFailed at once, and a positive one starts a new GetBGListTask, since an AsyncTask
     * object can run only once.
     */
    public void getBackgroundDirectorylist(final NikssListner listner) {
        final Isonline isonline = new Isonline(new Isonline.NetworkAvailable() {
            @Override
            public void isAvailable(boolean result) {
                if (result) {
                    GetBGListTask getBGListTask = new GetBGListTask(listner);
                    getBGListTask.execute();
                } else {
                    if (listner != null)
                        listner.onFailed();
                    Log.e("network", "internet not available");
                }
            }
        });

        isonline.execute();
    }

    /**
     * Like the background variant, but an exception while creating or starting the task is also
     * reported as onFailed instead of propagating out of the connectivity callback.
     */
    public void getStickerDirectorylist(final NikssListner listner) {
        final Isonline isonline = new Isonline(new Isonline.NetworkAvailable() {
            @Override
            public void isAvailable(boolean result) {
                if (result) {
                    try {
                        GetFileListTask getFileListTask = new GetFileListTask(listner);
                        getFileListTask.execute();
                    } catch (Exception e) {
                        if (listner != null)
                            listner.onFailed();
                    }
                } else {
                    if (listner != null)
                        listner.onFailed();
                    Log.e("network", "internet not available");
                }
            }
        });

        isonline.execute();
    }
    public void getFrameDirectorylist(final NikssListner listner) {
        final Isonline isonline = new Isonline(new Isonline.NetworkAvailable() {
            @Override
            public void isAvailable(boolean result) {
                if (result) {
                    GetFrameListTask getFrameListTask = new GetFrameListTask(listner);
                    getFrameListTask.execute();
                } else {
                    if (listner != null)
                        listner.onFailed();
                    Log.e("network", "internet not available");
                }
            }
        });

        isonline.execute();
    }

    /**
     * Signing is done on a new Thread rather than an AsyncTask, so TemplateJsonData is reached
     * from that worker thread; an offline result sends onFailed directly from the connectivity
     * callback.
     */
    public void getTemplateDirectoryList(final NikssListner listner) {
        final Isonline isonline = new Isonline(new Isonline.NetworkAvailable() {
            @Override
            public void isAvailable(boolean result) {
                if (result) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Calendar cal = Calendar.getInstance();
                            cal.add(Calendar.DAY_OF_WEEK, 7);
                            // As in the AsyncTask variants, a signing exception sends onFailed,
                            // here posted to the main thread.
                            URL url;
                            try {
                                url = util.getS3Client(context).generatePresignedUrl("aani-collage", "template/index_template.json", cal.getTime());
                            } catch (Exception e) {
                                failOnMainThread(listner);
                                return;
                            }
                            TemplateJsonData(url,listner);
                        }
                    }).start();
                } else {
                    if (listner != null)
                        listner.onFailed();
                    Log.e("network", "internet not available");
                }
            }
        });
        isonline.execute();
    }

    public void getLenseDirectoryList() {
        getLenseDirectoryList(null);
    }
    /**
     * Mirrors the template flow for the lens index, with an extra try/catch around thread creation
     * like the sticker variant.
     */
    public void getLenseDirectoryList(final NikssListner listner) {
        final Isonline isonline = new Isonline(new Isonline.NetworkAvailable() {
            @Override
            public void isAvailable(boolean result) {
                if (result) {
                    try {

                        // The outer try/catch covers creating and starting the thread; a signing
                        // error inside run() sends onFailed on the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Calendar cal = Calendar.getInstance();
                                cal.add(Calendar.DAY_OF_WEEK, 7);
                                URL url;
                                try {
                                    url = util.getS3Client(context).generatePresignedUrl("aani-collage", "lense/index_lense.json", cal.getTime());
                                } catch (Exception e) {
                                    failOnMainThread(listner);
                                    return;
                                }
                                LenseJsonData(url,listner);
                            }
                        }).start();
                    } catch (Exception e) {
                        if (listner != null)
                            listner.onFailed();
                    }
                } else {
                    if (listner != null)
                        listner.onFailed();
                    Log.e("network", "internet not available");
                }
            }
        });
        isonline.execute();
    }

    /**
     * Posts onFailed to the main looper so listeners get failures on the main thread even when the
     * error happens on a worker thread; a null listener means nothing is posted.
     */
    private void failOnMainThread(final NikssListner listner) {
        if (listner != null)
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listner.onFailed();
                }
            });
    }

    /**
     * Downloads the frame index and rebuilds the ThumbFrameModel table: each FrameResponse is a
     * named group whose getFrame() entries become one row each.
     */
    private void FramejsonData(final NikssListner listener, URL url) {
        if ((url == null || url.toString().length() == 0) && listener != null)
            listener.onFailed();

        // The whole presigned URL, query string included, is passed as the request address so the
        // signature travels with it.
        Call<List<FrameResponse>> callback = Client.getClient().create(ClientService.class).getFrameList(url.toString());
        callback.enqueue(new Callback<List<FrameResponse>>() {
            @Override
            public void onResponse(Call<List<FrameResponse>> call, Response<List<FrameResponse>> response) {
                Log.e(TAG, "body: " + response.body());
                // A null body covers responses Retrofit could not turn into a list, such as an
                // error status, and ends with onFailed before the table is touched, so old rows
                // survive a bad response.
                if (response.body() == null) {
                    if (listener != null)
                        listener.onFailed();
                    return;
                }
                // The table is cleared before inserting so entries removed from the index do not
                // linger; the existence check below runs against the rows read back after this
                // delete.
                SQLite.delete(ThumbFrameModel.class).execute();
                List<ThumbFrameModel> listThumbFrame = SQLite.select().from(ThumbFrameModel.class).queryList();
                for (FrameResponse frameResponse : response.body()) {
                    for (String s : frameResponse.getFrame()) {
                        if (!isExist(listThumbFrame, "frame/" + frameResponse.getName() + "/" + s)) {
                            // Each row stores the file name, group name, full key and the group's
                            // lock value, so every frame in a group shares its lock.
                            new ThumbFrameModel(s, frameResponse.getName(), "frame/" + frameResponse.getName() + "/" + s, frameResponse.getLock()).save();
                        }
                    }
                }
                // Sent only after every row has been saved, so a listener can query the table as
                // soon as it hears onComplete.
                if (listener != null)
                    listener.onComplete();
            }

            @Override
            public void onFailure(Call<List<FrameResponse>> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t);
                if (listener != null)
                    listener.onFailed();
            }

            // Linear scan comparing full keys with equals; a null list counts as no match, so the
            // row is saved.
            private boolean isExist(List<ThumbFrameModel> list, String eKey) {
                if (list == null)
                    return false;
                for (ThumbFrameModel thumbFrameModel : list) {
                    if (eKey.equals(thumbFrameModel.getKey()))
                        return true;
                }
                return false;
            }


        });
    }

    /**
     * Same process as FramejsonData for backgrounds: groups come from getBg(), keys use the "bg/"
     * prefix and rows go to ThumbBGModel.
     */
    private void BGjsonData(final NikssListner listener, URL url) {
        if ((url == null || url.toString().length() == 0) && listener != null)
            listener.onFailed();

        Call<List<BGResponse>> callback = Client.getClient().create(ClientService.class).getBGList(url.toString());
        callback.enqueue(new Callback<List<BGResponse>>() {
            @Override
            public void onResponse(Call<List<BGResponse>> call, Response<List<BGResponse>> response) {
                Log.e(TAG, "body: " + response.body());
                if (response.body() == null) {
                    if (listener != null)
                        listener.onFailed();
                    return;
                }
                // Clearing first keeps the table equal to the latest index instead of a union of
                // old and new entries.
                SQLite.delete(ThumbBGModel.class).execute();
                List<ThumbBGModel> listThumbBG = SQLite.select().from(ThumbBGModel.class).queryList();

                for (BGResponse bgResponse : response.body()) {
                    for (String s : bgResponse.getBg()) {
                        // For example, group nature with entry b2.jpg yields the key
                        // bg/nature/b2.jpg.
                        if (!isExist(listThumbBG, "bg/" + bgResponse.getName() + "/" + s)) {
                            new ThumbBGModel(s, bgResponse.getName(), "bg/" + bgResponse.getName() + "/" + s, bgResponse.getLock()).save();
                        }
                    }
                }
                if (listener != null)
                    listener.onComplete();
            }

            @Override
            public void onFailure(Call<List<BGResponse>> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t);
                if (listener != null)
                    listener.onFailed();
            }


            // Returns true on the first exact key match; comparison is case-sensitive because
            // String.equals is used.
            private boolean isExist(List<ThumbBGModel> list, String eKey) {
                if (list == null)
                    return false;
                for (ThumbBGModel thumbBGModel : list) {
                    if (eKey.equals(thumbBGModel.getKey()))
                        return true;
                }
                return false;
            }
        });
    }

    /**
     * Same process for stickers: entries come from getStickers(), keys use the "sticker/" prefix
     * and rows go to ThumbStickerModel.
     */
    private void StickerJsonData(final NikssListner listener, URL url) {
        if ((url == null || url.toString().length() == 0) && listener != null)
            listener.onFailed();

        Call<List<StickerResponce>> callback = Client.getClient().create(ClientService.class).getStickerList(url.toString());
        callback.enqueue(new Callback<List<StickerResponce>>() {
            @Override
            public void onResponse(Call<List<StickerResponce>> call, Response<List<StickerResponce>> response) {
                Log.e(TAG, "body: " + response.body());
                if (response.body() == null) {
                    if (listener != null)
                        listener.onFailed();
                    return;
                }
                SQLite.delete(ThumbStickerModel.class).execute();
                List<ThumbStickerModel> listThumbSticker = SQLite.select().from(ThumbStickerModel.class).queryList();
                for (StickerResponce stickerResponce : response.body()) {
                    for (String s : stickerResponce.getStickers()) {
                        // For example, group emoji with entry s1.png yields the key
                        // sticker/emoji/s1.png.
                        if (!isExist(listThumbSticker, "sticker/" + stickerResponce.getName() + "/" + s)) {
                            new ThumbStickerModel(s, stickerResponce.getName(), "sticker/" + stickerResponce.getName() + "/" + s, stickerResponce.getLock()).save();
                        }
                    }
                }
                if (listener != null)
                    listener.onComplete();
            }

            @Override
            public void onFailure(Call<List<StickerResponce>> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t);
                if (listener != null)
                    listener.onFailed();
            }


            // Same exact, case-sensitive key scan as the frame and background versions, over
            // sticker rows.
            private boolean isExist(List<ThumbStickerModel> list, String eKey) {
                if (list == null)
                    return false;
                for (ThumbStickerModel thumbStickerModel : list) {
                    if (eKey.equals(thumbStickerModel.getKey()))
                        return true;
                }
                return false;
            }
        });
    }

    /**
     * Unlike the thumbnail methods, the response objects themselves are stored as rows, so there
     * is no per-entry key building or duplicate check.
     */
    private void LenseJsonData(URL url, final NikssListner listener) {
        if ((url == null || url.toString().length() == 0) && listener != null)
            listener.onFailed();

        Call<List<BaseLenseResponse>> callback = Client.getClient().create(ClientService.class).getLenseList(url.toString());
        callback.enqueue(new Callback<List<BaseLenseResponse>>() {
            @Override
            public void onResponse(Call<List<BaseLenseResponse>> call, Response<List<BaseLenseResponse>> response) {
                Log.e(TAG, "onResponse: " + response.body());
                if (response.body() == null) {
                    if (listener != null)
                        listener.onFailed();
                    return;
                }
                // Every stored lens row is removed before the new list is written, so the table
                // ends up holding exactly the last successful response.
                SQLite.delete(BaseLenseResponse.class).execute();

                // The fast-store transaction saves the whole list as one batch through the model
                // adapter instead of one save call per object.
                FastStoreModelTransaction fastStoreModelTransaction = FastStoreModelTransaction
                        .saveBuilder(FlowManager.getModelAdapter(BaseLenseResponse.class))
                        .addAll(response.body())
                        .build();

                // The batch runs against NikDataBase, and onComplete is called after
                // executeTransaction returns.
                FlowManager.getDatabase(NikDataBase.class)
                        .executeTransaction(fastStoreModelTransaction);
                if (listener != null)
                    listener.onComplete();
            }

            // Unlike the thumbnail flows, this failure path writes no log entry before calling
            // onFailed.
            @Override
            public void onFailure(Call<List<BaseLenseResponse>> call, Throwable t) {
                if (listener != null)
                    listener.onFailed();
            }
        });
    }

    /**
     * Same replace-all process as LenseJsonData, applied to BaseTemplateModel rows from the
     * template index.
     */
    private void TemplateJsonData(URL url,final NikssListner listener) {


        if ((url == null || url.toString().length() == 0) && listener != null)
            listener.onFailed();

        Call<List<BaseTemplateModel>> callback = Client.getClient().create(ClientService.class).getTemplateList(url.toString());
        callback.enqueue(new Callback<List<BaseTemplateModel>>() {
            @Override
            public void onResponse(Call<List<BaseTemplateModel>> call, Response<List<BaseTemplateModel>> response) {
                Log.e(TAG, "onResponse: " +  response.body());
                if (response.body() == null) {
                    if (listener != null)
                        listener.onFailed();
                    return;
                }
                // Existing templates are deleted only once a non-null body has arrived, so a
                // failed download keeps the previous set.
                SQLite.delete(BaseTemplateModel.class).execute();

                FastStoreModelTransaction fastStoreModelTransaction = FastStoreModelTransaction
                        .saveBuilder(FlowManager.getModelAdapter(BaseTemplateModel.class))
                        .addAll(response.body())
                        .build();

                // The template rows are written in a single transaction on NikDataBase before the
                // listener is told the refresh is complete.
                FlowManager.getDatabase(NikDataBase.class)
                        .executeTransaction(fastStoreModelTransaction);

                if (listener != null)
                    listener.onComplete();
            }

            // Reports network or parsing failure without touching the template table.
            @Override
            public void onFailure(Call<List<BaseTemplateModel>> call, Throwable t) {
                if (listener != null)
                    listener.onFailed();
            }
        });
    }

}
