/*
 * Holds the text of one table cell, a mutable selection flag and a fixed bold flag; since the
 * class is a data class, changing isSelected changes equality.
 */
package com.galrifen.documentreaderapp.ui.model

data class CellData(
    val value: String,
    var isSelected: Boolean,
    val isBold: Boolean
)
