package androidx.databinding;

/**
 * The app's binding component. The data-binding compiler adds a getter here for each binding
 * adapter that is an instance method; this app's adapters are all static, so it has none.
 */
public interface DataBindingComponent {
}
