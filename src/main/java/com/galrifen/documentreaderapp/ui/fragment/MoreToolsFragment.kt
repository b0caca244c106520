/*
 * Shows the "more tools" screen inside MainActivity: a three-column grid of PDF and scanner tools,
 * a horizontal cross-promotion banner list, and an age-rating banner. On view creation it also
 * reconfigures the host activity's action bar and subscribes to file-deletion events. Tapping a
 * tool passes its title to openToolScreen. That method either opens the tools activity right away
 * for purchased users or waits for an interstitial ad to close first. Every path casts activity to
 * MainActivity, so the fragment must be hosted there.
 */
package com.galrifen.documentreaderapp.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.AdCloseCallback as CallbackAdClose
import com.example.more_tools.fragment.OCRCustomCameraFragment
import com.galrifen.doc.docreader.alldocumentreader.pdf.pdfmaker.R
import com.galrifen.documentreaderapp.ui.activity.MainActivity
import com.galrifen.documentreaderapp.ui.adapter.BannerAdapter
import com.galrifen.documentreaderapp.ui.adapter.ToolsAdapter
import com.galrifen.documentreaderapp.ui.model.ToolItem
import com.galrifen.documentreaderapp.ui.ui.fragment.BaseBindingFragment
import com.galrifen.documentreaderapp.ui.ui.fragment.FileListFragment
import com.galrifen.documentreaderapp.ui.utils.FileEvents
import com.tools.camscanner.activity.CustomCameraActivity
import databinding.FragmentMoreToolsBinding
import engine.app.server.v2.CrossPromotionalBannerResponse

class MoreToolsFragment : BaseBindingFragment<FragmentMoreToolsBinding>(FragmentMoreToolsBinding::inflate){
    /**
     * Eleven entries. Each title is passed unchanged to openToolScreen as the tool name, so
     * renaming one changes what the tools screen receives.
     */
    val tools = listOf(
        ToolItem("DOC Scanner", R.drawable.doc_scanner),
        ToolItem("OCR Reader", R.drawable.ocr_reader),
        ToolItem("QR Reader", R.drawable.qr_reader),
        ToolItem("Bar Code", R.drawable.bar_code),
        ToolItem("IMG To PDF", R.drawable.img_to_pdf),
        ToolItem("PDF To IMG", R.drawable.pdf_to_img),
        ToolItem("Lock PDF", R.drawable.lock_pdf),
        ToolItem("Unlock PDF", R.drawable.unlock_pdf),
        ToolItem("Merge PDF", R.drawable.merge_pdf),
        ToolItem("Split PDF", R.drawable.split_pdf),
        ToolItem("Compress PDF", R.drawable.compress_pdf)
    )
    val toolsActivityClass: Class<com.example.more_tools.activity.MainActivity> =
        com.example.more_tools.activity.MainActivity::class.java

    lateinit var toolAdapter : ToolsAdapter

    /**
     * Returns without starting the camera or logging the event when the fragment is not attached
     * to a context.
     */
    fun openCustomCamera() {
        val context = context ?: return
        startActivity(Intent(context, CustomCameraActivity::class.java))
        (activity as MainActivity).publishFirebaseEvent("MORE_TOOLS_FRAGMENT", "default")
    }

