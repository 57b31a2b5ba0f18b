package codeless

import com.facebook.appevents.codeless.internal.EventBinding

/** A codeless event mapping: which view path and parameters log which event, and how. */
class EventMapping(
    @JvmField val eventName: String,
    @JvmField val method: EventBinding.MappingMethod,
    @JvmField val type: EventBinding.ActionType,
    @JvmField val appVersion: String,
    @JvmField val path: List<PathComponent>,
    @JvmField val parameters: List<ParameterComponent>,
    @JvmField val componentId: String,
    @JvmField val pathType: String,
    @JvmField val activityName: String,
)
