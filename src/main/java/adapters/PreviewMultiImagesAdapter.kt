package adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.tools.camscanner.fragment.PreviewImageFragment
import constants.FileNameConstants

/** The pages of a saved scan folder in the editor's pager, one PreviewImageFragment each. */
class PreviewMultiImagesAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    lateinit var fragments: Array<PreviewImageFragment?>

    override fun createFragment(position: Int): Fragment {
        val args = Bundle()
        // 1-based, as in the scan's own pager
        args.putInt("object", position + 1)
        val fragment = PreviewImageFragment()
        fragment.arguments = args
        fragments[position] = fragment
        return fragment
    }

    override fun getItemCount(): Int = FileNameConstants.folderImagePaths.size
}
