/*
 * Stand-in server for this app, on 127.0.0.1 (the JDK's HttpServer), with its data in
 * server-data.tsv beside it. It plays three parts:
 * - the web service (SOAP 1.1, .NET style, JSON answers) at /OutWebService/HKClientService.asmx:
 *   ClientLoginReturnJson and ClientGetVideoPointTree;
 * - the video platform, a server that commands cameras and is not rebuilt: GET /vms/login,
 *   /vms/realplay and /vms/device, answered with key=value lines, a refusal with its reason;
 * - the cameras, devices that are not rebuilt: GET /stream/<camera id> sends numbered frames of
 *   that camera until the client closes, for a minute at most.
 * Start from the project's root: java -cp target/classes standin.StandInServer [port] (8070 by default).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class StandInServer {
	private static final String DATA = "stubs/standin/server-data.tsv";
	private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final String HOST = "127.0.0.1";
	private static final long STREAM_MILLIS = 60000;

	private final ArrayList<String[]> mRecords = new ArrayList<String[]>();
	private final Set<String> mSessions = Collections.synchronizedSet(new HashSet<String>());
	private final ExecutorService mExecutor = Executors.newCachedThreadPool();
	private final HttpServer mServer;

	public StandInServer(int port) throws IOException {
		for (String line : Files.readAllLines(Paths.get(DATA), StandardCharsets.UTF_8)) {
			if (!line.isEmpty() && !line.startsWith("#")) {
				mRecords.add(line.split("\t"));
			}
		}
		mServer = HttpServer.create(new InetSocketAddress(HOST, port), 0);
		mServer.createContext("/OutWebService/HKClientService.asmx", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				webService(exchange);
			}
		});
		mServer.createContext("/vms/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				platform(exchange);
			}
		});
		mServer.createContext("/stream/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				stream(exchange);
			}
		});
		mServer.setExecutor(mExecutor);
		mServer.start();
	}

	public static void main(String[] args) throws IOException {
		StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8070);
		System.out.println("stand-in server on " + HOST + ":" + server.getPort());
	}

	public int getPort() {
		return mServer.getAddress().getPort();
	}

	public void stop() {
		mServer.stop(0);
		mExecutor.shutdownNow();
	}

	// Web service: the account's platforms, or its camera tree; nothing for a wrong account
	private void webService(HttpExchange exchange) throws IOException {
		String method;
		String user;
		String password;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Node body = factory.newDocumentBuilder().parse(exchange.getRequestBody())
					.getElementsByTagNameNS(SOAP_ENV, "Body").item(0);
			Node call = body.getFirstChild();
			while (!(call instanceof Element)) {
				call = call.getNextSibling();
			}
			// The method is chosen by the local name of the first element in the SOAP Body, and
			// the SOAPAction header is never read, unlike an ASP.NET .asmx service, which by
			// default routes a SOAP 1.1 request by its SOAPAction header.
			method = call.getLocalName();
			user = parameter((Element) call, "loginName");
			password = parameter((Element) call, "loginPwd");
		} catch (Exception e) {
			answerFault(exchange, "malformed request: " + e);
			return;
		}
		boolean known = find("account", user, password) != null;
		StringBuilder json = new StringBuilder();
		if ("ClientLoginReturnJson".equals(method)) {
			for (String[] p : known ? records("platform", user) : new ArrayList<String[]>()) {
				json.append(json.length() == 0 ? "" : ",").append(String.format(
						"{\"Factory\":%s,\"Flag\":%s,\"UserName\":%s,\"Password\":%s,\"ServerIP\":%s,\"ServerPort\":%s}",
						quote(p[2]), quote(p[3]), quote(p[4]), quote(p[5]),
						quote(self(p[6], HOST)), quote(self(p[7], String.valueOf(getPort())))));
			}
			json.insert(0, "{\"LoginReturn\":{\"UserInfo\":[").append("]}}");
		} else if ("ClientGetVideoPointTree".equals(method)) {
			for (String[] p : known ? records("point", user) : new ArrayList<String[]>()) {
				json.append(json.length() == 0 ? "" : ",").append(String.format(
						"{\"id\":%s,\"name\":%s,\"isparent\":%s,\"open\":%s,\"pid\":%s,\"icon\":%s,\"t\":%s}",
						quote(p[2]), quote(p[3]), p[4], p[5], quote(p[6]), p[7], quote(p[8])));
			}
			json.insert(0, "{\"Videopoints\":[").append("]}");
		} else {
			answerFault(exchange, "unknown method " + method);
			return;
		}
		answer(exchange, 200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:soap=\"" + SOAP_ENV + "\"><soap:Body><" + method
				+ "Response xmlns=\"http://tempuri.org/\"><" + method + "Result>" + escape(json.toString())
				+ "</" + method + "Result></" + method + "Response></soap:Body></soap:Envelope>");
	}

	// Video platform: login gives a session, which the other calls need
	private void platform(HttpExchange exchange) throws IOException {
		HashMap<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		String path = exchange.getRequestURI().getPath();
		if ("/vms/login".equals(path)) {
			if (find("vmsuser", query.get("user"), query.get("password")) == null) {
				answer(exchange, 403, "text/plain; charset=utf-8", "user or password refused");
				return;
			}
			String session = UUID.randomUUID().toString();
			mSessions.add(session);
			answer(exchange, 200, "text/plain; charset=utf-8", "session=" + session);
		} else if (!mSessions.contains(query.get("session"))) {
			answer(exchange, 401, "text/plain; charset=utf-8", "session not logged in");
		} else if ("/vms/realplay".equals(path) && find("camera", query.get("camera")) != null) {
			answer(exchange, 200, "text/plain; charset=utf-8",
					"url=http://" + HOST + ":" + getPort() + "/stream/" + query.get("camera"));
		} else if ("/vms/device".equals(path) && find("device", query.get("device")) != null) {
			String[] device = find("device", query.get("device"));
			answer(exchange, 200, "text/plain; charset=utf-8", "id=" + device[1] + "\nname=" + device[2]
					+ "\nuser=" + device[3] + "\npassword=" + device[4]);
		} else {
			answer(exchange, 404, "text/plain; charset=utf-8", "no such camera or device");
		}
	}

	// Camera: numbered frames until the client closes, or the time is up
	private void stream(HttpExchange exchange) throws IOException {
		String camera = exchange.getRequestURI().getPath().substring("/stream/".length());
		if (find("camera", camera) == null) {
			answer(exchange, 404, "text/plain; charset=utf-8", "no such camera");
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
		exchange.sendResponseHeaders(200, 0);
		OutputStream out = exchange.getResponseBody();
		long end = System.currentTimeMillis() + STREAM_MILLIS;
		try {
			for (int n = 0; System.currentTimeMillis() < end; n++) {
				out.write(("camera " + camera + " frame " + n + "\n").getBytes(StandardCharsets.UTF_8));
				out.flush();
				Thread.sleep(40);
			}
		} catch (IOException e) {
			// the client closed
		} catch (InterruptedException e) {
			// the server stops
		} finally {
			exchange.close();
		}
	}

	private ArrayList<String[]> records(String kind, String key) {
		ArrayList<String[]> found = new ArrayList<String[]>();
		for (String[] r : mRecords) {
			if (r[0].equals(kind) && r[1].equals(key)) {
				found.add(r);
			}
		}
		return found;
	}

	// The first record of that kind and key, and that value where one is given
	private String[] find(String kind, String key, String... value) {
		for (String[] r : records(kind, key)) {
			if (value.length == 0 || r[2].equals(value[0])) {
				return r;
			}
		}
		return null;
	}

	private static String parameter(Element call, String name) {
		Node node = call.getElementsByTagNameNS("*", name).item(0);
		return node == null ? null : node.getTextContent();
	}

	private static String self(String value, String own) {
		return "self".equals(value) ? own : value;
	}

	private static String quote(String value) {
		return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static void answerFault(HttpExchange exchange, String reason) throws IOException {
		answer(exchange, 500, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:soap=\"" + SOAP_ENV + "\"><soap:Body><soap:Fault><faultcode>soap:Client"
				+ "</faultcode><faultstring>" + escape(reason) + "</faultstring></soap:Fault></soap:Body></soap:Envelope>");
	}

	private static void answer(HttpExchange exchange, int status, String type, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
