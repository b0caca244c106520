/*
 * A share-menu row pairs a ShareOptions value with a drawable id.
 */
package com.galrifen.documentreaderapp.ui.model

import com.galrifen.documentreaderapp.enums.ShareOptions

data class ShareOptionItem(
    val title: ShareOptions,
    val img: Int
)
