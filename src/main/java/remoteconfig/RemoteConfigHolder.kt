/*
 * Creates one holder of the FirebaseRemoteConfig instance on first request. Creation sets a
 * minimum fetch interval and a default for dashboard_view_type.
 */
package remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import java.util.Collections

class RemoteConfigHolder private constructor() {
    val remoteConfig: FirebaseRemoteConfig =
        FirebaseRemoteConfig.getInstance()

    companion object {
        private var instance: RemoteConfigHolder? = null

        @JvmStatic
        fun getInstance(): RemoteConfigHolder {
            // Double-checked: the lock is taken only while no instance exists, and the second
            // check stops two threads from both constructing one.
            if (instance == null) {
                synchronized(RemoteConfigHolder::class.java) {
                    if (instance == null) {
                        instance = RemoteConfigHolder()
                    }
                }
            }
            return instance!!
        }
    }

    init {
        remoteConfig.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600 * 6).build()
        )
        // "1" is returned for dashboard_view_type until a fetched value is activated.
        remoteConfig.setDefaultsAsync(
            Collections.singletonMap(
                "dashboard_view_type",
                "1"
            )
        )
    }
}
