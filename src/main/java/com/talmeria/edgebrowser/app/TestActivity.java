/*
 * Draws two generated icons into the img and img2 views and saves each one as a PNG in the app's
 * private files directory. onCreate builds one bitmap per IconGenerator instance, then passes each
 * bitmap to saveShortcutIcon with the name used for its file.
 */
package com.talmeria.edgebrowser.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.talmeria.edgebrowser.R;
import com.talmeria.edgebrowser.l.IconGenerator;

import java.io.File;
import java.io.FileOutputStream;

public class TestActivity extends Activity {

    private void saveShortcutIcon(Bitmap bitmap, String domain) {
        String path = getFilesDir().getAbsolutePath();

        // Files are written to <filesDir>/shortcut_icon/<domain>.png, for example me.png; the
        // result of mkdirs is not checked.
        File folder = new File(path + "/shortcut_icon/");
        folder.mkdirs();

        String fileName = domain + ".png";
        File file = new File(folder, fileName);
        // An existing file is deleted first, so each call replaces the icon stored for that name.
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 90 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        IconGenerator iconGenerator = new IconGenerator(this);
        IconGenerator iconGenerator2 = new IconGenerator(this);
        Bitmap bitmap = iconGenerator.generate( "李", "ma");
        Bitmap bitmap2 = iconGenerator2.generate( "me", "name");
        ((ImageView)findViewById(R.id.img)).setImageBitmap(bitmap);
        ((ImageView)findViewById(R.id.img2)).setImageBitmap(bitmap2);
        saveShortcutIcon(bitmap, "李");
        saveShortcutIcon(bitmap2, "me");
    }
}
