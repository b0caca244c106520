/*
 * Builds the language picker screen. onCreate inflates the layout and looks up each required child
 * by ID, failing fast if one is absent. It then records that the page was shown and builds a fixed
 * list of fourteen languages, marking the one whose index is saved in preferences. The list goes
 * to an ItemAdapter with a view holder factory and a binder. It also wires the done button and the
 * toolbar navigation to click handlers and adds a rectangle banner. The "come_from" extra controls
 * both the toolbar icon and whether back closes the whole task or returns a result.
 */
package com.example.languagemodule

import androidx.viewbinding.ViewBindings
import databinding.LanguageBinding
import recycler.ItemAdapter
import model.LanguageItem
import app.listener.AdCallback
import language.NavigationClickListener
import app.language.ui.ClickDispatcher
import app.language.ui.LanguageItemBinder
import app.language.ui.LanguageItemViewHolderFactory
import app.compat.ColorCompat

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.MaterialToolbar

import engine.app.adshandler.AHandler
import engine.app.fcm.GCMPreferences

import java.util.ArrayList

class LanguageActivity : AppCompatActivity(), AdCallback {

    /**
     * Stays null until onCreate builds it; the null checks make onCreate reuse an existing binding
     * instead of inflating again.
     */
    var binding: LanguageBinding? = null
    var preferences: GCMPreferences? = null
    var cameFromOther = false
    var languages: ArrayList<LanguageItem>? = null
    var adapter: ItemAdapter<LanguageItem>? = null
    /**
     * Index into the language list, read from preferences in onCreate; -1 only until then.
     */
    var selectedLanguage = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (binding == null) {
            val view = layoutInflater.inflate(2131558440, null, false)
            // Each required child is looked up in turn; the first missing one is reported by its ID
            var id = 2131361930
            val linearLayout = ViewBindings.findChildViewById<View>(view, 2131361930) as LinearLayoutCompat?
            if (linearLayout != null) {
                id = 2131362261
                val constraintLayout = ViewBindings.findChildViewById<View>(view, 2131362261) as ConstraintLayout?
                if (constraintLayout != null) {
                    id = 2131362374
                    val innerView = ViewBindings.findChildViewById<View>(view, 2131362374)
                    if (innerView != null) {
                        id = 2131362721
                        val recyclerView = ViewBindings.findChildViewById<View>(view, 2131362721) as RecyclerView?
                        if (recyclerView != null) {
                            id = 2131363412
                            val secondLinearLayout = ViewBindings.findChildViewById<View>(view, 2131363412) as LinearLayoutCompat?
                            if (secondLinearLayout != null) {
                                id = 2131363594
                                val toolbar = ViewBindings.findChildViewById<View>(view, 2131363594) as MaterialToolbar?
                                if (toolbar != null) {
                                    // The inflated root must itself be a ConstraintLayout; the six
                                    // children are passed in lookup order.
                                    binding = LanguageBinding(
                                        view as ConstraintLayout, linearLayout, constraintLayout, innerView,
                                        recyclerView, secondLinearLayout, toolbar
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Binding is still null only when a lookup failed, and id then holds that lookup's ID.
            // For example, a missing RecyclerView leaves id at 2131362721, and its resource name
            // goes into the message.
            if (binding == null) {
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
        setContentView(binding?.root)
        // Absent extra reads as false, which means the screen was opened the normal way.
        cameFromOther = intent.getBooleanExtra("come_from", false)
        if (preferences == null) {
            preferences = GCMPreferences(this)
        }



        // Marks the page as shown on every creation, including recreation after a configuration
        // change.
        preferences?.languagePageShown(true)
        if (adapter == null) {
            adapter = ItemAdapter()
        }
        // Coming from elsewhere hides the toolbar back icon; otherwise an icon is loaded from
        // resources.
        if (cameFromOther) {
            binding?.toolbar?.navigationIcon = null
        } else {
            binding?.toolbar?.navigationIcon = ColorCompat.getDrawable(this, 2131231535)
        }
        binding?.apply {
            // Preferences was created just above, so this block runs and languages is non-null.
            languages = preferences?.let {
                // The saved index must fall within 0..13; for example, 2 marks Portuguese as
                // selected, and the list entry at that index carries the flag.
                selectedLanguage = it.getLanguage()
                arrayListOf(
                    LanguageItem("English", "English", "en"),
                    LanguageItem("Spanish", "Spanish", "es"),
                    LanguageItem("Portuguese", "Portuguese", "pt"),
                    LanguageItem("Korean", "Korean", "ko"),
                    LanguageItem("Arabic", "Arabic", "ar"),
                    LanguageItem("Dutch", "Dutch", "nl"),
                    LanguageItem("French", "French", "fr"),
                    LanguageItem("German", "German", "de"),
                    LanguageItem("Hindi", "Hindi", "hi"),
                    LanguageItem("Italian", "Italian", "it"),
                    LanguageItem("Malay", "Malay", "ms"),
                    LanguageItem("Japanese","Japanese", "ja"),
                    LanguageItem("Thai","Thai", "th"),
                    LanguageItem("Turkish","Turkish", "tr")
                ).also { list ->
                    list[selectedLanguage].selected = true
                }
            }
            // The adapter gets the list, a view holder factory and a binder that holds this
            // activity; it is then attached to the RecyclerView.
            adapter.let { languageAdapter ->
                languageAdapter?.items = languages
                languageAdapter?.viewHolderFactory = LanguageItemViewHolderFactory()
                languageAdapter?.binder = LanguageItemBinder(
                    this@LanguageActivity
                )
                recyclerView.adapter = languageAdapter
            }
            doneButton.setOnClickListener(
                ClickDispatcher(
                    this@LanguageActivity,
                    0
                )
            )
            toolbar.setNavigationOnClickListener(
                NavigationClickListener(
                    this@LanguageActivity,
                    0
                )
            )
            // The banner view comes from the shared AHandler instance and is keyed by the
            // "PAGE_ID_LANGUAGE" page id.
            adContainer.addView(
                AHandler.getInstance()
                    .getRectangleBanner(
                        this@LanguageActivity,
                        "PAGE_ID_LANGUAGE"
                    )
            )
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // When the screen was opened from elsewhere, finishAffinity closes this activity and those
        // below it in the same task. Otherwise the incoming intent goes back as RESULT_OK data.
        if (cameFromOther)
            finishAffinity()
        else {
            setResult(RESULT_OK, intent)
            finish()
        }
        super.onBackPressed()
    }

    /**
     * Required by AdCallback; dismissal needs no action here.
     */
    override fun onAdDismissed() {

    }

    fun onDialogDismissed() {

    }

}
