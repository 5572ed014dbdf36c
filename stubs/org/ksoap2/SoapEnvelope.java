/*
 * Stand-in for the ksoap2 SOAP client, which Maven Central does not serve: only the members that
 * this app calls.
 */
package org.ksoap2;

/**
 * The constructor ignores the version here; ksoap2 keeps it and picks namespaces by it.
 */
public class SoapEnvelope {
	public static final int VER11 = 110;

	// 请求体(SoapObject)
	public Object bodyOut;
	// 应答体: SoapObject, 或者 SoapFault
	public Object bodyIn;

	// 只有SOAP 1.1
	public SoapEnvelope(int version) {
	}
}
