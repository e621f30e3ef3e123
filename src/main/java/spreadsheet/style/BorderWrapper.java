/*
 * Wraps a CTBorder so that two borders are equal when their XML text matches, which lets them
 * serve as keys in hash sets or maps. equals and hashCode both work from toString of the wrapped
 * border, so they stay consistent. The no-argument constructor starts from a new empty border.
 */
package spreadsheet.style;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTBorder;

public final class BorderWrapper {
    public final CTBorder border;

    public BorderWrapper() {
        this.border = CTBorder.Factory.newInstance();
    }

    public BorderWrapper(CTBorder border) {
        this.border = border;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof  BorderWrapper)) {
            return false;
        }
        BorderWrapper that = (BorderWrapper) obj;
        // A null border on either side throws NullPointerException here.
        return this.border.toString().equals(that.border.toString());
    }

    @Override
    public final int hashCode() {
        return this.border.toString().hashCode();
    }
}
