/*
 * Supplies JokePagerFragment's ViewPager with a new JokeFragment for each position and passes the
 * position in the fragment's arguments. The page count comes from the shared JokeViewModel.
 */
package com.dalbebex.joke.detail;

import android.os.Bundle;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dalbebex.joke.viewmodel.JokeViewModel;

class JokePagerAdapter extends FragmentStatePagerAdapter {
    private final JokeViewModel viewModel;

    JokePagerAdapter(FragmentManager fragmentManager, JokeViewModel viewModel) {
        super(fragmentManager);
        this.viewModel = viewModel;
    }

    private Bundle createArguments(int position) {
        Bundle bundle = new Bundle();
        // Uses JokeFragment's simple name as the key because JokeFragment reads its index back
        // with getClass().getSimpleName().
        bundle.putInt(JokeFragment.class.getSimpleName(), position);
        return bundle;
    }

    @Override
    public Fragment getItem(int position) {
        JokeFragment jokeDetails = new JokeFragment();
        jokeDetails.setArguments(createArguments(position));
        return jokeDetails;
    }

    @Override
    public int getCount() {
        return viewModel.getJokeCount();
    }
}
