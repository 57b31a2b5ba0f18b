package com.fenlevel.zone.ndaction

/**
 * The "setting" key under which the debug HTTP proxy switch (ndaction httpproxy) is kept.
 */
class HttpProxyNdAction {
    companion object {
        const val HTTP_PROXY_STATE = "http_proxy_state"
    }
}
