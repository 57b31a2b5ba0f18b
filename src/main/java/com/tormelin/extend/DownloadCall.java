/*
 * Abstract result base for download requests, adding nothing to ResultBase.
 */
package com.tormelin.extend;

import result.ResultBase;

public abstract class DownloadCall extends ResultBase {
}
