/*
 * Stand-in for the data binding compiler's DataBindingComponent; this app uses no binding
 * adapters, so it has no members.
 */
package android.databinding;

public interface DataBindingComponent {
}
