/*
 * Click handler for the search box inside root. Text of two or more characters opens a search
 * through ShareHelper. Shorter text only changes the hint to name the language from R.string.lang.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.valvavio.FeelMyLoveMarathi.widgets.ShareHelper;
import com.valvavio.KannadaSMSCollections.R;

class SearchClickListener implements View.OnClickListener{
    final HostFragment fragment;
    final ViewGroup root;
    SearchClickListener(HostFragment fragment, ViewGroup root){
        this.fragment=fragment;
        this.root=root;
    }

    @Override
    public void onClick(View v) {
        EditText searchEdit=(EditText)root.findViewById(R.id.searchEditText);
        String searchKey=searchEdit.getText().toString();
        // Example: "a" or empty text sets the hint instead of searching.
        if (searchKey!=null && searchKey.length()>1){
            ShareHelper.openSearch(fragment.getActivity(),searchKey);
        }
        else {
            searchEdit.setHint("search in "+fragment.getString(R.string.lang)+ " language ");
        }
    }
}
