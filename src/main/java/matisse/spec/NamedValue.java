/*
 * Immutable wrapper holding one string value set at construction.
 */
package matisse.spec;

public final class NamedValue {

    public final String value;

    public NamedValue(String value) {
        this.value = value;
    }
}
