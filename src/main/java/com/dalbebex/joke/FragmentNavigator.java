/*
 * Runs fragment transactions into one fixed container and pushes each onto the back stack, so Back
 * undoes it.
 */
package com.dalbebex.joke;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class FragmentNavigator {

    private final int containerId;
    private final FragmentManager fragmentManager;

    FragmentNavigator(int containerId, FragmentManager fragmentManager) {
        this.containerId = containerId;
        this.fragmentManager = fragmentManager;
    }

    public void addFragment(Fragment fragment) {

        final String name = fragment.getClass().getSimpleName();
        // The simple class name is the tag, so only one fragment per class is added: a second
        // JokeListFragment is ignored while one tagged JokeListFragment is still found.
        if (fragmentManager.findFragmentByTag(name) == null) {
            fragmentManager
                    .beginTransaction()
                    .add(containerId, fragment, name)
                    .addToBackStack((String) null)
                    .commit();
        }
    }

    public void replaceFragmentWithArg(Fragment fragment, int articleId) {

        Bundle args = new Bundle();
        // The argument key is the fragment's simple class name, so a JokeFragment gets articleId
        // under the key JokeFragment. Replaced fragments get no tag, so addFragment's check never
        // finds them.
        args.putInt(fragment.getClass().getSimpleName(), articleId);
        fragment.setArguments(args);

        fragmentManager.beginTransaction()
                .replace(containerId, fragment)
                .addToBackStack((String) null)
                .commit();
    }
}
