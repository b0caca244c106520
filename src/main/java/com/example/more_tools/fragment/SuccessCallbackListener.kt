/*
 * Adapts a Kotlin lambda to a Play Services success listener and forwards each result unchanged.
 */
package com.example.more_tools.fragment

import com.google.android.gms.tasks.OnSuccessListener

class SuccessCallbackListener(val callback: (Any?) -> Unit) : OnSuccessListener<Any> {
    override fun onSuccess(result: Any?) {
        callback.invoke(result)
    }
}
