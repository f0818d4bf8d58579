package d.n.d;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

/**
 * Façade for androidx.fragment.app.DialogFragment, R8 name d.n.d.c, with the bridges of
 * d.n.d.Fragment that its subclasses use: hooks P onCreate, R onCreateView, a0 onResume, U
 * onDetach and x0 onCreateDialog (the real callback calls super first, then the hook); calls A0
 * show, w0(false, false) dismiss, F, o0, r, v. H stands for mCalled.
 */
public class c_2 extends DialogFragment {

    public boolean H;

    /** i_3 stands for mArguments: every argument Bundle comes through setArguments, which keeps it. */
    public Bundle i_3;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        i_3 = args;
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
    public void onResume() {
        super.onResume();
        a0();
    }

    public void a0() {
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
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return x0(savedInstanceState);
    }

    public Dialog x0(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    public void A0(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    /** dismissInternal(allowStateLoss, fromOnDismiss) is private: the public dismiss that it serves. */
    public void w0(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    public final FragmentActivity r() {
        return getActivity();
    }

    public Context v() {
        return getContext();
    }

    public LifecycleOwner F() {
        return getViewLifecycleOwner();
    }

    public void o0(Bundle args) {
        setArguments(args);
    }
}
