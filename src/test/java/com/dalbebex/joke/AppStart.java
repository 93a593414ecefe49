package com.dalbebex.joke;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

import stubs.SiteServer;

/**
 * The start (see README), not a test: runs the app as the manifest declares it, with the site
 * stand-in behind Java's proxy setting, waits for the first sync, prints the list and saves a
 * screenshot to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        SiteServer sites = SiteServer.start();
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity activity = controller.get();
            RecyclerView list = activity.findViewById(R.id.jokes_list);
            long deadline = System.currentTimeMillis() + 60_000;
            do {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            } while ((list.getAdapter().getItemCount() == 0 || activity.findViewById(R.id.swipeRefreshLayout).isEnabled())
                    && System.currentTimeMillis() < deadline);
            for (int i = 0; i < 10; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println(list.getAdapter().getItemCount() + " jokes; the rows shown:");
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                System.out.println("  " + text(row, R.id.title) + " | " + text(row, R.id.content) + " | " + text(row, R.id.category));
            }
            View screen = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/screen.png");
            controller.pause().stop().destroy();
        } finally {
            sites.stop();
        }
    }

    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }
}
