/*
 * Shows the about screen by inflating fragment_about without attaching it to the container. The
 * component injects nothing into it.
 */
package com.dalbebex.joke.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalbebex.joke.BaseFragment;
import com.dalbebex.joke.R;

public class AboutFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about, container, false);
    }

}
