/*
 * Drives a real app launch under Robolectric through the AppDriver rule, which starts the sites
 * before the test and tears everything down afterwards. start() launches MainActivity and waits
 * for the sync. It then prints the title, content and category of each laid-out row. Finally it
 * draws the decor view into an ARGB bitmap and writes it out as a PNG.
 */
package com.dalbebex.joke;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start (see README), not a test: runs the app with the site stand-in, waits for the first
 * sync, prints the rows the list shows and saves a screenshot to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void start() throws Exception {
        MainActivity activity = app.launch();
        app.awaitSync();
        RecyclerView list = app.list();
        System.out.println(list.getAdapter().getItemCount() + " jokes; the rows shown:");
        // getChildCount counts only the rows laid out on screen, so fewer rows can be printed than
        // getItemCount reports.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("  " + text(row, R.id.title) + " | " + text(row, R.id.content)
                    + " | " + text(row, R.id.category));
        }
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; the class's NATIVE graphics mode
        // renders the draw calls into real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream throws FileNotFoundException if the target directory does not exist.
        // The quality value 100 is ignored for PNG, which is lossless.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }

    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }
}
