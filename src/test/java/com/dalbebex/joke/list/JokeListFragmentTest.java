/*
 * Exercises the list screen through the AppDriver rule and its fake sites, whose answers hold()
 * keeps pending until release(). The tests cover the first-start sync and its notifications,
 * skipping when the interval has not passed, the offline case, refresh and abort through the
 * confirm dialog, row binding and shuffled order, the adapter being replaced after back, and
 * search highlighting. Helpers read stored jokes through the fragment's jokeDataSource and block
 * on them with AppDriver.await. hold() has to come before the action whose requests should stay
 * open.
 */
package com.dalbebex.joke.list;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.dalbebex.joke.AppDriver;
import com.dalbebex.joke.MainActivity;
import com.dalbebex.joke.R;
import com.dalbebex.joke.persistence.Joke;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JokeListFragmentTest {
    @Rule
    public final AppDriver app = new AppDriver();

    /**
     * Looked up on every call, so the helpers follow the current activity after a relaunch.
     */
    private JokeListFragment fragment() {
        return (JokeListFragment) app.controller().get().getSupportFragmentManager()
                .findFragmentByTag("JokeListFragment");
    }

    private List<Integer> storedIds() {
        // Ids in stored order, which differs from the shuffled order the view model serves.
        return AppDriver.await(fragment().jokeDataSource.getIds());
    }

    private Joke joke(int id) {
        return AppDriver.await(fragment().jokeDataSource.getJokes(id).toSingle());
    }

    private SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.dalbebex.joke.PREFERENCES_FILE", Context.MODE_PRIVATE);
    }

    private void answer(int button) {
        // Takes the latest dialog, so it must be called right after the action that shows one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        AppDriver.idle();
    }

    /** Confirms a refresh while the sites hold their answers, so the sync stays in its first page. */
    private MenuItem startHeldRefresh() {
        app.sites.hold();
        app.press(R.id.action_refresh);
        answer(AlertDialog.BUTTON_POSITIVE);
        // While the sync runs, the refresh item's title reads Abort. The item is returned so
        // callers can check its icon and title.
        MenuItem refresh = app.menuItem(R.id.action_refresh);
        AppDriver.idleUntil("the loading state", () -> "Abort".equals(refresh.getTitle().toString()));
        return refresh;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void firstStartSyncsTheActiveSourcesAndLaterStartsWaitForTheInterval() {
        // Holding before launch keeps the sync open, so the in-progress notification can be seen
        // before the finish notification replaces its role.
        app.sites.hold();
        app.launch();
        assertNotNull(AppDriver.notification(0));
        app.sites.release();
        app.awaitSync();

        // English and All: Readers Digest 5, LaughFactory 8 (two pages, the rest 404), jokes.cc 3.
        List<Integer> ids = storedIds();
        assertEquals(16, ids.size());
        // The adapter shows every stored joke.
        assertEquals(16, app.list().getAdapter().getItemCount());
        List<String> titles = new ArrayList<>();
        for (int id : ids) {
            Joke joke = joke(id);
            // Every joke is in language 0, because that is the default language setting.
            assertEquals(0, joke.getLanguage());
            titles.add(joke.getTitle());
        }
        // LaughFactory titles are the text cut by its filter chain.
        assertTrue(titles.toString(), titles.contains("My dog thinks the"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.finish_syncing),
                AppDriver.notification(1).extras.getString("android.text"));
        // The last-sync time is stored once the sync finishes, and the next launch reads it.
        assertTrue(preferences().contains("com.dalbebex.joke.persistence.SyncStatuslastSyncTime"));

        // The next start finds the sync done and the interval not passed.
        app.controller().pause().stop().destroy();
        app.launch();
        AppDriver.idle();
        // No notification means no sync started.
        assertNull(AppDriver.notification(0));

        // With "always sync" on, every start syncs.
        preferences().edit().putBoolean("preferences.alwaysSync", true).commit();
        app.controller().pause().stop().destroy();
        app.sites.hold();
        app.launch();
        assertNotNull(AppDriver.notification(0));
        app.sites.release();
        app.awaitSync();
    }

    @Test
    public void offlineNothingStarts() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, launch skips the sync, so there is no notification and the list
        // stays empty.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.launch();
        AppDriver.idle();
        assertNull(AppDriver.notification(0));
        assertEquals(0, app.list().getAdapter().getItemCount());
    }

    @Test
    public void refreshAsksThenSyncsWhileShowingAbort() {
        app.launch();
        app.awaitSync();
        SwipeRefreshLayout swipe = app.controller().get().findViewById(R.id.swipeRefreshLayout);
        assertFalse(swipe.isRefreshing());

        MenuItem refresh = startHeldRefresh();
        assertTrue(swipe.isRefreshing());
        // While syncing, the refresh item shows the close icon.
        assertEquals(R.drawable.ic_close_24dp, shadowOf(refresh.getIcon()).getCreatedFromResId());

        app.sites.release();
        app.awaitSync();
        assertEquals("Refresh", refresh.getTitle().toString());
        assertFalse(swipe.isRefreshing());
        // Still 16 after a second full sync, not 32.
        assertEquals(16, storedIds().size());
    }

    @Test
    public void abortStopsTheSourcesBetweenPagesAndCancelLetsTheSyncRun() {
        app.launch();
        app.awaitSync();

        startHeldRefresh();
        // Pressing refresh during a sync asks whether to abort. Negative lets it run on, so all 16
        // arrive.
        app.press(R.id.action_refresh);
        answer(AlertDialog.BUTTON_NEGATIVE);
        app.sites.release();
        app.awaitSync();
        assertEquals(16, storedIds().size());

        startHeldRefresh();
        // Positive aborts. The 16 jokes stored earlier are gone afterwards, so a refresh replaces
        // what was stored rather than adding to it.
        app.press(R.id.action_refresh);
        answer(AlertDialog.BUTTON_POSITIVE);
        app.sites.release();
        app.awaitSync();
        // Only the page being fetched when the stop came is stored: Readers Digest's first, 3 jokes.
        assertEquals(3, storedIds().size());
    }

    @Test
    public void rowsShowTitleContentStartAndCategoryWithDividersInShuffledOrder() {
        app.launch();
        app.awaitSync();
        // The single item decoration is the divider.
        assertEquals(1, app.list().getItemDecorationCount());
        // Child 0 is position 0, since the list has not scrolled.
        View row = app.list().getChildAt(0);
        Joke joke = AppDriver.await(fragment().viewModel.getJokeAt(0).toSingle());
        assertEquals(joke.getTitle(), text(row, R.id.title));
        String content = joke.getContent();
        // The preview query's substr(content, 0, 32) yields the first 31 characters.
        assertEquals(content.substring(0, Math.min(31, content.length())) + "...", text(row, R.id.content));
        assertEquals(joke.getCategoryName(), text(row, R.id.category));

        List<Integer> shown = new ArrayList<>();
        // Collects the first 16 ids in display order to compare against the stored order.
        for (int i = 0; i < 16; i++) {
            shown.add(AppDriver.await(fragment().viewModel.getJokeAt(i).toSingle()).getId());
        }
        assertNotEquals(storedIds(), shown);
    }

    @Test
    public void afterBackFromThePagerOnlyTheNewListTakesTheIds() {
        app.launch();
        app.awaitSync();
        RecyclerView.Adapter<?> earlier = app.list().getAdapter();
        // Counts onChanged calls on the adapter that is about to be discarded.
        int[] changes = {0};
        earlier.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        // The click is only set once the row is bound.
        AppDriver.idleUntil("the first row", () -> {
            View row = app.list().getLayoutManager().findViewByPosition(0);
            return row != null && text(row, R.id.title).length() > 0;
        });
        app.list().getLayoutManager().findViewByPosition(0).performClick();
        AppDriver.idle();
        app.controller().get().onBackPressed();
        AppDriver.idle();
        // Returning from the pager builds a new adapter.
        assertNotSame(earlier, app.list().getAdapter());

        app.press(R.id.action_refresh);
        answer(AlertDialog.BUTTON_POSITIVE);
        app.awaitSync();
        // The discarded adapter receives no change notices from the later refresh.
        assertEquals(0, changes[0]);
    }

    private void assertRowsMatch(String query) {
        // Counts stored titles that contain the query, ignoring case. The count must fall strictly
        // between 0 and 16, so the search has to narrow the list.
        long expected = storedIds().stream()
                .filter(id -> joke(id).getTitle().toUpperCase().contains(query.toUpperCase())).count();
        assertTrue(expected > 0 && expected < 16);
        AppDriver.idleUntil("the search result", () -> app.list().getAdapter().getItemCount() == expected);
        // Idles after the count matches so the visible rows finish binding.
        AppDriver.idle();
        for (int i = 0; i < app.list().getChildCount(); i++) {
            Spanned title = (Spanned) ((TextView) app.list().getChildAt(i).findViewById(R.id.title)).getText();
            // Each visible row's title must contain the query, ignoring case, with exactly one
            // bold span starting where the match starts.
            int start = title.toString().toUpperCase().indexOf(query.toUpperCase());
            assertTrue(title.toString(), start >= 0);
            StyleSpan[] bold = title.getSpans(start, start + query.length(), StyleSpan.class);
            assertEquals(title.toString(), 1, bold.length);
            assertEquals(start, title.getSpanStart(bold[0]));
        }
    }

    @Test
    public void searchListsTitlesWithTheTextInBoldAndSubmittingCollapsesIt() {
        app.launch();
        app.awaitSync();
        MenuItem item = app.menuItem(R.id.action_search);
        item.expandActionView();
        SearchView search = (SearchView) item.getActionView();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.search_hint),
                ((TextView) search.findViewById(R.id.search_src_text)).getHint().toString());

        // false only types the text without submitting it, and the list filters as typed.
        search.setQuery("office", false);
        assertRowsMatch("office");

        // A query of only spaces brings back all 16.
        search.setQuery("  ", false);
        AppDriver.idleUntil("every joke again", () -> app.list().getAdapter().getItemCount() == 16);

        // true submits the query, which collapses the search view.
        search.setQuery("My", true);
        assertFalse(item.isActionViewExpanded());
        // Collapsing empties the field; that change is ignored, so the submitted search stands.
        assertRowsMatch("My");
    }
}
