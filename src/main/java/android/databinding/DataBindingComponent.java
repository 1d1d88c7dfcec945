package android.databinding;

/**
 * The component interface that the data binding compiler generates for an app; this app's
 * bindings use no binding adapters that need instances, so it has no methods.
 */
public interface DataBindingComponent {
}
