package com.app.filemanager.utils;

/**
 * How SectionAdapter lays out a section's items, by ordinal: a vertical list, a horizontal list,
 * a staggered grid.
 */
public enum RecyclerViewType {
    LIST,
    HORIZONTAL,
    GRID
}
