package d.q;

import androidx.lifecycle.LifecycleOwner;

/**
 * Façade for androidx.lifecycle.LifecycleOwner, R8 name d.q.l_2: the type that the short binding
 * hook I(l_2) (setLifecycleOwner) takes; d.k.ViewDataBinding wraps real owners in it.
 */
public interface l_2 extends LifecycleOwner {
}
