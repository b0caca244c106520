package listeners;

/** Told the outcome of a step by its index (ShareDetailsActivity's ZIP share, dispatch.CallbackAdapter). */
public interface ResultListener {
    void onResult(int index, boolean isSuccess);
}
