/*
 * Builds identifier constants when the interface is initialized: dataOid takes the value returned
 * by initDataOid, and the initialized field makes initialize run too.
 */
package identifiers;

import asn1.ObjectIdentifier;

public interface ObjectIdentifiers {
	static ObjectIdentifier rootOid = new ObjectIdentifier("1.2.410.200004.1.4");
	static ObjectIdentifier dataOid = initDataOid();
	
	static ObjectIdentifier initDataOid()
	{
		new ObjectIdentifier("1.2.410.200004.1.7");
		new ObjectIdentifier("1.2.410.200004.1.15");
		return new ObjectIdentifier("1.2.410.200004.7.1.1.1");
	}
	
	/**
	 * Interface fields are implicitly public, static and final, so this calls initialize once when
	 * the interface is initialized.
	 */
	boolean initialized = initialize();

	static boolean initialize()
	{
		new ObjectIdentifier("1.2.840.113549.1.9.16.0.24");
		return true;
	}
}
