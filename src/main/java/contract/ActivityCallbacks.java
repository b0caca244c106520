package contract;

/** The screen a CroppingPresenter works for. */
public interface ActivityCallbacks {
}
