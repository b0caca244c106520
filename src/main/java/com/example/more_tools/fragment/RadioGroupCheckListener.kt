package com.example.more_tools.fragment

import android.widget.RadioGroup
import com.example.more_tools.R

/** QR or bar code: the chosen button takes the checked styling, the other the unchecked one. */
class RadioGroupCheckListener(private val fragment: QrBarCameraFragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        fragment.setRadioChecked(fragment.qrCodeRadioButton, checkedId == R.id.qr_code_radio)
        fragment.setRadioChecked(fragment.barCodeRadioButton, checkedId == R.id.bar_code_radio)
    }
}
