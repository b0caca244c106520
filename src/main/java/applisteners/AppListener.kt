package applisteners

/** An activity that runs the launch-time checks (prompts, ads, topics) once it is shown. */
interface AppListener {
    fun checkAppLaunch()
}
