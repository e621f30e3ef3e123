/*
 * Immutable pair whose equality and hash depend on both components, with a null component equal
 * only to null.
 */
package app.pair;

import java.nio.ByteBuffer;

// class Pair2
public final class Pair2<A, B> {
    public final A first;
    public final B second;

    public Pair2(ByteBuffer byteBuffer, Long l) {
        // The ByteBuffer and Long are cast unchecked to A and B, so a type mismatch appears only
        // when a field is used as its declared type.
        this.first = (A) byteBuffer;
        this.second = (B) l;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same runtime class.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Pair2 pair2 = (Pair2) obj;
        Object obj2 = this.first;
        if (obj2 == null) {
            if (pair2.first != null) {
                return false;
            }
        } else if (!obj2.equals(pair2.first)) {
            return false;
        }
        Object obj3 = this.second;
        if (obj3 == null) {
            return pair2.second == null;
        }
        return obj3.equals(pair2.second);
    }

    @Override
    public final int hashCode() {
        // Computes (h1 + 31) * 31 + h2, where a null component hashes to 0. For example, two null
        // components give 31 * 31 = 961.
        int i = ((this.first == null ? 0 : this.first.hashCode()) + 31) * 31;
        Object obj = this.second;
        return i + (obj != null ? obj.hashCode() : 0);
    }
}
