/*
 * Stand-in for the ksoap2 SOAP client, which Maven Central does not serve: a fault that the
 * service answered, with its faultstring as the message.
 */
package org.ksoap2;

import java.io.IOException;

/**
 * Only the message holds the faultstring here; ksoap2 also keeps it and faultcode in public
 * fields.
 */
public class SoapFault extends IOException {
	private static final long serialVersionUID = 1L;

	public SoapFault(String faultstring) {
		super(faultstring);
	}
}
