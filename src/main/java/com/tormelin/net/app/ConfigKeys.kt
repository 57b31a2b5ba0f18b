package com.tormelin.net.app

/**
 * Keys of the network configuration held in [ConfigRegistry.configs]; the app fills them at start
 * (ApplicationInit.initAppComponents, [NetInit.init]) and the client reads them when it is built.
 */
enum class ConfigKeys {
    APPLICATION_CONTEXT,
    DATA_RESOLVER,
    API_HOST,
    COMMON_HEADERS,
    COMMON_HEADERS_MAP,
    EVENT_LISTENER_FACTORY,
    REQ_TIMEOUT,
    CACHE,
    VERIFY_HOST,
    DEBUG,
    USE_APP_EXECUTE_SERVICE,
    INTERCEPTOR,
    ENABLE_PROXY,
    CONFIG_READY,
}
