/*
 * Handles a sign-in query result: a null result is ignored, and a non-null one triggers
 * NoRevenueReminder.reschedule; Unit is returned either way.
 */
package com.fenlevel.advertise;

import com.fenlevel.network.data.SignInQueryVO;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SignInQueryAction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        SignInQueryVO signInQueryVO = (SignInQueryVO) obj;
        if (signInQueryVO == null) {
            return Unit.INSTANCE;
        }
        NoRevenueReminder.reschedule();
        return Unit.INSTANCE;
    }
}
