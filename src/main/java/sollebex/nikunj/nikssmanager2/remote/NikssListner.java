package sollebex.nikunj.nikssmanager2.remote;

/**
 * Told whether a refresh of an index from the bucket ended well.
 */
public interface NikssListner {
    void onComplete();

    /**
     * After a failure the stores still list what the local tables hold.
     */
    void onFailed();
}
