/*
 * Keeps a flash flag, a capture mode flag, capture status text and a preview Uri in private
 * MutableLiveData, and exposes each one through a read-only LiveData. Every setter launches a
 * coroutine on Dispatchers.Default in viewModelScope and posts the value. Observers therefore get
 * the value later on the main thread, and nothing is posted once the ViewModel is cleared.
 */
package com.tools.camscanner.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList

class HomeViewModel :  ViewModel() {

    // Flash light data
    private val flashLightState = MutableLiveData<Boolean>()
    val flashLightData: LiveData<Boolean> = flashLightState

    // Capture mode data
    private val captureModeState = MutableLiveData<Boolean>()
    val captureModeData: LiveData<Boolean> = captureModeState

    // Capture status data
    private val captureStatusState = MutableLiveData<String>()
    val captureStatusData: LiveData<String> = captureStatusState



    // List image path
    private val imagePaths = MutableLiveData<ArrayList<String>>()
    private val imagePathList = ArrayList<String>()

    // Image preview uri path
    private val uriPathState = MutableLiveData<Uri>()
    val uriPathData: LiveData<Uri> = uriPathState


    fun setCaptureMode(captureMode: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            // postValue hands delivery to the main thread; if two posts happen before it runs,
            // such as true then false, observers see only false.
            captureModeState.postValue(captureMode)
        }
    }

    fun setCaptureStatus(captureStatus: String) {
        viewModelScope.launch(Dispatchers.Default) {
            captureStatusState.postValue(captureStatus)
        }
    }

    fun setFlashLight(onFlash: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            flashLightState.postValue(onFlash)
        }
    }

    fun setUriPath(uri: Uri) {
        viewModelScope.launch(Dispatchers.Default) {
            uriPathState.postValue(uri)
        }
    }
}
