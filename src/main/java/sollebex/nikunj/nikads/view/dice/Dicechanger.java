package sollebex.nikunj.nikads.view.dice;

/**
 * Told of the dice's rotation (degrees about x and y) on every frame the renderer draws.
 */
public interface Dicechanger {
    /**
     * Called once per drawn frame, so it should return quickly. x and y are in degrees.
     */
    void onDiceChange(float x, float y);
}
