/*
 * Shows each menu Triplet in a RecyclerView as a text label with an icon, inflated from the menu
 * item layout.
 */
package app.ui.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pt.fenbevio.oceanus.R;

import app.ui.base.BaseAdapter;
import triplet.Triplet;
import androidx.core.content.ContextCompat;

public class MenuAdapter extends BaseAdapter<Triplet> {

    /**
     * Inflation does not attach to parent; the RecyclerView attaches the view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = getInflater(parent)
                .inflate(R.layout.fragment_paaemenuitem_list_dialog_item, parent, false);

        return new MenuViewHolder(itemView);
    }

    public static class MenuViewHolder extends BaseAdapter.BaseViewHolder {

        public TextView titleView;
        public ImageView iconView;

        public MenuViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.paae_menu_item_text);
            iconView = itemView.findViewById(R.id.paae_menu_item_icon);
        }

        @Override
        public void bind(Object data, View v) {
            // third is read as a string resource id and second as a drawable resource id, matching
            // how MenuViewModel.buildMenuItems builds each Triplet; first is not used here.
            Triplet item = (Triplet) data;

            String title = v.getResources().getString(item.third);

            titleView.setText(title);
            iconView.setImageDrawable(ContextCompat.getDrawable(v.getContext(), item.second));
        }
    }

}
