package androidx.databinding;

/**
 * What the data-binding compiler generates for an app with no binding adapters of its own: an
 * empty component (written by hand here, no data-binding compiler runs in this build).
 */
public interface DataBindingComponent {
}
