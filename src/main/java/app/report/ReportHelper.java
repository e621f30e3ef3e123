/*
 * Holds two static helpers. One writes four strings to an ObjectIdentifier in the order s5, s1,
 * s2, s3. The other builds a report from a model and passes the result to the logger reporter.
 */
package app.report;

import com.kwad.sdk.core.report.KSLoggerReporter;
import com.kwad.sdk.core.report.y;
import com.kwai.adclient.kscommerciallogger.model.d;

import objectid.ObjectIdentifier;

// class ReportHelper
public final class ReportHelper {

    public static void writeStrings(ObjectIdentifier ois, String s5, String s1, String s2, String s3) {
        ois.write(s5);
        ois.write(s1);
        ois.write(s2);
        ois.write(s3);
    }

    public static void logReport(y.a report, d model) {
        KSLoggerReporter.d(report.a(model).CH());
    }

}
