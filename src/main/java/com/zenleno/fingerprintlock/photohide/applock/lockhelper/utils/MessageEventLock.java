package com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;

/**
 * EventBus message of the vault services. A null mediaObj means the whole batch is done.
 */
public class MessageEventLock {

    public MyEventLock event;
    public LockAppMediaObj mediaObj;

    public MessageEventLock(MyEventLock event) {
        this.event = event;
    }
}
