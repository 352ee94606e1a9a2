/*
 * Full-screen pager over hidden photo files, with an unhide button on each page. onCreate reads
 * the list of file paths and a start position from the intent and gives them to
 * PicturePagerAdapter. That adapter and this activity share the same list: unhiding a page moves
 * the file back to the folder recorded in VaultDB, or to the external storage root, registers it
 * with MediaStore, and drops its row and its list entry. The pager is then rebuilt on the shorter
 * list, and the hidden-photo screen is flagged to refresh.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.datahide;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.ButterKnife;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.MyHiddenPhotoActivity;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ShowPicture extends AppCompatActivity  {

    public int currentApiVersion = 0;
    public PicturePagerAdapter pagerAdapter = null;
    public ViewPager viewPager = null;
    /**
     * File paths from the "MediaObjects" extra; the adapter holds this same list and removes
     * entries from it when a photo is unhidden.
     */
    public ArrayList<String> objects;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_picture);
        ButterKnife.bind(this);
        currentApiVersion = Build.VERSION.SDK_INT;

        viewPager = findViewById(R.id.pager);
        Bundle extras = getIntent().getExtras();
        objects = (ArrayList<String>) extras.getSerializable("MediaObjects");
        try {
            pagerAdapter = new PicturePagerAdapter(ShowPicture.this, objects);
            viewPager.setAdapter(pagerAdapter);

            // "Position" is optional; without it the pager opens on the first photo.
            if (getIntent().hasExtra("Position"))
                viewPager.setCurrentItem(getIntent().getExtras().getInt("Position"));
            // Keeps one built page on each side of the current one.
            viewPager.setOffscreenPageLimit(1);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The fixed visibility flags are reapplied on every focus change from KitKat on, because
        // the system can reset them while the window is away.
        if (this.currentApiVersion >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }

    /**
     * Builds one zoomable page per path in data; the page's own root view is the key object that
     * isViewFromObject compares.
     */
    public class PicturePagerAdapter extends PagerAdapter {

        public ArrayList<String> data = null;
        public Context mContext = null;
        public PicturePagerAdapter(Context context, ArrayList<String> objects) {
            mContext = context;
            data = objects;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }



        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // The page is inflated with no parent and then attached by addView below, which is why
            // destroyItem removes that same view.
            View v = LayoutInflater.from(mContext).inflate(R.layout.picadapter, null);

            ImageViewTouch imageViewTouch = v.findViewById(R.id.fullScreenImageView);
            ImageButton unlock = v.findViewById(R.id.unlockImagebutton);
            ImageView ivclose=v.findViewById(R.id.ivclose);
            imageViewTouch.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
            // The position is captured per page and reused by the unhide handler below, so it
            // indexes data as it stood when the page was built.
            final String imageUrl = data.get(position);


            DrawableTypeRequest<String> myImage = Glide.with(mContext).load("file://" + imageUrl);
            myImage.diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.iv_photo_back).into(imageViewTouch);


            ivclose.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    // Goes back to MyHiddenPhotoActivity instead of just finishing.
                    Intent intent = new Intent(ShowPicture.this, MyHiddenPhotoActivity.class);
                    startActivity(intent);
                    finish();
                }
            });

            unlock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final ProgressDialog progressDialog=new ProgressDialog(ShowPicture.this);
                    progressDialog.setMessage("Unhiding photos... ");
                    progressDialog.show();
                    File fPath = new File(imageUrl);
                    VaultDB db = new VaultDB(ShowPicture.this);
                    db.open();
                    // Vault files are matched to their record by file name only; originalPath
                    // returns an empty string when no row exists.
                    String new_path = db.originalPath(fPath.getName());
                    String restoreFolder = "";
                    // With a record, the restore folder is the original file's parent, for example
                    // /sdcard/DCIM for /sdcard/DCIM/IMG_1.jpg; without one, it is the external
                    // storage root.
                    if (!TextUtils.isEmpty(new_path)) {
                        File old_file = new File(new_path);
                        restoreFolder = old_file.getParent();
                    } else {
                        restoreFolder = Environment.getExternalStorageDirectory().getPath();
                    }
                    // Makes sure the target folder exists before the file is moved into it.
                    generatedir(restoreFolder);
                    StringBuilder sb = new StringBuilder();
                    sb.append(restoreFolder);
                    sb.append("/");
                    String folderPath = sb.toString();
                    // Target is restore folder plus "/" plus the vault file's name, e.g.
                    // /sdcard/DCIM/IMG_1.jpg.
                    File fwPath = new File(folderPath + fPath.getName());

                    // renameTo can fail, for example across mount points; in that case the branch
                    // below copies the file and then deletes the vault copy.
                    boolean rename = fPath.renameTo(fwPath);
                    if (rename) {
                        // Adds the restored path to the media index, with DATE_TAKEN set to the
                        // file's last-modified time in milliseconds, so gallery apps list it
                        // again.
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DATA, fwPath.getPath());
                        values.put(MediaStore.Images.Media.DATE_TAKEN, fwPath.lastModified());

                        ShowPicture.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        ShowPicture.this.getContentResolver().notifyChange(Uri.parse("file://" + fwPath.getPath()), null);
                        // The vault record is removed only after the file is at its new path.
                        db.deletePath(fPath.getName());

                    } else {
                        try {
                            copyFile(fPath, fwPath);
                        } catch (IOException e) {
                            // The photo stays in the vault, its record kept.
                            e.printStackTrace();
                            progressDialog.dismiss();
                            return;
                        }
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DATA, fwPath.getPath());
                        values.put(MediaStore.Images.Media.DATE_TAKEN, fwPath.lastModified());

                        ShowPicture.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        ShowPicture.this.getContentResolver().notifyChange(Uri.parse("file://" + fwPath.getPath()), null);
                        db.deletePath(fPath.getName());
                        // The vault copy is deleted only after copyFile returned without an
                        // exception and the record is gone.
                        fPath.delete();
                    }
                    // Drops the unhidden path from the shared list; when the last one goes, the
                    // activity finishes.
                    data.remove(position);
                    notifyDataSetChanged();
                    if (data.size() == 0) {
                        finish();
                    }
                    // A new adapter on the shortened list rebuilds every page, so each page's
                    // captured position matches the new order; the pager reopens at the same
                    // index, which now shows the next photo.
                    pagerAdapter = new PicturePagerAdapter(ShowPicture.this, data);
                    viewPager.setAdapter(pagerAdapter);
                    viewPager.setCurrentItem(position);
                    // Static flag read by the hidden-photo screen so it reloads its list.
                    MyHiddenPhotoActivity.isRefresh = true;
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });

            container.addView(v);

            return v;
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Copies file to target in chunks and returns true; when both resolve to the same absolute
     * path it returns at once, so the file is not opened for reading and writing at the same time.
     */
    public boolean copyFile(File file, File target) throws IOException {
        if (file.getAbsolutePath().equals(target.getAbsolutePath())) {
            return true;
        }
        try (FileInputStream fileInputStream = new FileInputStream(file);
             FileOutputStream fileOutputStream = new FileOutputStream(target)) {
            byte[] buffer = new byte[1024];
            while (true) {
                int read = fileInputStream.read(buffer);
                // read returns -1 at end of stream; with a 1024-byte buffer it returns no less
                // than 1 before that, so the loop stops only at the end.
                if (read <= 0) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
        }
        return true;
    }

    /**
     * Creates path and any missing parent folders unless a directory already exists there; the
     * mkdirs result is only logged, so the caller goes on either way.
     */
    public void generatedir(String path) {
        File file = new File(path);
        if (!file.exists() || !file.isDirectory()) {
            try {
                if (file.mkdirs()) {
                    System.out.println("Directory created");
                } else {
                    System.out.println("Directory is not created");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
