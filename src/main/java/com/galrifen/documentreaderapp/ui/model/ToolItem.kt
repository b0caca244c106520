/*
 * A tool tile: its shown title and drawable resource id.
 */
package com.galrifen.documentreaderapp.ui.model

data class ToolItem(
    val title: String,
    val img: Int
)
