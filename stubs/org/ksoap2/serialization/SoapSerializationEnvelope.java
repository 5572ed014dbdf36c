/*
 * Stand-in for the ksoap2 SOAP client, which Maven Central does not serve: writes bodyOut as a
 * SOAP 1.1 request and reads an answer into bodyIn.
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class SoapSerializationEnvelope extends SoapEnvelope {
	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	// .Net的服务要求参数带上方法的命名空间
	public boolean dotNet;

	/**
	 * toXml always writes the SOAP 1.1 envelope namespace whatever version is given, unlike
	 * ksoap2, where VER12 selects SOAP 1.2.
	 */
	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	// 应答的第一个属性; 服务返回的是故障时抛出
	public Object getResponse() throws SoapFault {
		if (bodyIn instanceof SoapFault) {
			throw (SoapFault) bodyIn;
		}
		return bodyIn == null ? null : ((SoapObject) bodyIn).getProperty(0);
	}

	public String toXml() {
		SoapObject request = (SoapObject) bodyOut;
		String tag = dotNet ? request.name : "n0:" + request.name;
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"");
		xml.append(ENV).append("\"><soap:Body><").append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"");
		xml.append(escape(request.namespace)).append("\">");
		for (int i = 0; i < request.names.size(); i++) {
			String name = request.names.get(i);
			xml.append('<').append(name).append('>').append(escape(String.valueOf(request.values.get(i))));
			xml.append("</").append(name).append('>');
		}
		return xml.append("</").append(tag).append("></soap:Body></soap:Envelope>").toString();
	}

	public void parse(InputStream in) throws IOException, XmlPullParserException {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser parser = factory.newPullParser();
		parser.setInput(in, "utf-8");
		while (parser.next() != XmlPullParser.START_TAG || !"Body".equals(parser.getName())) {
			if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("no SOAP body");
			}
		}
		parser.nextTag();
		if ("Fault".equals(parser.getName())) {
			// Only faultstring is kept, while ksoap2 also reads faultcode, faultactor and detail
			// into its SoapFault.
			String reason = null;
			while (parser.nextTag() == XmlPullParser.START_TAG) {
				String name = parser.getName();
				String text = parser.nextText();
				if ("faultstring".equals(name)) {
					reason = text;
				}
			}
			bodyIn = new SoapFault(reason);
			return;
		}
		SoapObject response = new SoapObject(parser.getNamespace(), parser.getName());
		// Every child is read as plain text, where ksoap2 builds a nested SoapObject for a child
		// that holds elements.
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String name = parser.getName();
			response.addProperty(name, new SoapPrimitive(parser.nextText()));
		}
		bodyIn = response;
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
