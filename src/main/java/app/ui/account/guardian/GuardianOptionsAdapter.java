/*
 * Shows each option Triplet as a row with an icon and a title: second is a drawable resource
 * loaded with Glide and third is a string resource resolved through App.instance. GuardianFragment
 * supplies the click listener, and the list starts with whatever is passed in here.
 */
package app.ui.account.guardian;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import app.ui.base.BaseAdapter;
import triplet.Triplet;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.App;

public class GuardianOptionsAdapter extends BaseAdapter<Triplet> {

    public GuardianOptionsAdapter(ItemClickListener listener, List<Triplet> items) {
        this.clickListener = listener;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_encarregado_options, parent, false);
        return new OptionViewHolder(view);
    }

    public static class OptionViewHolder extends BaseViewHolder {

        public ImageView iconView;
        public TextView titleView;

        public OptionViewHolder(final View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.encarregado_options_icon);
            titleView = itemView.findViewById(R.id.encarregado_options_title);
        }

        @Override
        public void bind(Object result, View view) {

            Triplet item = (Triplet)result;

            // A white placeholder shows while the icon loads, and an error icon replaces it if
            // loading fails.
            Glide.with(view).load(item.second)
                    .placeholder(R.color.white)
                    .error(R.drawable.icon_error).into(iconView);

            // third must be a valid string resource id, or getString throws.
            String optionTitle = App.instance.getString(item.third);
            titleView.setText(optionTitle);
        }
    }
}
