/*
 * Handles three list events: binding an item's view by position, a tapped URL and binding a trial
 * description.
 */
package app.listener;

import android.view.View;

public interface ItemClickListener {
    void onItemBind(int position, View view);

    void onUrlClick(View view, String url);

    void bindTrialDescription(int position);
}
