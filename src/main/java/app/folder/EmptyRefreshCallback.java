/*
 * No-op RefreshListener, for refresh calls that need nothing done afterward.
 */
package app.folder;

public final class EmptyRefreshCallback implements RecentFilesFragment2.RefreshListener {
    @Override
    public void onRefreshComplete() {

    }
}
