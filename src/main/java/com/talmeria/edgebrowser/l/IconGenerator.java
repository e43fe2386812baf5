/*
 * Renders 96×96 ARGB bitmaps: white centred text on one of eight colours, picked from the domain's
 * hash. The same domain therefore always gets the same colour. The second overload writes that
 * bitmap as a PNG under the app's files directory, then notifies its listener.
 */
package com.talmeria.edgebrowser.l;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Draws shortcut icons: a text in white on a square whose colour the domain picks.
 */
public final class IconGenerator {
    private static final int SIZE = 96;
    private static final int[] COLORS = {0xFF1E88E5, 0xFFE53935, 0xFF43A047, 0xFFFB8C00,
            0xFF8E24AA, 0xFF00897B, 0xFF6D4C41, 0xFF3949AB};

    private final Context context;

    public IconGenerator(Context context) {
        this.context = context;
    }

    public Bitmap generate(String domain, String text) {
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // hashCode % 8 lies between -7 and 7, so abs gives an index from 0 to 7. A hash of -13
        // gives -5, which becomes 5.
        canvas.drawColor(COLORS[Math.abs(domain.hashCode() % COLORS.length)]);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(SIZE / 3f);
        // A long text shrinks to fit the square.
        float width = paint.measureText(text);
        if (width > SIZE * 0.9f) {
            // The size scales so the text is 90% of the square. At size 32, a text 120 px wide
            // becomes 32 × 86.4 / 120 = 23.04.
            paint.setTextSize(paint.getTextSize() * SIZE * 0.9f / width);
        }
        // ascent is negative, so this baseline centres the glyph box vertically. Ascent -24 and
        // descent 6 give (96 + 24 - 6) / 2 = 57.
        canvas.drawText(text, SIZE / 2f, (SIZE - paint.ascent() - paint.descent()) / 2f, paint);
        return bitmap;
    }

    /**
     * Saves the icon as files/shortcut_icon/<name>.png, then tells the listener, if there is one.
     */
    public void generate(String domain, String text, String name, ShortcutChangeListener listener) {
        File folder = new File(context.getFilesDir(), "shortcut_icon");
        folder.mkdirs();
        // The result of mkdirs is ignored. If the folder is missing, the FileNotFoundException is
        // caught and logged, and the listener is still called below.
        try (FileOutputStream out = new FileOutputStream(new File(folder, name + ".png"))) {
            generate(domain, text).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e("IconGenerator", "Unable to save icon " + name, e);
        }
        if (listener != null) {
            listener.onShortcutChanged();
        }
    }
}
