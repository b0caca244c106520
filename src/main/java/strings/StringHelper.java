package strings;

/** Joins three parts into a builder the caller can go on appending to. */
public final class StringHelper {
    private StringHelper() {
    }

    public static StringBuilder concat(String head, Object middle, String tail) {
        return new StringBuilder().append(head).append(middle).append(tail);
    }
}
