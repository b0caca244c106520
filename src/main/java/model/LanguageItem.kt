package model

/**
 * One row of the language screen: the name shown, its English name and the BCP 47 tag applied.
 */
class LanguageItem(val name: String, val englishName: String, val languageTag: String) {
    var selected = false
}
