/*
 * An empty final class with no fields or methods, only its implicit constructor.
 */
package androidx.databinding;

public final class FNtdkujg {
}
