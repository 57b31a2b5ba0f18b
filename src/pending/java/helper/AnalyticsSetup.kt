package helper

/** The analytics settings that are applied once the remote config has been fetched. */
class AnalyticsSetup(@JvmField val settings: Any?)
