package filepicker

/** What a [FilePickerBuilder] dialog lists: folders, hidden entries, and the file endings kept. */
class FilePickerConfig {
    var showFolders = true
    var showHidden = false
    var extensions: Array<String> = arrayOf()
}
