/*
 * Exercises MainActivity through the AppDriver rule, which launches it under Robolectric with
 * local sites and cleans up after each test. Tests press toolbar items and check the fragment,
 * toast or up indicator that follows, and pause the activity and count notifications. They also
 * hand an uncaught exception to the activity's CrashReporter and read the stored row back through
 * its DAO. Finally they relaunch until the rate-us dialog appears and check which view intent its
 * positive button starts.
 */
package com.dalbebex.joke;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.dalbebex.joke.persistence.crash.UncaughtError;
import com.dalbebex.joke.sync.CrashReporter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The toolbar's about, feedback and up; leaving; the crash log; the rate-us offer. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The store-page query shared by the market URI and the web URI that the rate-us button may
     * open.
     */
    private static final String PAGE = "details?id=com.dalbebex.joke";
    @Rule
    public final AppDriver app = new AppDriver();

    private static void assertHomeAsUp(MainActivity activity) {
        // Tests the bit rather than equality, since other display options may be set as well.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void aboutShowsItsTextAndUpGoesBack() {
        MainActivity activity = app.launch();
        app.press(R.id.action_about);
        Fragment about = activity.getSupportFragmentManager().findFragmentByTag("AboutFragment");
        assertTrue(about.isVisible());
        assertEquals(activity.getString(R.string.about_text), ((TextView) about.getView()).getText().toString());
        assertHomeAsUp(activity);

        // clickMenuItem on android.R.id.home acts like a tap on the up arrow; idle then lets the
        // fragment pop finish before the lookups.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        AppDriver.idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("AboutFragment"));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("JokeListFragment").isVisible());
    }

    @Test
    public void feedbackShowsItsToast() {
        app.launch();
        app.press(R.id.action_feedback);
        assertEquals("Feedback selected", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingCancelsTheSyncNotifications() {
        app.launch();
        app.awaitSync();
        // A notification with id 1 is present before pausing, so the zero count below shows that
        // pausing removed it.
        assertNotNull(AppDriver.notification(1));
        app.controller().pause();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void crashReporterStoresAnUncaughtErrorButIsNotTheDefaultHandler() throws Exception {
        MainActivity activity = app.launch();
        app.awaitSync();
        CrashReporter reporter = activity.exceptionHandler;
        assertNotNull(reporter);
        // AppModule passes debug = false: the handler is not installed.
        assertFalse(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReporter);

        long start = System.currentTimeMillis();
        // The throw runs on its own thread so the reporter receives it without failing the test
        // thread; join waits until that thread, including its handler, has ended.
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("boom");
        }, "joke-worker");
        worker.setUncaughtExceptionHandler(reporter);
        worker.start();
        worker.join();
        // Polls loadAll on the io scheduler until a row shows up, since the write need not be done
        // when join returns.
        AppDriver.idleUntil("the stored error",
                () -> !AppDriver.await(activity.jokeDao.loadAll().subscribeOn(Schedulers.io())).isEmpty());

        List<UncaughtError> errors = AppDriver.await(activity.jokeDao.loadAll().subscribeOn(Schedulers.io()));
        assertEquals(1, errors.size());
        UncaughtError error = errors.get(0);
        assertEquals("joke-worker", error.getThreadName());
        assertEquals("boom", error.getErrorMessage());
        assertTrue(error.getStackTrace(), error.getStackTrace().startsWith("java.lang.IllegalStateException: boom"));
        // The trace must name this test class because the lambda that threw is defined here.
        assertTrue(error.getStackTrace().contains("MainActivityTest"));
        assertEquals(android.os.Build.DEVICE, error.getDevice());
        assertEquals(android.os.Build.BRAND, error.getBrand());
        assertEquals("1.0.SNAPSHOT", error.getAppVersion());
        assertTrue(error.getTimeStamp() >= start && error.getTimeStamp() <= System.currentTimeMillis());
    }

    /** Starts the app until it offers the rate-us dialog (one start in ten). */
    private AlertDialog rateDialog() {
        app.launch();
        app.awaitSync();
        // Up to 300 attempts; each attempt without a showing dialog destroys the activity and
        // launches a fresh one.
        for (int i = 0; i < 300; i++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // getLatestDialog can return an earlier dialog that is already dismissed, so isShowing
            // is checked too.
            if (dialog != null && dialog.isShowing()) {
                TextView message = dialog.findViewById(android.R.id.message);
                assertEquals(RuntimeEnvironment.getApplication().getString(R.string.consider_rate_us),
                        message.getText().toString());
                return (AlertDialog) dialog;
            }
            app.controller().pause().stop().destroy();
            app.launch();
        }
        fail("no rate-us dialog in 300 starts");
        // Never reached, since fail throws; Java still needs a return here.
        return null;
    }

    /**
     * Builds a minimal ResolveInfo naming a package and an activity, so the package manager
     * reports the intent as handled.
     */
    private static ResolveInfo app(String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = name;
        info.activityInfo.name = name + ".Main";
        return info;
    }

    /** Robolectric starts any intent unless asked to check: then an unresolvable one throws. */
    private Intent yesOpens(String resolvable) {
        AlertDialog dialog = rateDialog();
        Intent handled = new Intent(Intent.ACTION_VIEW, Uri.parse(resolvable));
        // Only the given URI resolves, and with checkActivities on, starting any other activity
        // throws; so the returned intent shows which link the button chose.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(handled, app("handler"));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        MainActivity activity = app.controller().get();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The click must start exactly one activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        return started;
    }

    @Test
    public void rateUsYesOpensTheStoreApp() {
        Uri market = Uri.parse("market://" + PAGE);
        // When the market URI resolves, the button opens it rather than the web page.
        assertEquals(market, yesOpens(market.toString()).getData());
    }

    @Test
    public void rateUsYesOpensTheStoreWebPageWhenNoAppTakesMarketLinks() {
        Uri web = Uri.parse("https://play.google.com/store/apps/" + PAGE);
        // Only the https page resolves here, and the started intent must carry it.
        assertEquals(web, yesOpens(web.toString()).getData());
    }
}
