/*
 * Shows a bottom sheet with a rectangle banner and two tap targets: mainContent goes to
 * ClickDispatcher with code 6 and zoneLayout to ActionClickListener with code 5.
 * QuitSheetShowListener with kind 0 locks the sheet expanded, and the binding is valid only
 * between onCreateView and onDestroyView.
 */
package app.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.R
import app.databinding.AppBarBinding
import app.click.ClickDispatcher
import app.media.ui.ActionClickListener
import engine.app.adshandler.AHandler

class QuitMergeSheet(title: String) : BottomSheetDialogFragment() {






    var callback: (() -> Unit)? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    var binding: AppBarBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = AppBarBinding.inflate(inflater, container, false)


        // Kind 0 tells the shared listener to cast the fragment to QuitMergeSheet.
        dialog?.setOnShowListener(QuitSheetShowListener(this,0))

        return binding!!.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        val banner=AHandler.getInstance().getRectangleBanner(activity,"QUIT_MERGE_BOTTOM_SHEET")
        binding!!.appBarLayout.addView(banner)

        binding!!.mainContent.setOnClickListener(
            ClickDispatcher(
                this,
                6
            )
        )


        binding!!.zoneLayout.setOnClickListener(ActionClickListener(this,5))

    }

    /**
     * No-argument form for fragment re-creation; the title is then empty and callback starts null.
     */
    constructor():this("")


    companion object {
        const val DEFAULT_MODE = 0
    }

}
