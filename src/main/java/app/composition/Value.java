package app.composition;

/**
 * A fixed value handed to a ValueCallback.
 */
public class Value {
}
