package d.k;

import androidx.databinding.ObservableArrayList;

/**
 * Façade for androidx.databinding.ObservableArrayList, R8 name d.k.k_2 (the code calls only the
 * List members, by their real names).
 */
public class k_2<T> extends ObservableArrayList<T> implements o_2<T> {
}
