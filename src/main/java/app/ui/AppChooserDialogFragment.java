package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.PlayStoreApp;

/**
 * Shown when no installed app opens a file: store apps that can (dialog_app_chooser); a tap opens
 * the app's store page.
 */
public class AppChooserDialogFragment extends e.i.a.e.s.d_2 {

    public static AppChooserDialogFragment newInstance(List<PlayStoreApp> apps) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("play_store_apps", new ArrayList<>(apps));

        AppChooserDialogFragment fragment = new AppChooserDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_app_chooser, container, false);
        LinearLayout list = view.findViewById(R.id.app_chooser_list);
        List<PlayStoreApp> apps = requireArguments().getParcelableArrayList("play_store_apps");
        for (PlayStoreApp app : apps) {
            View row = inflater.inflate(R.layout.row_app_chooser, list, false);
            ((TextView) row.findViewById(R.id.app_chooser_name)).setText(app.AppName);
            Glide.with(row).load(app.iconUrl).into((ImageView) row.findViewById(R.id.app_chooser_icon));
            row.setOnClickListener(v -> openStore(app));
            list.addView(row);
        }
        return view;
    }

    public void openStore(PlayStoreApp app) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.link)));
        dismiss();
    }
}
