package com.galrifen.documentreaderapp.ui.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** Screens' file events: [deleteEvent] is set to true when files were deleted. */
object FileEvents {
    val deleteEvent: MutableLiveData<Boolean> = MutableLiveData()

    fun observe(owner: LifecycleOwner, observer: Observer<Boolean>) {
        deleteEvent.observe(owner, observer)
    }
}
