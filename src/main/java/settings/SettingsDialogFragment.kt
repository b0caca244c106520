/*
 * A dialog fragment that inflates its view in code and sets the wheel's range and start position
 * from preferences. The done tap is handled by a shared click listener under action 9.
 */
package settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.media.ui.MultiActionClickListener
import prefs.PreferenceHolder

/**
 * Picks a number on a wheel (1 to 10, first the stored "number_picker", 5 by default); done stores
 * it and hands it to [callback].
 */
class SettingsDialogFragment(val callback: (Int) -> Unit = {}) : DialogFragment() {
    var binding: SettingsWheelBinding? = null
    var preferences: PreferenceHolder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SettingsWheelBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val holder = PreferenceHolder(requireContext())
        preferences = holder
        binding?.wheelLayout?.wheelView?.apply {
            minValue = 1
            maxValue = 10
            // The stored number is used as the wheel position directly. With nothing stored, the
            // wheel starts at 5.
            currentPosition = holder.preferences.getInt("number_picker", 5)
        }
        // The done tap is handled by the shared listener's action 9, which is given this fragment.
        binding?.doneButton?.setOnClickListener(MultiActionClickListener(this, 9))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding after the view is destroyed lets its views be freed while the
        // fragment lives on. Any later read sees null.
        binding = null
    }
}
