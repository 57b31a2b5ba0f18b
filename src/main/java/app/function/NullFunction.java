/*
 * Shared Function1 that ignores its argument and always returns null.
 */
package app.function;

import kotlin.jvm.functions.Function1;

public final class NullFunction implements Function1 {
	public static final NullFunction instance= new NullFunction();
	@Override
	public final Object invoke(Object object){
		return null;
	}
}
