package e.i.a.e.s;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Façade for com.google.android.material.bottomsheet.BottomSheetDialogFragment, R8 name
 * e.i.a.e.s.d, with the bridges of d.n.d.Fragment that its subclass uses: hooks O onAttach, P
 * onCreate, R onCreateView, e0 onViewCreated, U onDetach (the real callback calls super first,
 * then the hook); calls A0 show, B0 dismiss, F, v. H stands for mCalled.
 */
public class d_2 extends BottomSheetDialogFragment {

    public boolean H;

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

    @Override
    public void onDetach() {
        super.onDetach();
        U();
    }

    public void U() {
        H = true;
    }

    public void A0(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    public void B0() {
        dismiss();
    }

    public Context v() {
        return getContext();
    }

    public LifecycleOwner F() {
        return getViewLifecycleOwner();
    }
}
