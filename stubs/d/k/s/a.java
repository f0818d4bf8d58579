package d.k.s;

/**
 * Façade for the data binding library's R.id (androidx.databinding.library.R.id, made by aapt), R8
 * name d.k.s.a.
 */
public final class a {
    public static final int dataBinding = androidx.databinding.library.R.id.dataBinding;

    private a() {
    }
}
