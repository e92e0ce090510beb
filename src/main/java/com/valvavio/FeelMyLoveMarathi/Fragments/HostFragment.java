/*
 * Inflates the home layout and gives each button its own listener object holding this fragment;
 * the search listener also gets the root view. The fragment keeps no state of its own, so every
 * action lives in those listeners.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvavio.KannadaSMSCollections.R;

/** Home page: the category buttons, rate and search. */
public class HostFragment extends android.support.v4.app.Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned view.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_host, container, false);
        root.findViewById(R.id.cat_a).setOnClickListener(new ShareAClickListener(this));
        root.findViewById(R.id.cat_j).setOnClickListener(new ShareJClickListener(this));
        root.findViewById(R.id.cat_s).setOnClickListener(new ShareSClickListener(this));
        root.findViewById(R.id.cat_w).setOnClickListener(new ShareWClickListener(this));
        root.findViewById(R.id.cat_r).setOnClickListener(new ShayariClickListener(this));
        root.findViewById(R.id.cat_l).setOnClickListener(new LifeClickListener(this));
        root.findViewById(R.id.rate).setOnClickListener(new RateAppClickListener(this));
        root.findViewById(R.id.search).setOnClickListener(new SearchClickListener(this, root));
        return root;
    }
}
