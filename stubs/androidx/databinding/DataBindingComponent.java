// Stands in for the data-binding runtime (androidx.databinding): the generated component interface.
package androidx.databinding;

public interface DataBindingComponent {
}
