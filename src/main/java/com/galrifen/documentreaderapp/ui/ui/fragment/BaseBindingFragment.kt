package com.galrifen.documentreaderapp.ui.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import binding.ItemBinding
import engine.app.adshandler.AHandler
import com.galrifen.documentreaderapp.ui.activity.DocReaderBaseActivity
import com.galrifen.documentreaderapp.ui.viewModel.DashboardViewModel
import com.galrifen.documentreaderapp.ui.model.MediaData

/**
 * A screen over a binding made by [inflate]; it shares the activity's DashboardViewModel and the
 * activity's loading dialog.
 */
open class BaseBindingFragment<VB : ItemBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : Fragment() {

    private var _binding: VB? = null
    val binding: VB get() = _binding!!
    val vb: VB get() = binding

    val mainViewModel: DashboardViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = inflate(inflater, container, false)
        return binding.root
    }

    fun showLoading() {
        (activity as? DocReaderBaseActivity)?.showLoading()
    }

    fun hideLoading() {
        (activity as? DocReaderBaseActivity)?.hideLoading()
    }

    /** The banner of this place. */
    fun loadAdView(tag: String): View {
        return AHandler.getInstance().getTopBanner(requireActivity(), tag)
    }

    /** The banner under the age-rating rules of this place (the engine's top banner). */
    fun ageRatingBanner(tag: String): View = loadAdView(tag)

    /** The games list and its links (the activity's DashboardViewModel). */
    val getiPreferenceHelper: DashboardViewModel get() = mainViewModel

    /** Opens [activityClass] on the screen [screenName] ("FRAGMENT TO OPEN"); [finish] closes the host. */
    fun navigate(screenName: String, activityClass: Class<*>, extras: Bundle? = null, finish: Boolean = false) {
        val activity = activity ?: return
        val intent = android.content.Intent(activity, activityClass).putExtra("FRAGMENT TO OPEN", screenName)
        extras?.let { intent.putExtras(it) }
        startActivity(intent)
        if (finish) activity.finish()
    }

    companion object {
        /** Opens the tool [toolName] (such as "Modify PDF") on [data] in the tools host. */
        @JvmStatic
        fun showModifyOptions(fragment: Fragment, toolName: String, data: MediaData, labelPrefix: String) {
            openToolFragment(fragment, toolName, data, labelPrefix)
        }

        /** The extension of [name] with its dot (".pdf"), or "" when it has none. */
        @JvmStatic
        fun fileExtension(name: String): String = name.substringAfterLast('.', "").let { if (it.isEmpty()) "" else ".$it" }
    }

    /** An analytics event of this screen (logged; there is no analytics here). */
    fun trackEvent(screen: String, event: String) {
        analytics.AnalyticsLogger.logEvent(this, screen + event)
    }

    /** The full ad of this place, if any. */
    fun showAd(placeKey: String, eventValue: String?) {
        val activity = activity ?: return
        AHandler.getInstance().showFullAds(activity, placeKey, eventValue ?: "default")
    }
}
