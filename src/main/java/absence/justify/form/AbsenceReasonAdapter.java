/*
 * Dropdown adapter that shows each AbsenceReason by its designation, reusing row views through a
 * holder kept in the view's tag.
 */
package absence.justify.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.absence.AbsenceReason;

public class AbsenceReasonAdapter extends ArrayAdapter<AbsenceReason> {

    public AbsenceReasonAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReasonViewHolder holder;
        // A fresh row is inflated and its name view cached in a holder. A recycled row reuses that
        // holder, skipping findViewById.
        if (convertView == null) {
            // Always row_contact, whatever layout was passed to the constructor.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_contact, parent, false);
            holder = new ReasonViewHolder();
            holder.nameView = convertView.findViewById(R.id.row_contact_name);
            convertView.setTag(holder);
        } else {
            holder = (ReasonViewHolder) convertView.getTag();
        }

        AbsenceReason item = getItem(position);
        holder.nameView.setText(item.getDesignation());
        return convertView;
    }

    public static class ReasonViewHolder {
        public TextView nameView;
    }
}
