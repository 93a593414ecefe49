package com.dalbebex.joke;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.Single;

import com.dalbebex.joke.persistence.JokeDatabase;
import com.dalbebex.joke.persistence.JokeRepository;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.inject.Provider;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import stubs.SiteServer;

/**
 * Runs the app as a user does, for the tests and the start (a JUnit rule): the site stand-in behind Java's proxy
 * setting, MainActivity launched as the manifest declares it, the main looper run while the app's
 * background threads work.
 */
public final class AppDriver extends ExternalResource {
    public SiteServer sites;
    private ActivityController<MainActivity> controller;

    @Override
    protected void before() throws IOException {
        sites = SiteServer.start();
    }

    public MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    public ActivityController<MainActivity> controller() {
        return controller;
    }

    /** Runs what is due on the main looper, after a short pause for the background threads. */
    public static void idle() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    public static void idleUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            idle();
        }
    }

    public static Notification notification(int id) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(id);
    }

    /**
     * Waits for the end of the running sync (its start notification gone, its result posted) and
     * for the list to take the stored ids, which reach it a moment later.
     */
    public void awaitSync() {
        idleUntil("the end of the sync",
                () -> notification(0) == null && (notification(1) != null || notification(2) != null));
        int stored = await(((JokeRepository) component("cacheProvider")).getJokeIdsFromCache()).size();
        idleUntil("the list of the stored jokes", () -> list().getAdapter().getItemCount() == stored);
    }

    /** The value of a query the app runs off the main thread and hands back on it. */
    public static <T> T await(Single<T> query) {
        AtomicReference<T> value = new AtomicReference<>();
        query.subscribe(value::set);
        idleUntil("a query", () -> value.get() != null);
        return value.get();
    }

    public RecyclerView list() {
        return controller.get().findViewById(R.id.jokes_list);
    }

    public MenuItem menuItem(int id) {
        return controller.get().getToolbar().getMenu().findItem(id);
    }

    /** Presses a toolbar item, as a tap on it does. */
    public void press(int id) {
        controller.get().getToolbar().getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /** The app's own object from a provider of its component. */
    public static Object component(String provider) {
        try {
            Field component = JokeApplication.class.getDeclaredField("appComponent");
            component.setAccessible(true);
            Field field = AppComponentImpl.class.getDeclaredField(provider);
            field.setAccessible(true);
            return ((Provider<?>) field.get(component.get(RuntimeEnvironment.getApplication()))).get();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Ends the run: the activity, the sites and the app's database. */
    @Override
    protected void after() {
        sites.release();
        idleUntil("the sync to end", () -> notification(0) == null);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        sites.stop();
        ((JokeDatabase) component("databaseProvider")).close();
    }
}
