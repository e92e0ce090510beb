package android.support.v4.app;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's Fragment under the renamed name the app's files use. It hands
 * on to the platform android.app.Fragment: each lifecycle call runs the renamed hook.
 */
public class l extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        Q();
    }

    @Override
    public void onPause() {
        super.onPause();
        P();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        N();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        O();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return b(item);
    }

    /** onCreate. */
    public void c(Bundle savedInstanceState) {
    }

    /** onCreateView. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onResume. */
    public void Q() {
    }

    /** onPause. */
    public void P() {
    }

    /** onDestroyView. */
    public void N() {
    }

    /** onDestroy. */
    public void O() {
    }

    /** onOptionsItemSelected. */
    public boolean b(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public final android.app.Activity f() {
        return getActivity();
    }

    public final android.content.Context m() {
        return getContext();
    }

    public final boolean E() {
        return isAdded();
    }

    public final void f(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    public final String a(int resId) {
        return getString(resId);
    }

    public final void a(Intent intent) {
        startActivity(intent);
    }
}
