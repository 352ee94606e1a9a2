package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj;

import java.io.Serializable;
import java.util.Vector;

/**
 * One folder of media: its title, the path of its cover file and its items.
 */
public class AppLockMediaAlbum implements Serializable {

    public String name;
    public String coverUri;
    private final Vector<LockAppMediaObj> mediaList;

    public AppLockMediaAlbum(String name, String coverUri, Vector<LockAppMediaObj> mediaList) {
        this.name = name;
        this.coverUri = coverUri;
        this.mediaList = mediaList == null ? new Vector<LockAppMediaObj>() : mediaList;
    }

    /**
     * The same live list on every call; changes to it change the album.
     */
    public Vector<LockAppMediaObj> getMediaList() {
        return mediaList;
    }
}
