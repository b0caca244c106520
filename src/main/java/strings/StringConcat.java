/*
 * Starts a new builder with head, value and tail, e.g. "p", 3, "s" gives "p3s".
 */
package strings;

public class StringConcat {
    public static StringBuilder withInt(String head, int value, String tail) {
        return new StringBuilder(head).append(value).append(tail);
    }
}
