package server;

import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the game's score server, on localhost: GET /?name=N&score=S keeps a score, and every
 * GET answers the best ten, highest first, a "name score" line each. main starts it on port 8765,
 * then MicroEmulator with the arguments given.
 */
public class ScoreServer {
	public static HttpServer start(int port) throws Exception {
		List<String> scores = new ArrayList<>();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", exchange -> {
			String query = exchange.getRequestURI().getQuery();
			StringBuilder best = new StringBuilder();
			synchronized (scores) {
				if (query != null) {
					String[] pairs = query.split("[=&]");
					scores.add(pairs[1] + " " + Integer.parseInt(pairs[3]));
					scores.sort(Comparator.comparingInt(s -> -Integer.parseInt(s.substring(s.indexOf(' ') + 1))));
				}
				for (int i = 0; i < scores.size() && i < 10; i++)
					best.append(scores.get(i)).append('\n');
			}
			byte[] body = best.toString().getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		start(8765);
		org.microemu.app.Main.main(args);
	}
}
