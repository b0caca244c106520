/*
 * Fills one language row from a LanguageItem. It shows the item's name, checks the box from its
 * selected flag, and installs a LanguageItemClickListener that carries the activity and the row
 * position, so a click on the row updates the activity's selection.
 */
package app.language.ui

import callbacks.ItemBinder
import com.example.languagemodule.LanguageActivity
import databinding.LanguageItemLayoutBinding
import model.LanguageItem

class LanguageItemBinder(val activity: LanguageActivity) : ItemBinder {
    /**
     * The arguments must be a LanguageItem, an Int and a LanguageItemLayoutBinding, or the casts
     * throw; the method always returns Unit.
     */
    override fun bind(languageModel: Any, position: Any, binding: Any): Any {
        val languageModel = languageModel as LanguageItem
        val position = position as Int
        val adapterIndex =
            activity

        val languageItemBinding =
            binding as LanguageItemLayoutBinding

        languageItemBinding.languageName.text =
            languageModel.name
        val checkboxVisibility =
            languageModel.selected

        languageItemBinding.radioButton
            .isChecked = checkboxVisibility

        languageItemBinding.radioButton
            .setOnCheckedChangeListener(null)


        // The listener goes on the whole row, not just the check box.
        LanguageItemClickListener(adapterIndex, position).let { clickListener ->
            languageItemBinding.root
                .setOnClickListener(clickListener)
        }
        return Unit
    }
}
