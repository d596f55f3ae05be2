/*
 * Home screen that inflates its binding and loads a bundled HTML page from the app's assets into
 * its web view, holding the binding only between onCreateView and onDestroyView.
 */
package com.melnolix.chuang.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import databinding.HomeBinding;

public class HomeFragment extends Fragment {

    public HomeBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        binding = HomeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        binding.webView.loadUrl("file:///android_asset/melnolix/index.html");

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
