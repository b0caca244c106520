/*
 * Moves the single selection in the language list. It clears the flag on the item at the
 * activity's current selectedLanguage and refreshes that row, then stores this row's position as
 * the new selection and sets and refreshes that item.
 */
package app.language.ui

import android.view.View
import com.example.languagemodule.LanguageActivity

class LanguageItemClickListener(
    val activity: LanguageActivity,
    val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {

        val adapter = activity.adapter

        val currentList = adapter?.items

        val previousItem = if (adapter != null)
            currentList?.get(activity.selectedLanguage)
        else null

        previousItem?.selected = false

        activity.adapter
            ?.notifyItemChanged(activity.selectedLanguage)

        // Set before the second lookup, so newItem and the second refresh both use this row's
        // position.
        activity.selectedLanguage = position

        val newList = activity.adapter?.items
        val newItem = newList?.get(activity.selectedLanguage)

        newItem?.selected = true

        activity.adapter
            ?.notifyItemChanged(activity.selectedLanguage)
    }
}
