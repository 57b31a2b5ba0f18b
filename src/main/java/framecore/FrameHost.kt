package framecore

/** Marks the application that hosts the app frame. */
interface FrameHost
