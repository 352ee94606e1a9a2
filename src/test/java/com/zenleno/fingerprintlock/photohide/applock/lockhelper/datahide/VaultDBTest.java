/*
 * Checks that VaultDB returns the original path stored for a picture name, and an empty string for
 * a name never inserted or already removed by deletePath. The database is opened before use and
 * closed at the end.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.datahide;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VaultDBTest {

    @Test
    public void keepsTheOriginalPathOfAHiddenPictureUntilDeleted() {
        VaultDB db = new VaultDB(RuntimeEnvironment.getApplication());
        db.open();
        db.insertImage("IMG_1.jpg", "/storage/emulated/0/DCIM/Camera");

        assertEquals("/storage/emulated/0/DCIM/Camera", db.originalPath("IMG_1.jpg"));
        assertEquals("", db.originalPath("never_inserted.jpg"));

        db.deletePath("IMG_1.jpg");
        assertEquals("", db.originalPath("IMG_1.jpg"));
        db.close();
    }
}
