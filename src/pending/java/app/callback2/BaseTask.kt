/*
 * The base of the app's deferred tasks: each is a Runnable that a handler or executor runs later.
 */
package app.callback2

abstract class BaseTask : Runnable
