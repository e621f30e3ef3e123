/*
 * Holds six shared ObjectIdentifier constants in two groups of three. Each group shares every arc
 * but the last two, and within a group only the final arc differs (2, 3, 4).
 */
package SelreDor;

import asn1.ObjectIdentifier;

public interface ObjectIdentifiers {

    ObjectIdentifier primaryOid = new ObjectIdentifier("1.2.392.200011.61.1.1.1.2");
    ObjectIdentifier secondaryOid = new ObjectIdentifier("1.2.392.200011.61.1.1.1.3");
    ObjectIdentifier tertiaryOid = new ObjectIdentifier("1.2.392.200011.61.1.1.1.4");

    ObjectIdentifier quaternaryOid = new ObjectIdentifier("1.2.392.200011.61.1.1.3.2");
    ObjectIdentifier quinaryOid = new ObjectIdentifier("1.2.392.200011.61.1.1.3.3");
    ObjectIdentifier senaryOid = new ObjectIdentifier("1.2.392.200011.61.1.1.3.4");
}
