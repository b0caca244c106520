/*
 * For kind 0, replaces the images-to-PDF screen in the main container with the image grid and puts
 * the swap on the back stack so Back returns to it. It then tells MainActivity which fragment is
 * current.
 */
package app.media.ui

import android.view.View
import com.example.more_tools.R
import com.example.more_tools.activity.MainActivity
import com.example.more_tools.fragment.ImageToPdfFragment
import com.example.more_tools.fragment.ImagesGridFragment

/** Kind 0: the add tile of the images-to-PDF list opens the image grid over it. */
class AdapterClickListener(private val adapter: AddImagesAdapter, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) {
            // The adapter's listener must be an ImageToPdfFragment, and its activity must be a
            // MainActivity. Otherwise these casts throw ClassCastException.
            val fragment = adapter.listener as ImageToPdfFragment
            fragment.requireActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, ImagesGridFragment(), "findThisFragment")
                .addToBackStack(null)
                .commit()
            (fragment.activity as MainActivity).setCurrentFragment("IMAGE_TO_PDF_FRAGMENT", "default")
        }
    }
}
