package adrequest;

/** Position in a provider chain: the index of the provider tried next; each failure moves it on by one. */
public class LoadAdData {
    public int index;
}
