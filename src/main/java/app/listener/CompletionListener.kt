/*
 * Single no-argument callback that a caller invokes when its work is done.
 */
package app.listener

interface CompletionListener {
    fun onDone()
}
