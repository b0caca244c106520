/*
 * Shows the app's label and version name in one padded text view built in code, with no layout
 * file.
 */
package engine.app.ui

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * About page: the app's name and version.
 */
class AboutUsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        val text = TextView(this)
        // Padding is in pixels, not dp, so the gap looks smaller on denser screens.
        text.setPadding(48, 48, 48, 48)
        text.text = applicationInfo.loadLabel(packageManager).toString() + "\n" + version
        setContentView(text)
    }
}
