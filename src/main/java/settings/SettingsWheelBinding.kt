/*
 * Inflates the number picker layout and finds its wheel and done button by id.
 */
package settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import com.example.more_tools.R
import com.scanner.pickerlibrary.WheelLayout

/** Views of the number picker dialog (layout settings_wheel_dialog). */
class SettingsWheelBinding(val root: View, val wheelLayout: WheelLayout?, val doneButton: AppCompatButton) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SettingsWheelBinding {
            val root = inflater.inflate(R.layout.settings_wheel_dialog, parent, attachToParent)
            // findViewById returns null for a missing id. The wheel field accepts null, but the
            // button field does not, so a layout without the button fails here.
            return SettingsWheelBinding(root, root.findViewById(R.id.wheelLayout), root.findViewById(R.id.wheelDoneButton))
        }
    }
}
