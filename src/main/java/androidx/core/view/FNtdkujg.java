/*
 * Adapts a java.util.function.Predicate over ClipData.Item to the androidx.core.util.Predicate
 * interface. test casts each item and hands it to the wrapped predicate, while and, negate and or
 * pass this object to static methods of androidx.core.util.KWyEmn_2.
 */
package androidx.core.view;

import android.content.ClipData;

import androidx.core.util.Predicate;

public final class FNtdkujg implements Predicate {
    public final java.util.function.Predicate FNtdkujg;

    public FNtdkujg(java.util.function.Predicate predicate) {
        this.FNtdkujg = predicate;
    }

    @Override // androidx.core.util.Predicate
    public final Predicate and(Predicate predicate) {
        return androidx.core.util.KWyEmn_2.FNtdkujg(this, predicate);
    }

    @Override // androidx.core.util.Predicate
    public final Predicate negate() {
        return androidx.core.util.KWyEmn_2.UWbogCxCI(this);
    }

    @Override // androidx.core.util.Predicate
    public final Predicate or(Predicate predicate) {
        return androidx.core.util.KWyEmn_2.KWyEmn(this, predicate);
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object item) {
        // An argument that is not a ClipData.Item fails the cast with ClassCastException before
        // the wrapped predicate runs.
        return this.FNtdkujg.test((ClipData.Item) item);
    }
}
