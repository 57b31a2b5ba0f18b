/*
 * Abstract BaseCallback subclass that adds no members; pay callbacks extend it.
 */
package app.pay;

import app.base.BaseCallback;

public abstract class BasePayCallback extends BaseCallback {
}
