/*
 * Stand-in for the ksoap2 SOAP client, which Maven Central does not serve: a text property of an
 * answer.
 */
package org.ksoap2.serialization;

public class SoapPrimitive {
	private String mValue;

	/**
	 * Holds only the text value, unlike ksoap2's SoapPrimitive, which also keeps a namespace and a
	 * name.
	 */
	public SoapPrimitive(String value) {
		mValue = value;
	}

	@Override
	public String toString() {
		return mValue;
	}
}
