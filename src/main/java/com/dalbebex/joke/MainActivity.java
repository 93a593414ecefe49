/*
 * Hosts the joke screens. onCreate starts the ads, logs stored crash records in debug mode, may
 * show a rate prompt, installs the toolbar and adds the joke list fragment; menu items open the
 * settings or about fragment, and home navigates back. The injected fields must be set, by
 * MainActivityMembersInjector through AppComponent, before onCreate reads them. The interstitial
 * created in onCreate is released in onDestroy, and notifications are cancelled on every pause.
 */
package com.dalbebex.joke;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import io.reactivex.functions.Consumer;

import com.google.android.gms.ads.MobileAds;
import com.dalbebex.joke.about.AboutFragment;
import com.dalbebex.joke.list.JokeListFragment;
import com.dalbebex.joke.persistence.AppPreferences;
import com.dalbebex.joke.persistence.crash.UncaughtError;
import com.dalbebex.joke.persistence.crash.UncaughtErrorDao;
import com.dalbebex.joke.settings.SettingsFragment;
import com.dalbebex.joke.sync.NotificationHelper;
import com.dalbebex.joke.viewmodel.JokeViewModelFactory;
import com.tappx.sdk.android.TappxInterstitial;

import java.util.List;

public class MainActivity extends BaseActivity {

    NotificationHelper jokeLoader;
    JokeViewModelFactory viewModel;
    AppPreferences settings;
    UncaughtErrorDao jokeDao;
    AdFactory adFactory;
    /**
     * Created in onCreate, not injected; it stays null until then.
     */
    TappxInterstitial interstitialAd;

    /**
     * Tries the store app's market: link first. If no installed activity handles it, startActivity
     * throws ActivityNotFoundException and the https store page opens instead.
     */
    private void openStorePage(DialogInterface dialog, int id) {

        try {

            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            startActivity(new Intent(Intent.ACTION_VIEW, uri));

        } catch (ActivityNotFoundException e) {

            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(new Intent(Intent.ACTION_VIEW, uri));

        }
    }

    private void showRatePrompt() {

        // show dialog 10% of times
        if (Math.random() < .1) {

            new AlertDialog.Builder(this)
                    .setTitle(R.string.rate_us)
                    .setMessage(R.string.consider_rate_us)
                    .setPositiveButton(R.string.yes, (dialog, id) -> openStorePage(dialog, id))
                    .create()
                    .show();

        }
    }

    private void enableHomeUp() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // settings, adFactory and jokeDao must already be injected here, or these calls throw
        // NullPointerException.
        MobileAds.initialize(this, settings.getAdPublisherId());

        interstitialAd = adFactory.createInterstitial(this);
        // AdFactory sets the interstitial to show itself when ready, so it appears on its own once
        // this load finishes.
        interstitialAd.loadAd();

        if (settings.isDebug()) {

            // Only in debug mode: the query runs on the RxJava io scheduler, and each
            // UncaughtError is logged with the class name as tag. No error consumer is passed, so
            // a failed load goes to RxJava's global error handler.
            jokeDao.loadAll()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe((Consumer<List<UncaughtError>>) errors -> {
                        for (UncaughtError e : errors) {
                            Log.d(getClass().getName(), e.toString());
                        }
                    });

        }

        showRatePrompt();

        // getSupportActionBar returns the toolbar only after setSupportActionBar, so this line
        // must come before the indicator is set.
        setSupportActionBar(getToolbar());
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_24px);

        // After recreation the restored list fragment holds the tag, so the navigator adds none.
        navigator.addFragment(new JokeListFragment());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // interstitialAd is still null if onCreate never reached its assignment.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // true marks the item as handled; unknown ids are passed to the superclass, whose answer
        // is returned.
        boolean result = true;
        switch(item.getItemId()) {
            case R.id.action_feedback:
                Toast.makeText(this, "Feedback selected", Toast.LENGTH_SHORT)
                    .show();
                break;
            // The home arrow that enableHomeUp turns on acts like the back button.
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_preferences:
                getNavigator().addFragment(new SettingsFragment());
                // Shows the up arrow so the user can leave the fragment just added.
                enableHomeUp();
                break;
            case R.id.action_about:
                getNavigator().addFragment(new AboutFragment());
                enableHomeUp();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Calls cancelNotifications on each pause, not only when the activity is closed.
        jokeLoader.cancelNotifications();
    }
}
