/*
 * Receives album query results and passes them to the gallery view. A delivered Vector of albums
 * is copied into a new ArrayList for loadGalleryAlbums, and an empty result becomes an
 * emptyGallery call.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.gallery.vpresenter;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBasePresenter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.GetAlbumMediaResultsApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.AppLockMediaAlbum;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.gallery.model.AppGalleryVideoHelper;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.gallery.view.GalleryVideoMvpViewApp;

import java.util.ArrayList;
import java.util.Vector;

public class MyGalleryVideoPresenter extends AppBasePresenter<GalleryVideoMvpViewApp> implements GetAlbumMediaResultsApp {
    public AppGalleryVideoHelper mGalleryVideoHelper;

    @Override
    public void getAlbumMediaSuccess(Vector<? extends AppLockMediaAlbum> pairVectAlbums) {
        // The copy gives the view its own list, so later changes to either list do not affect the
        // other.
        ArrayList<AppLockMediaAlbum> albumsArrList = new ArrayList<>();
        albumsArrList.addAll(pairVectAlbums);
        getMvpView().loadGalleryAlbums(albumsArrList);
    }

    @Override
    public void emptyAlbumMedia() {
        getMvpView().emptyGallery();
    }
}
