package sollebex.nikunj.nikads.view.i;

/**
 * Answer of Isonline: whether the device has a connected network.
 */
public interface NetworkAvailable {
    /**
     * status false means no connected network at the time of the check.
     */
    void isAvailable(boolean status);
}
