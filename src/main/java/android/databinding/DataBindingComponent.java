package android.databinding;

/**
 * The app's binding component for the 1.3.1 runtime; it has no getters, since every
 * {@code @BindingAdapter} the layouts use is static.
 */
public interface DataBindingComponent {
}
