// Stand-in for the quote web service, which can't be had here. It answers GetTopicQuotes, posted
// with the form field nTopicID, with that topic's quotes from its data file, wrapped as the real
// service wraps them. Run: java QuoteService.java quotes.txt [port]
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.StringJoiner;

import static java.nio.charset.StandardCharsets.UTF_8;

public class QuoteService {

	public static void main(String[] args) throws IOException {
		Path data = Path.of(args[0]);
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 80;
		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/Services/AndroidService.asmx/GetTopicQuotes", exchange -> {
			String topicId = "";
			for (String field : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
				if (field.startsWith("nTopicID=")) {
					topicId = URLDecoder.decode(field.substring("nTopicID=".length()), UTF_8);
				}
			}
			// Each quote is a JSON object sent as a JSON string, as the real service does.
			StringJoiner quotes = new StringJoiner(",", "[", "]");
			for (String line : Files.readAllLines(data, UTF_8)) {
				String[] quote = line.trim().split("\\s+"); // topic id, quote id, image file
				if (quote.length == 3 && quote[0].equals(topicId)) {
					quotes.add(json("{\"Id\":" + quote[1] + ",\"ImageFile\":" + json(quote[2]) + "}"));
				}
			}
			byte[] answer = ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n"
					+ "<string xmlns=\"http://media-host.example/adm\">" + quotes + "</string>").getBytes(UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		});
		server.start();
	}

	private static String json(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
