package sollebex.nikunj.nikssmanager2.remote;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import sollebex.nikunj.nikads.view.NikssAds;
import sollebex.nikunj.nikssmanager2.R;

/**
 * Retrofit for the bucket's JSON indexes; every call passes its full presigned URL.
 */
public class Client {

    public static Retrofit getClient() {
        // Reads only the resource, not the bucket.endpoint property. Retrofit still needs a valid
        // base URL, although @Url replaces it.
        return new Retrofit.Builder()
                .baseUrl(NikssAds.mcontext.getString(R.string.bucket_endpoint))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
