/*
 * Dashboard screen that inflates its binding and shows, in one text view, the text published by a
 * DashboardViewModel. The view model comes from a ViewModelProvider scoped to the fragment, so it
 * outlives view recreation, while the binding is held only between onCreateView and onDestroyView.
 */
package com.melnolix.chuang.ui.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import databinding.DashboardBinding;
import viewmodel.DashboardViewModel;

public class DashboardFragment extends Fragment {

    public DashboardBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        DashboardViewModel dashboardViewModel =
                new ViewModelProvider(this).get(DashboardViewModel.class);

        binding = DashboardBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        final TextView textView = binding.textView;
        // Observing with the view lifecycle owner stops updates once the view is destroyed, so the
        // lambda never writes to a detached text view.
        dashboardViewModel.getText().observe(getViewLifecycleOwner(), text -> textView.setText(text));
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding after super.onDestroyView() releases its view references. It is null from here
        // on, so no later code may dereference it.
        binding = null;
    }
}
