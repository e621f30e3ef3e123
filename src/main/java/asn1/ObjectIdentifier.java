package asn1;

/** An ASN.1 object identifier in dotted form, e.g. "1.2.840.113549". */
public class ObjectIdentifier {
    public final String id;

    public ObjectIdentifier(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
