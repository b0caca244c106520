package com.example.more_tools.fragment

import android.view.View
import com.galrifen.documentreaderapp.ui.adapter.ShareOptionsAdapter
import com.galrifen.documentreaderapp.ui.model.ShareOptionItem

/** Kind 4: a share target was tapped in the result screen's grid. */
class ShareOptionClickListener(
    private val kind: Int,
    private val adapter: ShareOptionsAdapter,
    private val option: ShareOptionItem,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind == 4) adapter.onOptionClick.invoke(option)
    }
}
