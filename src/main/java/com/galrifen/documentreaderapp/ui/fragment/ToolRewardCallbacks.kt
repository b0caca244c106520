/*
 * Each class implements RewardedUtils.RewardedCallback, and its onComplete starts one screen. The
 * DashboardFragment callbacks for tools, and the OCR callback, go through openTool, which starts
 * the tools host activity with the tool name in the "FRAGMENT TO OPEN" extra. The
 * MoreToolsFragment callbacks hand the work to that fragment's openToolScreen or openCustomCamera.
 * The dashboard scanner callback starts CustomCameraActivity directly from the fragment.
 */
package com.galrifen.documentreaderapp.ui.fragment

import android.content.Intent
import androidx.fragment.app.Fragment
import app.rewarded.RewardedUtils
import com.galrifen.documentreaderapp.ui.model.ToolItem
import com.tools.camscanner.activity.CustomCameraActivity

/*
 * What a tool tile runs once its rewarded prompt lets it (app.folder.CallbackDispatcher 5 and 6):
 * the tool opens in the tools host, the scanner in the camera screen.
 */

/** Opens [toolName] in the tools host (com.example.more_tools.activity.MainActivity). */
private fun openTool(fragment: Fragment, toolName: String) {
    // A fragment no longer attached to an activity launches nothing and raises no error.
    val activity = fragment.activity ?: return
    activity.startActivity(
        Intent(activity, com.example.more_tools.activity.MainActivity::class.java)
            .putExtra("FRAGMENT TO OPEN", toolName)
    )
}

class QrReaderRewardCallback(private val fragment: DashboardFragment, private val tool: ToolItem) :
    RewardedUtils.RewardedCallback {
    /**
     * The tile's title becomes the tool name, such as "QR Reader" from the dashboard tool list, so
     * a retitled tile sends a different name.
     */
    override fun onComplete() = openTool(fragment, tool.title)
}

class DashboardDocScannerCallback(private val fragment: DashboardFragment, private val tool: ToolItem) :
    RewardedUtils.RewardedCallback {
    override fun onComplete() {
        // With no context the fragment is detached, and the camera does not open.
        val context = fragment.context ?: return
        fragment.startActivity(Intent(context, CustomCameraActivity::class.java))
    }
}

class CompressPdfRewardCallback(private val fragment: DashboardFragment) : RewardedUtils.RewardedCallback {
    /**
     * The name is fixed here rather than taken from the tile.
     */
    override fun onComplete() = openTool(fragment, "Compress PDF")
}

class MoreToolsQrReaderCallback(private val fragment: MoreToolsFragment) : RewardedUtils.RewardedCallback {
    override fun onComplete() = fragment.openToolScreen("QR Reader")
}

class MoreToolsCompressCallback(private val fragment: MoreToolsFragment) : RewardedUtils.RewardedCallback {
    override fun onComplete() = fragment.openToolScreen("Compress PDF")
}

class MoreToolsDocScannerCallback(private val fragment: MoreToolsFragment) : RewardedUtils.RewardedCallback {
    override fun onComplete() = fragment.openCustomCamera()
}

class LockPdfRewardCallback(private val fragment: MoreToolsFragment) : RewardedUtils.RewardedCallback {
    override fun onComplete() = fragment.openToolScreen("Lock PDF")
}

class UnlockPdfRewardCallback(private val fragment: MoreToolsFragment) : RewardedUtils.RewardedCallback {
    override fun onComplete() = fragment.openToolScreen("Unlock PDF")
}

/** The camera permission OCR needs was granted: the OCR screen opens. */
class OcrPermissionCallback(private val fragment: MoreToolsFragment) : RewardedUtils.RewardedCallback {
    /**
     * Unlike the other MoreToolsFragment callbacks, this one goes through openTool rather than the
     * fragment's own methods.
     */
    override fun onComplete() = openTool(fragment, "OCR Reader")
}
