/*
 * Supplies ViewPager2 with one ImageDebugFragment per image path, passes each fragment its
 * position plus one under "object" and records it in the fragments array at its position.
 */
package app.ui.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.tools.camscanner.fragment.ImageDebugFragment
import constants.FileNameConstants
import androidx.viewpager2.adapter.FragmentStateAdapter

class MultiImagesAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {

    lateinit var fragments: Array<ImageDebugFragment?>

    override fun createFragment(position: Int): Fragment {
        println("MultiImagesAdapter.getItemCount 11111")
        val size: Int = ImageDebugFragment.defaultPosition
        val args = Bundle()
        // Our object is just an integer :-P
        args.putInt("object", position + 1)
        val fragment = ImageDebugFragment()
        fragment.arguments = args

        // fragments must be set with at least one slot per page before paging starts; the page at
        // position 2 is stored at index 2.
        fragments!![position] = fragment
        return fragment
    }

    override fun getItemCount(): Int {
        println("MultiImagesAdapter.getItemCount 000000")
        val imageList = FileNameConstants.imagePaths
        // A null path list gives zero pages, so createFragment is never reached.
        return if (imageList != null) imageList.size else 0
    }

}
