package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.navigationdrawer;

import com.utility.DebugLog;

import io.reactivex.functions.Consumer;

/**
 * Stateless error handler that logs only the Throwable's message, without the stack trace.
 */
public final class $$Lambda$MyNavigationView$a3h1y0vFDqs6IA0TcP9CIF6fUaY implements Consumer {
    public static final $$Lambda$MyNavigationView$a3h1y0vFDqs6IA0TcP9CIF6fUaY INSTANCE = new $$Lambda$MyNavigationView$a3h1y0vFDqs6IA0TcP9CIF6fUaY();

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Casts unconditionally, so only Throwables may reach this consumer.
        DebugLog.loge(((Throwable) obj).getMessage());
    }
}
