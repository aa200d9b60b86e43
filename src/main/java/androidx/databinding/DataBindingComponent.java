package androidx.databinding;

/**
 * The component interface DataBindingUtil and ViewDataBinding refer to; no binding adapter needs an
 * instance method, so it declares none.
 */
public interface DataBindingComponent {
}
