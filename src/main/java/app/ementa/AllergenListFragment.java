/*
 * Shows a dialog listing the allergens passed in through its arguments. newInstance copies the
 * list into the "allergen_list" argument, and onCreate reads it back and builds an editable
 * AllergenAdapter. onCreateView puts the list into a vertical RecyclerView and wires the OK button
 * to onCloseClick. onResume sets the dialog window to full width, with its height following the
 * content.
 */
package app.ementa;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import d.n.d.c_2;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.AllergenCaptionsDialogBinding;
import common.util.BundleUtils;

import pt.fenbevio.paae.data.model.ementa.Allergen;

public class AllergenListFragment extends c_2 {
    public List<Allergen> allergens;
    public AllergenAdapter adapter;

    @Override
    public void show(FragmentManager manager, String tag) {
        // The IllegalStateException is swallowed, so callers get no signal that the dialog did not
        // appear.
        try{
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            // the transaction could not be committed, so the dialog is not shown
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty list is the default passed when the argument is missing, so setItems in
        // onCreateView is given a list rather than null.
        allergens = BundleUtils.getParcelableArrayList(i_3, "allergen_list", new ArrayList<>());
        // Built with editable set to true, so every row's binding gets liked set to true.
        adapter = new AllergenAdapter(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AllergenCaptionsDialogBinding binding = AllergenCaptionsDialogBinding.inflate(inflater, container, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(v());
        binding.captionsList.setLayoutManager(layoutManager);
        binding.captionsList.setItemAnimator(new DefaultItemAnimator());
        binding.captionsList.setAdapter(adapter);
        adapter.setItems(allergens);
        binding.captionsList.setNestedScrollingEnabled(false);
        binding.okButton.setOnClickListener(this::onCloseClick);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replaces the window's default size: width matches the parent and height wraps the list.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }

    public void onCloseClick(View v) {
        AllergenListFragment.this.w0(false, false);
    }
    public static AllergenListFragment newInstance(List<Allergen> allergens) {

        Bundle args = new Bundle();
        // Copying into a new ArrayList lets callers pass any List, because putParcelableArrayList
        // needs an ArrayList; a null list throws NullPointerException here.
        args.putParcelableArrayList("allergen_list", new ArrayList<>(allergens));
        AllergenListFragment fragment = new AllergenListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
