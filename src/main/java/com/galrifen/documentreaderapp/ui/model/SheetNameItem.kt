package com.galrifen.documentreaderapp.ui.model

/** A sheet tab of the Excel preview; selected marks the sheet shown. */
data class SheetNameItem(
    val name: String,
    var selected: Boolean
)
