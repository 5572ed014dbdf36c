/*
 * Stand-in for the ksoap2 SOAP client, which Maven Central does not serve: POSTs the envelope to
 * the service's URL and reads its answer, a fault included.
 */
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParserException;

public class HttpTransportSE {
	private String mUrl;

	public HttpTransportSE(String url) {
		mUrl = url;
	}

	public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException, XmlPullParserException {
		byte[] request = envelope.toXml().getBytes("UTF-8");
		HttpURLConnection connection = (HttpURLConnection) new URL(mUrl).openConnection();
		try {
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			// The content type is always text/xml and SOAPAction is always sent, unlike ksoap2,
			// which uses application/soap+xml for SOAP 1.2.
			connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			connection.setRequestProperty("SOAPAction", soapAction);
			connection.setFixedLengthStreamingMode(request.length);
			OutputStream out = connection.getOutputStream();
			out.write(request);
			out.close();
			// 故障随状态码500返回
			InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
			if (in == null) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			envelope.parse(in);
		} finally {
			connection.disconnect();
		}
	}
}
