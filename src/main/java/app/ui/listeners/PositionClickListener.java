/*
 * Lets one ItemClickCallback serve many views by binding a fixed position to each click and
 * forwarding it with the clicked view.
 */
package app.ui.listeners;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

	public final ItemClickCallback callback;
	/**
	 * Fixed at construction, so a view shown at another position needs a new listener.
	 */
	public final int position;

	public PositionClickListener(ItemClickCallback callback, int position) {
		this.callback = callback;
		this.position = position;
	}

	@Override public void onClick(View view) {
		callback.onItemClick(position, view);
	}

	public interface ItemClickCallback {
		void onItemClick(int position, View view);
	}

}
