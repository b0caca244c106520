package refresh

/** A host that can fetch the documents again and refresh its dashboard. */
interface RefreshListener {
    fun refreshDashboard()
}
