/*
 * Supplies one fixed SDK level constant to the binding runtime.
 */
package android.databinding;

/**
 * As the data-binding compiler, which this build doesn't run, generates it: ViewDataBinding reads
 * the app's minSdkVersion here.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 21;
}
