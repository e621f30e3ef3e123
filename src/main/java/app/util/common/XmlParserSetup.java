/*
 * Sets up XML parsing support once, when the class loads. It creates a logger and an entity
 * resolver that answers every entity with empty content, so a document referring to external
 * entities gets nothing from them. It then creates a non-validating, namespace-aware SAX parser
 * factory; any failure is logged at level 5 and rethrown. Since this runs in a static block, the
 * failure makes the class unusable.
 */
package app.util.common;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public final class XmlParserSetup {
    public static final Logger logger;
    public static final EntityResolver entityResolver;

    static {
        logger = LoggerFactory.getLogger(XmlParserSetup.class);

        entityResolver = new EntityResolver() {
            @Override
            public final InputSource resolveEntity(final String publicId, final String systemId) {
                return new InputSource(new StringReader(""));
            }
        };

        try {
            final SAXParserFactory saxFactory = SAXParserFactory.newInstance();
            saxFactory.setValidating(false);
            saxFactory.setNamespaceAware(true);
        }
        catch (RuntimeException e3) {
            XmlParserSetup.logger.log(5, "Failed to create SAXParserFactory", e3);
            throw e3;
        }
        catch (Exception e4) {
            XmlParserSetup.logger.log(5, "Failed to create SAXParserFactory", e4);
            // Checked exceptions cannot leave a static initializer, so they are wrapped in a
            // RuntimeException.
            throw new RuntimeException("Failed to create SAXParserFactory", e4);
        }
        catch (Error e5) {
            XmlParserSetup.logger.log(5, "Failed to create SAXParserFactory", e5);
            throw e5;
        }
    }
}
