/*
 * A shared RxJava error consumer that casts its argument to Throwable and writes the message to
 * the debug error log.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.flavor.applock_and_vault;

import com.utility.DebugLog;

import io.reactivex.functions.Consumer;

public final class DebugErrorConsumer implements Consumer{
    public static final DebugErrorConsumer INSTANCE = new DebugErrorConsumer();

    @Override
    public final void accept(Object it) {
        DebugLog.loge(((Throwable) it).getMessage());
    }

}
