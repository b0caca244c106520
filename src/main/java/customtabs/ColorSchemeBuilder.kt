package customtabs

import androidx.annotation.ColorInt

/** The toolbar colour of a custom tab; null leaves the browser's own. */
class ColorSchemeBuilder {
    @ColorInt
    var toolbarColor: Int? = null
}
