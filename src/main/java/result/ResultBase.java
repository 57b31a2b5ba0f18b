/*
 * Base of the network layer's result types (com.tormelin.extend.HttpCall, DownloadCall).
 */
package result;

public abstract class ResultBase {
}
