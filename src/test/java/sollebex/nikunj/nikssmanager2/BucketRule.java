package sollebex.nikunj.nikssmanager2;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.util.function.BooleanSupplier;

import bucket.BucketServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Serves stubs/bucket on a free loopback port and points Util's endpoint at it.
 */
public class BucketRule extends ExternalResource {
    public HttpServer server;

    @Override
    protected void before() throws Throwable {
        // Port 0 lets the system pick a free port, so the real port is read back from the bound
        // address below.
        server = BucketServer.start(0, new File("stubs/bucket"));
        System.setProperty("bucket.endpoint", "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort());
    }

    @Override
    protected void after() {
        server.stop(0);
        System.clearProperty("bucket.endpoint");
    }

    /**
     * Runs the main looper until done holds (background tasks and HTTP calls run on real threads).
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of a 10 ms sleep cap the wait at about five seconds plus looper time; the
        // assert then fails the test if done never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            // Callbacks posted to the main looper only run when it is idled here.
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
