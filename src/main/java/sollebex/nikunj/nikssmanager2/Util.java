package sollebex.nikunj.nikssmanager2;

import android.content.Context;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;

/**
 * Builds the S3 client that presigns the "aani-collage" bucket's URLs. The bucket's address is the
 * setting bucket_endpoint (the system property "bucket.endpoint" wins when it is set); buckets are
 * addressed by path, as in http://host:port/aani-collage/key.
 */
public class Util {
    private static final String ACCESS_KEY = "nikss-access";
    private static final String SECRET_KEY = "nikss-secret";

    public AmazonS3Client getS3Client(Context context) {
        AmazonS3Client s3 = new AmazonS3Client(new BasicAWSCredentials(ACCESS_KEY, SECRET_KEY), Region.getRegion(Regions.US_EAST_1));
        // The system property overrides the resource, so the endpoint can change without
        // rebuilding.
        s3.setEndpoint(System.getProperty("bucket.endpoint", context.getString(R.string.bucket_endpoint)));
        // Path style keeps the bucket name in the path, so the endpoint host need not have a
        // bucket subdomain.
        s3.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
        return s3;
    }
}
