package com.ql.moe.free.vpn.common.gottime;

import java.lang.reflect.Field;

/**
 * Test support: the credit manager is a process-wide singleton, and earlier tests' screens, never
 * destroyed, still listen to it; this drops their listeners.
 */
public final class FreshCredit {
    private FreshCredit() {
    }

    public static void clearListeners() throws ReflectiveOperationException {
        for (String name : new String[] {"creditListeners", "statusListeners"}) {
            Field f = CreditTimeManager.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(CreditTimeManager.getInstance(), null);
        }
    }
}
