/*
 * Stand-in for the game's score server (dbcon.php), which is not rebuilt. It listens on 127.0.0.1,
 * runs each SQL statement posted in the form field querySend on an embedded SQLite database made
 * from the schema src/main/resources/scores.sql, and answers the rows as a JSON array of objects
 * keyed by column label, null when no row comes back, or -1 when the statement fails.
 */
package scoreserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScoreServer {
	private final Connection db;
	private final HttpServer server;

	public ScoreServer() throws Exception {
		db = DriverManager.getConnection("jdbc:sqlite::memory:");
		try (InputStream in = ScoreServer.class.getResourceAsStream("/scores.sql");
				Statement statement = db.createStatement()) {
			for (String sql : new String(in.readAllBytes(), StandardCharsets.UTF_8).split(";")) {
				if (!sql.isBlank())
					statement.execute(sql);
			}
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/dbcon.php", this::answer);
		server.start();
	}

	/** The address to give Query in the system property scores.url. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/dbcon.php";
	}

	public void stop() throws SQLException {
		server.stop(0);
		db.close();
	}

	private void answer(HttpExchange exchange) throws IOException {
		String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		String body = "-1";
		for (String field : form.split("&")) {
			String[] pair = field.split("=", 2);
			if (pair[0].equals("querySend") && pair.length == 2) {
				try {
					body = run(URLDecoder.decode(pair[1], StandardCharsets.ISO_8859_1));
				} catch (Exception e) {
					body = "-1";
				}
			}
		}
		byte[] out = body.getBytes(StandardCharsets.ISO_8859_1);
		exchange.sendResponseHeaders(200, out.length);
		exchange.getResponseBody().write(out);
		exchange.close();
	}

	private synchronized String run(String sql) throws Exception {
		try (Statement statement = db.createStatement()) {
			if (!statement.execute(sql))
				return "null";
			ResultSet rows = statement.getResultSet();
			ResultSetMetaData columns = rows.getMetaData();
			JSONArray result = new JSONArray();
			while (rows.next()) {
				JSONObject row = new JSONObject();
				for (int i = 1; i <= columns.getColumnCount(); i++)
					row.put(columns.getColumnLabel(i), rows.getObject(i));
				result.put(row);
			}
			return result.length() == 0 ? "null" : result.toString();
		}
	}
}
