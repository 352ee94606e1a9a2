package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.navigationdrawer;

import com.utility.DebugLog;

import io.reactivex.functions.Consumer;

/**
 * Stateless error handler for a reactive stream. It logs only the Throwable's message, never its
 * stack trace.
 */
public final class $$Lambda$MyNavigationView$OR7VvHpcdQ2q4zYnplMHOONDIV0 implements Consumer {
    /**
     * One shared instance is enough because the handler keeps no state.
     */
    public static final $$Lambda$MyNavigationView$OR7VvHpcdQ2q4zYnplMHOONDIV0 INSTANCE = new $$Lambda$MyNavigationView$OR7VvHpcdQ2q4zYnplMHOONDIV0();

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // A non-Throwable argument would throw ClassCastException here.
        DebugLog.loge(((Throwable) obj).getMessage());
    }
}
