package analytics

/** Handed to the analytics services when remote config is requested; it waits for the config. */
interface RemoteConfigData
