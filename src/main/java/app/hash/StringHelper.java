/*
 * Static one-line helpers with no shared state: string and builder concatenation, Android error
 * logging, small arithmetic, and thin wrappers over library calls for PDF dictionaries, XML schema
 * handles, coroutine dispatcher factories and log tags. Methods taking a StringBuilder or
 * StringBuffer append to the caller's object, and several then return its whole text rather than
 * only the added part.
 */
package app.hash;

import android.util.Log;

import bykvm_19do.bykvm_19do.bykvm_if122.bykvm_try19.v;

import com.baidu.mobads.sdk.internal.c;
import com.bytedance.msdk.adapter.util.TTLogUtil;
import com.itextpdf.kernel.pdf.PdfDictionary;
import com.itextpdf.kernel.pdf.PdfName;
import com.itextpdf.kernel.pdf.PdfNumber;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.internal.MainDispatcherFactory;

import org.apache.xmlbeans.SchemaComponent;
import org.apache.xmlbeans.XmlBeans;

public final class StringHelper {
    /**
     * Message and exception text are joined with no separator, so callers end message with any
     * spacing; the log gets the exception's toString, not its stack trace.
     */
    public static void logError(String message, Exception e, String tag) {
        Log.e(tag, new StringBuilder(message).append(e).toString());
    }

    public static void addFourToSet(HashSet hashSet, String first,
                                    String second, String third,
                                    String fourth) {
        hashSet.add(first);
        hashSet.add(second);
        hashSet.add(third);
        hashSet.add(fourth);
    }

    /**
     * With a builder holding "a," plus 7 and ',', the builder becomes and returns "a,7,".
     */
    public static String appendIntAndChar(StringBuilder sb, int num, char separator) {
        sb.append(num);
        sb.append(separator);
        return sb.toString();
    }

    /**
     * The end index is the length plus lengthDelta, so a delta of zero or less stays in range:
     * ("abcdef", -2, 1) gives substring(1, 4), which is "bcd"; an end below beginIndex or past the
     * length throws.
     */
    public static String substringFromEnd(String original, int lengthDelta, int beginIndex) {
        return original.substring(beginIndex, original.length() + lengthDelta);
    }

    public static void appendTagAndText(String tagSource, StringBuilder sb, String text) {
        sb.append(TTLogUtil.getTagSecondLevel(tagSource));
        sb.append(text);
    }

    public static void appendFourStrings(StringBuilder sb, String a, String b, String c,
                                         String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    /**
     * Negative values come out as two's complement, so -1 appends "ffffffff".
     */
    public static String appendHexInt(int value, StringBuilder sb) {
        sb.append(Integer.toHexString(value));
        return sb.toString();
    }

    /**
     * Single calls on the returned map lock on it, but iterating still needs the caller to lock
     * the map.
     */
    public static Map newSynchronizedMap() {
        return Collections.synchronizedMap(new HashMap());
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatThreeBuffered(String a, String b, String c) {
        return new StringBuffer(a).append(b).append(c).toString();
    }

    public static String currentStackTrace() {
        // Hands the current thread's stack trace array to v.b and returns the string it produces.
        return v.b(Thread.currentThread().getStackTrace());
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    public static StringBuilder buildMixedString(String a, int n, String b, int m, String c) {
        // Alternates text and ints: ("w", 3, "x", 4, "y") gives "w3x4y"; the builder is returned
        // for further appends.
        return new StringBuilder(a).append(n).append(b).append(m).append(c);
    }

    public static StringBuilder buildLongString(String prefix, long value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static Object resolveAdObject(String key) {
        return c.a().a(key).a();
    }

    public static String appendInt(String text, int number) {
        return new StringBuilder(text).append(number).toString();
    }

    public static void logDebugBoolean(String message, boolean value,
                                       String tag) {
        com.kwad.sdk.core.e.c.d(tag,
                new StringBuilder(message).append(value).toString());
    }

    public static String appendStringAndChar(StringBuilder sb, String text, char separator) {
        sb.append(text);
        sb.append(separator);
        return sb.toString();
    }

    public static SchemaComponent resolveSchemaComponent(Class clazz, String typeName,
                                               String handle) {
        // Finds the type system named typeName through the class loader of clazz, then resolves
        // handle in it.
        return XmlBeans.typeSystemForClassLoader(clazz.getClassLoader(), typeName)
                .resolveHandle(handle);
    }

    public static StringBuilder buildStringIntString(String a, int num, String b) {
        return new StringBuilder(a).append(num).append(b);
    }

    public static String concatFilePath(String prefix, File file, String suffix) {
        return new StringBuilder(prefix).append(file).append(suffix).toString();
    }

    public static void putNumberEntry(int num, PdfDictionary dict, PdfName key) {
        dict.put(key, new PdfNumber(num));
    }

    public static String concatFile(String prefix, File file) {
        return new StringBuilder(prefix).append(file).toString();
    }

    public static void logThrowable(String message, Throwable throwable, String tag) {
        Log.e(tag, new StringBuilder(message).append(throwable).toString());
    }

    public static String concatObject(String text, Object object) {
        return new StringBuilder(text).append(object).toString();
    }

    public static String appendIntToBuffer(StringBuffer buffer, int number, String text) {
        buffer.append(number);
        buffer.append(text);
        return buffer.toString();
    }

    public static float lerpScaled(float a, float b, float factor, float offset) {
        // Scales a minus b by factor, then adds offset: (5, 2, 0.5, 1) gives 3 * 0.5 + 1 = 2.5.
        return ((a - b) * factor) + offset;
    }

    /**
     * Returns a one-element iterator over a new AndroidDispatcherFactory; any Throwable while
     * building it becomes a ServiceConfigurationError with the same message and cause.
     */
    public static Iterator loadDispatcherFactories() {
        try {
            AndroidDispatcherFactory androidDispatcherFactory = new AndroidDispatcherFactory();
            List<MainDispatcherFactory> factories = Arrays.asList(new MainDispatcherFactory[]{androidDispatcherFactory});
            return factories.iterator();
        } catch (Throwable throwable) {
            throw new ServiceConfigurationError(throwable.getMessage(), throwable);
        }
    }

    public static long multiplyAddLongs(long a, long b, long c, long d) {
        // Long arithmetic that wraps on overflow without error: (3, 4, 5, 6) gives 12 + 5 + 6 =
        // 23.
        return a * b + c + d;
    }

    public static int hashMultiply(String text, int seed, int multiplier) {
        // Adds seed to the hash and multiplies, both wrapping as int; for "a" (hash 97), seed 3
        // and multiplier 31 the result is 100 * 31 = 3100. A null text throws.
        return (text.hashCode() + seed) * multiplier;
    }
}
