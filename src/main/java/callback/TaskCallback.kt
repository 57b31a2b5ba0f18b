package callback

/** The caller's handle that an action-link handler receives with the link it runs. */
interface TaskCallback
