package appsettings

/** Whether the fetch of the app's Facebook settings was started (it runs once per process). */
object SettingsLoader {
    @JvmField
    var started = false
}
