/*
 * Wraps an integer formula error code as used by Apache POI's FormulaError and renders it as text.
 * Shared instances exist for the seven standard errors. getMessage gives POI's text for a valid
 * code and a fallback for any other, so code 99 yields "unknown error code (99)", and toString
 * wraps that as "app.formula.FormulaErrorCode [unknown error code (99)]".
 */
package app.formula;

import org.apache.poi.ss.usermodel.FormulaError;

import app.util.common.Logger;
import app.util.common.LoggerFactory;

public final class FormulaErrorCode {

    public static final Logger LOGGER = LoggerFactory.getLogger(FormulaErrorCode.class);
    /**
     * Each constant holds the code POI assigns to the matching FormulaError value.
     */
    public static final FormulaErrorCode NULL = new FormulaErrorCode(FormulaError.NULL.getCode());
    public static final FormulaErrorCode DIV0 = new FormulaErrorCode(FormulaError.DIV0.getCode());
    public static final FormulaErrorCode VALUE = new FormulaErrorCode(FormulaError.VALUE.getCode());
    public static final FormulaErrorCode REF = new FormulaErrorCode(FormulaError.REF.getCode());
    public static final FormulaErrorCode NAME = new FormulaErrorCode(FormulaError.NAME.getCode());
    public static final FormulaErrorCode NUM = new FormulaErrorCode(FormulaError.NUM.getCode());
    public static final FormulaErrorCode NA = new FormulaErrorCode(FormulaError.NA.getCode());

    public final int errorCode;

    public FormulaErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Returns the text of this error code, or a fallback text for unknown codes
     */
    public final String getMessage() {
        int num = errorCode;
        // Validity is checked first because FormulaError.forInt throws for a code it does not
        // recognise.
        if (FormulaError.isValidCode(num)) {
            final FormulaError error = FormulaError.forInt(num);
            return error.getString();
        }
        return "unknown error code (" + num + ")";
    }

    @Override
    public final String toString() {
        return new StringBuffer(64).append(FormulaErrorCode.class.getName())
            .append(" [").append(getMessage()).append("]").toString();
    }
}
