/*
 * Handles the watermark dialog's OK tap. It copies each input into the helper's options and asks
 * the helper to write the watermarked copy, then refreshes the list and closes the dialog, whether
 * or not the write worked.
 */
package app.files

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.github.danielnilsson9.colorpickerview.view.ColorPickerView
import com.lowagie.text.Font

/**
 * Reads the watermark dialog (text, angle, font family, style, size, colour) into the helper's
 * options and writes the watermarked copy of [path].
 */
class OptionsClickListener(
    private val helper: WatermarkHelper,
    private val text: EditText,
    private val fontFamily: Spinner,
    private val fontStyle: Spinner,
    private val angle: EditText,
    private val fontSize: EditText,
    private val colorPicker: ColorPickerView,
    private val path: String,
    private val holder: RecyclerView.Adapter<*>,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // When the helper has no options, the tap does nothing and the dialog stays open.
        val options = helper.options ?: return
        options.text = text.text.toString()
        // Blank or non-integer input falls back to an angle of 0 and a size of 50; for example,
        // "12.5" is not an Int, so the size becomes 50.
        options.rotationAngle = angle.text.toString().toIntOrNull() ?: 0
        options.fontSize = fontSize.text.toString().toIntOrNull() ?: 50
        options.fontFamily = Font.getFamilyIndex(fontFamily.selectedItem?.toString())
        options.fontStyle = Font.getStyleValue(fontStyle.selectedItem?.toString())
        options.textColor = colorPicker.color
        // Any exception from writing is shown as a short toast of its message, and the dialog
        // still closes below.
        try {
            helper.addWatermark(path, options)
            holder.notifyDataSetChanged()
        } catch (e: Exception) {
            Toast.makeText(helper.context, e.message, Toast.LENGTH_SHORT).show()
        }
        dialog.dismiss()
    }
}
