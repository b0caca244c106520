package app.curve;

/**
 * An easing curve over 0..1: its value at x and its slope there.
 */
public abstract class Easing {
    public abstract double value(double x);

    public abstract double derivative(double x);
}
