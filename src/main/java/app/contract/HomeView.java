package app.contract;

/** The view side of the scanner home (HomeFragment) that HomePresenter drives. */
public interface HomeView {
}
