/*
 * Stand-in for the online operator lookup service that MobileLocation calls, which can't be
 * reached from here. It answers the same request, GET ...?number=NUMBER, from the app's own
 * number-series table (com.garravel.SeriesList): {"Telecom circle": ..., "Operator": ...} for a
 * known four-digit series, false for both where the series is unknown.
 *
 * Start: java -cp target/classes numberlookup.LookupServer [port]   (default 8099, on 127.0.0.1)
 * Point the app at it: -Dmobilelocation.url=http://127.0.0.1:8099/index.php?number=
 */
package numberlookup;

import com.garravel.SeriesList;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;

public class LookupServer {

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
		System.out.println("Lookup service on http://127.0.0.1:" + server.getAddress().getPort()
				+ "/index.php?number=");
	}

	/** Starts the service on 127.0.0.1 (port 0: any free port). */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", LookupServer::answer);
		server.start();
		return server;
	}

	static void answer(HttpExchange exchange) throws IOException {
		String number = "";
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			if (pair.startsWith("number=")) {
				number = URLDecoder.decode(pair.substring(7), "UTF-8");
			}
		}
		byte[] body = lookup(number).getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** The series is the first four of the number's last ten digits. */
	static String lookup(String number) {
		String digits = number.replaceAll("[^0-9]", "");
		if (digits.length() >= 10) {
			String series = digits.substring(digits.length() - 10, digits.length() - 6);
			String circle = find(SeriesList.location, series);
			String operator = find(SeriesList.netWorkProvider, series);
			if (circle != null && operator != null) {
				return "{\"Telecom circle\": " + quote(circle) + ", \"Operator\": " + quote(operator)
						+ "}";
			}
		}
		return "{\"Telecom circle\": false, \"Operator\": false}";
	}

	static String find(String[][] table, String series) {
		for (String[] row : table) {
			if (row[0].equals(series)) {
				return row[1];
			}
		}
		return null;
	}

	static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
