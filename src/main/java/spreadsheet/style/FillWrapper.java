/*
 * Wraps a CTFill so that two fills are equal when their XML text matches, which lets them serve as
 * keys in hash sets or maps. equals and hashCode both work from toString of the wrapped fill, so
 * they stay consistent. The no-argument constructor starts from a new empty fill.
 */
package spreadsheet.style;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFill;

public final class FillWrapper {
    public final CTFill fill;

    public FillWrapper() {
        this.fill = CTFill.Factory.newInstance();
    }

    public FillWrapper(CTFill fill) {
        this.fill = fill;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof  FillWrapper)) {
            return false;
        }
        FillWrapper that = (FillWrapper) obj;
        // A null fill on either side throws NullPointerException here.
        return this.fill.toString().equals(that.fill.toString());
    }

    @Override
    public final int hashCode() {
        return this.fill.toString().hashCode();
    }
}
