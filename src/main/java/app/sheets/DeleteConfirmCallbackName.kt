package app.sheets

/** The delete confirmation under the name the preview screens use; its callback is set after creation. */
typealias DeleteConfirmCallbackName = ConfirmDeleteDialog
