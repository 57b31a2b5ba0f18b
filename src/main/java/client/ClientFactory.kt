package client

/** The factory of the app's HTTP clients that ServiceHolder hands out. */
interface ClientFactory
