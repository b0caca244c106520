/*
 * Supplies ViewPager2 with one ImageFragment per page, takes the page count from
 * FileNameConstants.imageCount() and gives each fragment its 1-based page number under the
 * "object" argument key.
 */
package app.ui.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.tools.camscanner.fragment.ImageFragment
import constants.FileNameConstants
import androidx.viewpager2.adapter.FragmentStateAdapter

class ImagesPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    lateinit var fragments: Array<ImageFragment>

    override fun createFragment(position: Int): Fragment {
        val size: Int = ImageFragment.defaultPosition
        val args = Bundle()
        // Our object is just an integer :-P
        args.putInt("object", position + 1)
        val fragment = ImageFragment()
        fragment.arguments = args
        // fragments must be assigned before the first page is created and must have more than
        // position slots, or this line throws.
        fragments!![position] = fragment
        return fragment
    }

    override fun getItemCount(): Int {
        return FileNameConstants.imageCount()
    }
}
