package app.keyframe;

/**
 * Utility class to provide a two component float vector.
 */
public final class Dimensions2D {
    public float width;

    public float height;

    /**
     * Constructs a new vector and sets both components to 1.0.
     */
    public Dimensions2D() {
        // The default is 1 by 1, not zero.
        this(1.0f, 1.0f);
    }

    /**
     * Constructs a new vector and sets its width and height components to the specified values
     */
    public Dimensions2D(float width, float height) {
        this.width = width;
        this.height = height;
    }


    /**
     * Example: width 2 and height 3 print as "2.0x3.0".
     */
    @Override
    public final String toString() {
        return width + "x" + height;
    }

}
