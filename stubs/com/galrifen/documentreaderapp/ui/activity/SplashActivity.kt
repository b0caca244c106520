// Stand-in for the start area's SplashActivity, only so that the settings area's FileNotifier
// compiles on this branch; delete it when the start branch (which writes the real one) is merged.
package com.galrifen.documentreaderapp.ui.activity

import androidx.appcompat.app.AppCompatActivity

class SplashActivity : AppCompatActivity()
