/*
 * Retrofit interface for the bucket's five JSON indexes. Each method takes the full URL through
 * @Url, and an absolute URL replaces the client's base URL. Gson parses the reply into a list of
 * that index's entries.
 */
package sollebex.nikunj.nikssmanager2.remote;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;
import sollebex.nikunj.nikssmanager2.model.BGResponse;
import sollebex.nikunj.nikssmanager2.model.BaseLenseResponse;
import sollebex.nikunj.nikssmanager2.model.BaseTemplateModel;
import sollebex.nikunj.nikssmanager2.model.FrameResponse;
import sollebex.nikunj.nikssmanager2.model.StickerResponce;

/**
 * The five index files of the bucket, each read from its full URL.
 */
public interface ClientService {
    @GET
    Call<List<StickerResponce>> getStickerList(@Url String url);

    @GET
    Call<List<FrameResponse>> getFrameList(@Url String url);

    @GET
    Call<List<BGResponse>> getBGList(@Url String url);

    @GET
    Call<List<BaseTemplateModel>> getTemplateList(@Url String url);

    @GET
    Call<List<BaseLenseResponse>> getLenseList(@Url String url);
}
