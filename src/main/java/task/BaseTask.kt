package task

/**
 * A task of the app's own that is posted or executed as a Runnable; subclasses do its work in
 * run.
 */
abstract class BaseTask : Runnable
