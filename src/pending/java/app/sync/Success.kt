/*
 * Task-level result of a task that passed; TaskList goes on to the next task.
 */
package app.sync

object Success : TaskResult()
