/*
 * Stand-in for the R8 name (a) of camera-view's PreviewStreamStateObserver, whose
 * updatePreviewStreamState the served camera-view 1.5.3 keeps package-private: the served
 * PreviewView updates its own stream state, so this copy only records the last state.
 */
package androidx.camera.view;

public final class a_2 {
    public PreviewView.StreamState state;

    public void a(PreviewView.StreamState streamState) {
        this.state = streamState;
    }
}
