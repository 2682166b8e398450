/* Stand-in for libGDX's MathUtils, as repackaged under lj.game.gdx (no registry serves it): the
   clamp the app uses, in plain Java. */
package lj.game.gdx.math;

public final class MathUtils {
    private MathUtils() {
    }

    public static int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }
}
