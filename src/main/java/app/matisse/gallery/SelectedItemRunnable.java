/*
 * Moves the activity's album cursor to the position held in its c.d, applies that index to the
 * presenter's popup and selection, then builds a gallery item from the row there and passes it to
 * the activity's O.
 */
package app.matisse.gallery;

import G4.GalleryItem;
import G4.d_2;
import albums.MatisseCursorPresenter;

import android.database.Cursor;

import com.zhihu.matisse.ui.MatisseActivity;

public final class SelectedItemRunnable implements Runnable {
    public final MatisseActivity m_activity;
    public final Cursor m_cursor;

    public SelectedItemRunnable(MatisseActivity activity, Cursor cursor) {
        this.m_activity = activity;
        this.m_cursor = cursor;
    }

    @Override
    public final void run() {
        MatisseActivity activity = this.m_activity;
        // The cursor must be positioned before GalleryItem.fromCursor reads the row below.
        m_cursor.moveToPosition(activity.c.d);
        MatisseCursorPresenter presenter = m_activity.g;
        int index = m_activity.c.d;
        presenter.popup.q(index);
        presenter.select(m_activity, index);
        GalleryItem item = GalleryItem.fromCursor(m_cursor);
        if (item.isAllMedia() && d_2.a_2.a.g) {
            // An all-media item gets its count raised by one when d_2.a_2.a.g is true.
            item.count++;
        }
        m_activity.O(item);
    }
}
