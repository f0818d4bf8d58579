package androidx.databinding;

/**
 * Stand-in for the interface the data binding compiler generates per app (one getter per instance
 * binding adapter; this app has none). R8 named the generated one d.k.f_2, which the binding code
 * writes: extending the façade d.k.f_2 lets the components that the library hands on pass there.
 */
public interface DataBindingComponent extends d.k.f_2 {
}
