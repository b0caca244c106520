package app.share2

/** What the home activity offers to the file-manager screens it hosts. */
interface MainActivityCallback
