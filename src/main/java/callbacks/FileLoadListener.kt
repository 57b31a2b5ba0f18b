package callbacks

import coil.request.ImageRequest

/**
 * Listens to a load that only fills the image loader's disk cache (CoilDrawablePullover.loadFile,
 * kind 20, the cache key twice): nobody waits for its end, so Coil's own empty callbacks stand.
 */
class FileLoadListener(val kind: Int, val key: String, val url: String) : ImageRequest.Listener
