/*
 * Holds an x and y float pair with getters and setters, and prints the pair as text.
 */
package sollebex.nikunj.nikads.view.dice;

public class rotation {
    float xValue;
    float yValue;

    public rotation(float x, float y){
        this.xValue = x;
        this.yValue = y;
    }

    public float getX() {
        return xValue;
    }

    public void setX(float xValue) {
        this.xValue = xValue;
    }

    public float getY() {
        return yValue;
    }

    public void setY(float yValue) {
        this.yValue = yValue;
    }

    @Override
    public String toString() {
        // For example, rotation(90, -180) prints {x=90.0, y=-180.0}.
        return "{" +
                "x=" + xValue +
                ", y=" + yValue +
                '}';
    }
}
