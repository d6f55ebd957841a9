// Stand-in server for what tabdemo2 talks to and can't be had here: the weather web service
// (SOAP getWeatherbyCityName, data from stubs/weather.txt) and the aboutAndroid servlets
// testServlet and RegisterServlet. Plain JDK; from the project's root:
//   java stubs/StubServer.java PORT      (PORT 0 takes a free one; the port is printed)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Serves weather and registration replies over HTTP on the loopback address, at the port given as
 * the first argument. It reads stubs/weather.txt, skipping blank and #-lines, splits each line on
 * tabs and keys the fields by the second one. The weather path answers only with the exact
 * SOAPAction header and a known theCityName. It wraps every field in a string element, or else
 * sends a 500 soap:Client fault. The servlet paths echo the decoded query and form parameters, and
 * registrations are kept only in memory.
 */
public class StubServer {
	static final String ACTION = "\"http://WebXml.com.cn/getWeatherbyCityName\"";

	/** Weather strings of each city, by city name. */
	static final Map<String, List<String>> weather = new HashMap<>();
	/** Every registration received, in order. */
	static final List<Map<String, String>> registrations = new ArrayList<>();

	public static void main(String[] args) throws IOException {
		for (String line : Files.readAllLines(Paths.get("stubs/weather.txt"))) {
			if (!line.startsWith("#") && !line.isBlank()) {
				List<String> fields = Arrays.asList(line.split("\t"));
				weather.put(fields.get(1), fields);
			}
		}
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
		server.createContext("/WebServices/WeatherWebService.asmx", StubServer::weather);
		server.createContext("/aboutAndroid/servlet/testServlet", exchange -> {
			Map<String, String> p = params(exchange);
			reply(exchange, 200, "text/plain", "name=" + p.get("name") + " pwd=" + p.get("pwd"));
		});
		server.createContext("/aboutAndroid/servlet/RegisterServlet", exchange -> {
			Map<String, String> p = params(exchange);
			registrations.add(p);
			reply(exchange, 200, "text/plain", "注册成功,第" + registrations.size() + "位用户: phone=" + p.get("phone")
					+ " email=" + p.get("email") + " place=" + p.get("place") + " ID=" + p.get("ID"));
		});
		server.start();
		System.out.println("StubServer listening on port " + server.getAddress().getPort());
	}

	static void weather(HttpExchange exchange) throws IOException {
		String city;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			city = factory.newDocumentBuilder().parse(exchange.getRequestBody())
					.getElementsByTagNameNS("*", "theCityName").item(0).getTextContent();
		} catch (Exception e) {
			city = null;
		}
		if (!ACTION.equals(exchange.getRequestHeaders().getFirst("SOAPAction")) || !weather.containsKey(city)) {
			reply(exchange, 500, "text/xml", envelope("<soap:Fault><faultcode>soap:Client</faultcode><faultstring>"
					+ "no weather for " + escape(String.valueOf(city)) + "</faultstring></soap:Fault>"));
			return;
		}
		StringBuilder result = new StringBuilder();
		for (String field : weather.get(city)) {
			result.append("<string>").append(escape(field)).append("</string>");
		}
		reply(exchange, 200, "text/xml", envelope("<getWeatherbyCityNameResponse xmlns=\"http://WebXml.com.cn/\">"
				+ "<getWeatherbyCityNameResult>" + result + "</getWeatherbyCityNameResult>"
				+ "</getWeatherbyCityNameResponse>"));
	}

	/** The query string's parameters, then a form body's, decoded as UTF-8. */
	static Map<String, String> params(HttpExchange exchange) throws IOException {
		Map<String, String> params = new LinkedHashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.US_ASCII);
		for (String pairs : new String[] { query == null ? "" : query, body }) {
			for (String pair : pairs.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return params;
	}

	static String envelope(String body) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope"
				+ " xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>" + body
				+ "</soap:Body></soap:Envelope>";
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static void reply(HttpExchange exchange, int status, String type, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