    /**
     * Both branches log the same event and open the same tools activity. They differ only in
     * whether an interstitial comes first and in which navigate overload is called.
     */
    fun openToolScreen(toolName: String) {
        val activity = activity as MainActivity
        if (activity.isPurchased()) {
            this.navigate(toolName, com.example.more_tools.activity.MainActivity::class.java, null, false)
            (this.activity as MainActivity).publishFirebaseEvent("MORE_TOOLS_FRAGMENT", "default")
        } else {
            // Non-purchased users see an interstitial before the tool opens
            (this.activity as MainActivity).showInterstitialAd(object : CallbackAdClose {

                // Navigation is deferred until the ad reports it has closed, so the tool opens
                // only after onAdClosed is invoked.
                override fun onAdClosed() {
                    this@MoreToolsFragment.navigate(toolName, com.example.more_tools.activity.MainActivity::class.java)
                    (this@MoreToolsFragment.activity as MainActivity).publishFirebaseEvent("MORE_TOOLS_FRAGMENT", "default")
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = getString(R.string.more_tools)
        if((this as Any) is OCRCustomCameraFragment)
        {
            (activity as MainActivity).vb.baseOtherActionbar.linearLayoutBase.visibility = View.GONE
            (activity as MainActivity).vb.mainActionbar.relativeLayoutFileList.visibility = View.GONE
        }
        else
        {
            (activity as MainActivity).vb.baseOtherActionbar.linearLayoutBase.visibility = View.VISIBLE
            (activity as MainActivity).vb.baseOtherActionbar.linearLayoutBase.visibility = View.VISIBLE
            (activity as MainActivity).vb.mainActionbar.relativeLayoutFileList.visibility = View.INVISIBLE

            (activity as MainActivity).vb.baseOtherActionbar.denTxtActionbarHeader.text = title
            (activity as MainActivity).setSupportActionBar((activity as MainActivity).vb.baseOtherActionbar.toolbarOthers)
            // Home-as-up is enabled only if the toolbar installed above produced a support action
            // bar; a null action bar skips this step.
            val actionBar =  (activity as MainActivity).supportActionBar
            actionBar?.let {
                it.setDisplayHomeAsUpEnabled(true)
                it.setHomeAsUpIndicator(R.drawable.arrow_back)
            }

            (activity as MainActivity).vb.baseOtherActionbar.toolbarOthers.setNavigationOnClickListener {
                (activity as MainActivity).onBackPressedDispatcher.onBackPressed()
            }

            if((this as Any) is FileListFragment)
            {
                (activity as MainActivity).vb.baseOtherActionbar.denTxtActionbarHeader.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_cast_hover,0)
            }
            else
            {
                (activity as MainActivity).vb.baseOtherActionbar.ivSort.visibility = View.GONE
                (activity as MainActivity).vb.baseOtherActionbar.ivFav.visibility = View.GONE
                (activity as MainActivity).vb.baseOtherActionbar.denTxtActionbarHeader.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
            }
        }

        // A new age-rating banner view is added to bannerContainer on each call to onViewCreated.
        vb.bannerContainer.addView(ageRatingBanner("MORE_TOOLS_FRAGMENT"))

        toolAdapter = ToolsAdapter(tools,1){
            openToolScreen(it.title)
        }

        vb.recyclerTools.run {
            // With three columns, the eleven tools fill three full rows plus a fourth row holding
            // two items.
            layoutManager = GridLayoutManager(requireContext(),3)
            adapter = toolAdapter
        }

        val crossPromotionalBannerResponseArrayList = getiPreferenceHelper.moreGamesList
        // A null list and an empty list both hide ivGamesMore; any list with at least one entry
        // shows it.
        if (crossPromotionalBannerResponseArrayList != null && crossPromotionalBannerResponseArrayList.size > 0) {
            vb.ivGamesMore.visibility = View.VISIBLE
        } else {
            vb.ivGamesMore.visibility = View.GONE
        }

        val layoutManagerTop = object : LinearLayoutManager(requireContext()) {
        }
        layoutManagerTop.orientation = RecyclerView.HORIZONTAL
        vb.recyclerView.layoutManager = layoutManagerTop
        vb.recyclerView.setHasFixedSize(true)
        // Up to ten off-screen banner item views are kept in the view cache before views are
        // recycled.
        vb.recyclerView.setItemViewCacheSize(10)
        // The adapter is null when the context or the promotion list is null, leaving the list
        // without content. An empty but non-null list still gets an adapter.
        val bannerAdapter = if (context != null && crossPromotionalBannerResponseArrayList != null) {
            BannerAdapter(
                requireContext(),
                crossPromotionalBannerResponseArrayList,
                onApplicationClick = ::openMoreGames
            )
        } else {
            null
        }
        vb.recyclerView.adapter = bannerAdapter

        // Observe file deletion events for this screen
        Log.d("DashboardViewModel", "deleteSelectedFiles A13 : >>> observe>>")
        // The observer is bound to viewLifecycleOwner, so its subscription follows the view's
        // lifecycle rather than the fragment's.
        FileEvents.deleteEvent.observe(viewLifecycleOwner, FileDeleteObserver(this))
    }

    /**
     * Opening a promoted game does nothing when the fragment has no context.
     */
    private fun openMoreGames(data: CrossPromotionalBannerResponse) {
        context?.let { getiPreferenceHelper.openGameUrl(it, data) }
    }
}
