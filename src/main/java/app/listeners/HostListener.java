package app.listeners;

/** The host of HomeFragment (MainActivityV3): told whether the folder grid is empty. */
public interface HostListener {
    void onEmptyChanged(boolean empty);
}
