package androidx.databinding;

/**
 * The component interface that the data binding annotation processor makes for an app; this app
 * declares no binding adapters of its own, so it has no members.
 */
public interface DataBindingComponent {
}
