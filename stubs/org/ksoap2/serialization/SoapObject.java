/*
 * Stand-in for the ksoap2 SOAP client, which Maven Central does not serve: a request or an answer
 * element with its properties in order.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;

public class SoapObject {
	String namespace;
	String name;
	ArrayList<String> names = new ArrayList<String>();
	ArrayList<Object> values = new ArrayList<Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(String name, Object value) {
		names.add(name);
		values.add(value);
		return this;
	}

	public Object getProperty(int index) {
		return values.get(index);
	}
}
