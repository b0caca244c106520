package listeners;

/** A screen with a file selection (LocalBackUpFragment). */
public interface SelectionListener {
}
