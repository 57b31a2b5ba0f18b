package http

/** The HTTP client configuration that HttpClientHolder keeps. */
class ClientConfig
