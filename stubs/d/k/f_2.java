package d.k;

/**
 * Façade for the generated androidx.databinding.DataBindingComponent, R8 name d.k.f_2. That stand-in
 * extends this one, so every component the library passes is an f_2 (in this app it is always null).
 */
public interface f_2 {
}
