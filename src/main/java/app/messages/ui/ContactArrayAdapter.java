/*
 * Shows Contact items by name in rows inflated from R.layout.row_contact and reuses recycled rows.
 * On first use getView inflates a row and stores a ContactViewHolder in its tag. On reuse it reads
 * the holder back, so only the name text changes.
 */
package app.messages.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.data.model.messages.Contact;

public class ContactArrayAdapter extends ArrayAdapter<Contact> {

	/**
	 * The layout id is handed to ArrayAdapter, but getView here always inflates row_contact,
	 * whatever this id is.
	 */
	public ContactArrayAdapter(Context context, int simpleSpinnerItem) {
		super(context, simpleSpinnerItem);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		ContactViewHolder holder;
		if (rowView == null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			rowView = inflater.inflate(R.layout.row_contact, parent, false);
			holder = new ContactViewHolder();
			holder.nameView = rowView.findViewById(R.id.row_contact_name);
			rowView.setTag(holder);
		}
		else {
			holder = (ContactViewHolder) rowView.getTag();
		}
		Contact contact = getItem(position);
		holder.nameView.setText(contact.getName());

		return rowView;
	}

	private static class ContactViewHolder {

		TextView nameView;
	}
}
