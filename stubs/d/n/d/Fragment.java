package d.n.d;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

/**
 * Bridge for androidx.fragment.app.Fragment under the short (R8) member names that the app's
 * fragments call or override. Each real callback calls super first and then its short-named hook
 * (O onAttach, P onCreate, M onActivityCreated, e0 onViewCreated, c0 onStart, a0 onResume, Y
 * onPause, d0 onStop, U onDetach); R onCreateView and X onOptionsItemSelected return what the
 * hook returns. H stands for mCalled: overrides write it where super.onXxx() was inlined.
 */
public class Fragment extends androidx.fragment.app.Fragment {

    public boolean H;

    /** i_3 stands for mArguments: every argument Bundle comes through setArguments, which keeps it. */
    public Bundle i_3;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        i_3 = args;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        O(context);
    }

    public void O(Context context) {
        H = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        P(savedInstanceState);
    }

    public void P(Bundle savedInstanceState) {
        H = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R(inflater, container, savedInstanceState);
    }

    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        e0(view, savedInstanceState);
    }

    public void e0(View view, Bundle savedInstanceState) {
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        M(savedInstanceState);
    }

    public void M(Bundle savedInstanceState) {
        H = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        c0();
    }

    public void c0() {
        H = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        a0();
    }

    public void a0() {
        H = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        Y();
    }

    public void Y() {
        H = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        d0();
    }

    public void d0() {
        H = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        U();
    }

    public void U() {
        H = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return X(item);
    }

    public boolean X(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public final FragmentActivity r() {
        return getActivity();
    }

    public final FragmentManager t() {
        return getChildFragmentManager();
    }

    public Context v() {
        return getContext();
    }

    public final FragmentManager z() {
        return getParentFragmentManager();
    }

    public final Resources A() {
        return getResources();
    }

    public final String D(int resId) {
        return getString(resId);
    }

    public final String E(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public LifecycleOwner F() {
        return getViewLifecycleOwner();
    }

    public final boolean I() {
        return isAdded();
    }

    public void o0(Bundle args) {
        setArguments(args);
    }

    public void t0(Intent intent) {
        startActivity(intent);
    }

    public void u0(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }
}
