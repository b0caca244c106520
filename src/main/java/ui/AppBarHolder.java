package ui;

import android.view.View;
import android.view.ViewGroup;

/** The scanner home's app bar (MainActivityV3): the plain top bar and the container swapped in over it. */
public final class AppBarHolder {
    public final View root;
    public final ViewGroup container;
    public final View topBar;

    public AppBarHolder(View root, ViewGroup container, View topBar) {
        this.root = root;
        this.container = container;
        this.topBar = topBar;
    }
}
