package android.databinding;

/**
 * As the data-binding compiler, which this build doesn't run, generates it: no adapter needs one.
 */
public interface DataBindingComponent {
}
