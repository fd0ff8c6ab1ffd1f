// Stand-in for Twitter's API (v1.1), which can't be had here: a server on loopback that answers
// search/tweets.json (the tweets whose text holds q) and statuses/user_timeline.json (those of screen_name)
// from a tweets file, one tweet a line: the author, a space, the text.
// Start: java -cp target/classes twitter.TwitterApiServer PORT TWEETS_FILE
package twitter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;
import java.util.function.Predicate;

public class TwitterApiServer {
	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), Paths.get(args[1]));
	}

	public static HttpServer start(int port, Path tweetsFile) throws IOException {
		List<String[]> tweets = new ArrayList<>();
		for (String line : Files.readAllLines(tweetsFile)) tweets.add(line.split(" ", 2));
		// Takes any request without authorization, unlike Twitter's API, which refuses
		// unauthenticated calls.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/1.1/search/tweets.json",
				ex -> answer(ex, "{\"statuses\":" + json(tweets, t -> t[1].contains(param(ex, "q"))) + "}"));
		server.createContext("/1.1/statuses/user_timeline.json",
				ex -> answer(ex, json(tweets, t -> t[0].equals(param(ex, "screen_name")))));
		server.start();
		return server;
	}

	static String param(HttpExchange ex, String name) {
		for (String pair : ex.getRequestURI().getRawQuery().split("&"))
			if (pair.startsWith(name + "=")) return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
		return "";
	}

	static String json(List<String[]> tweets, Predicate<String[]> wanted) {
		StringJoiner out = new StringJoiner(",", "[", "]");
		for (String[] t : tweets)
			if (wanted.test(t)) out.add("{\"text\":" + quote(t[1]) + ",\"user\":{\"screen_name\":" + quote(t[0]) + "}}");
		return out.toString();
	}

	static String quote(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	static void answer(HttpExchange ex, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json");
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
	}
}
