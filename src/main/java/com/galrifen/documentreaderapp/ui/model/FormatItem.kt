/*
 * Holds an id, a title and an Int image value for one format entry.
 */
package com.galrifen.documentreaderapp.ui.model

data class FormatItem(
    val id: Int,
    val title: String,
    val img: Int
)
