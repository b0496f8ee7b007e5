package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the game's server, which can't be had: a plain HTTP server on 127.0.0.1:80 (the pom's gameserver.address) that
 * answers the app's two PHP scripts (/api_data/single_player.php and /api_data/multi_player.php,
 * one server, by the form's "operation"), the high-score XML and the flag images, from the player
 * data in gameserver/players.json. stubs/hosts, given to the JVM as -Djdk.net.hosts.file, points
 * the hosts that the app names at it. Tests and the start command run it in their own JVM.
 */
public class GameServer {
	/** One operation of the PHP scripts: takes the form's fields, answers JSON text. */
	public interface Operation {
		String answer(Map<String, String> form) throws Exception;
	}

	/** The loopback address to bind: the pom's gameserver.address, which stubs/hosts is pointed at. */
	static final String ADDRESS = System.getProperty("gameserver.address", "127.0.0.1");

	private static GameServer running;

	final Players players;
	private final Map<String, Operation> operations = new HashMap<String, Operation>();
	private final Matches matches;

	private GameServer(Players players) {
		this.players = players;
		matches = new Matches(players);
		matches.register(operations);
		new PlayerRecords(players).register(operations);
		new Quizzes(players).register(operations);
		new MultiplayerGames().register(operations);
	}

	/** Starts the server once for this JVM (class loader) and returns it. */
	public static synchronized GameServer start() throws IOException {
		if (running == null) {
			GameServer server = new GameServer(Players.load());
			HttpServer http;
			try {
				http = HttpServer.create(new InetSocketAddress(ADDRESS, 80), 50);
			} catch (BindException e) {
				throw new IOException("port 80 of " + ADDRESS + " is taken (by another test run?):"
						+ " run with -Dgameserver.address=127.0.0.N", e);
			}
			http.createContext("/", server::handle);
			http.start();
			running = server;
		}
		return running;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String answer;
		String type = "application/json";
		int status = 200;
		try {
			if (path.endsWith(".php")) {
				Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
				Operation operation = operations.get(form.get("operation"));
				answer = operation == null ? "{\"success\":\"false\",\"message\":\"unknown operation\"}"
						: operation.answer(form);
			} else if (path.endsWith("/gethighscores")) {
				type = "text/xml";
				answer = matches.highScoresXml();
			} else if (path.startsWith("/flags/")) {
				byte[] png = Flags.png(path.substring("/flags/".length()).replace(".png", ""));
				// Served as plain bytes: a JVM's URL.getContent() then gives the stream, as Android's does.
				send(exchange, 200, "application/octet-stream", png);
				return;
			} else {
				status = 404;
				answer = "not found";
			}
		} catch (Exception e) {
			status = 500;
			answer = "{\"success\":\"false\",\"message\":\"" + e + "\"}";
		}
		send(exchange, status, type + "; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body)
			throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream os = exchange.getResponseBody();
		os.write(body);
		os.close();
	}

	private static String readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toString(StandardCharsets.UTF_8);
	}

	static Map<String, String> parseForm(String body) {
		Map<String, String> form = new LinkedHashMap<String, String>();
		for (String pair : body.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			form.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
					URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return form;
	}
}
