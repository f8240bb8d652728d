/*
 * Answers translate requests on the loopback address by swapping each run of letters, lowercased,
 * for its glossary entry and leaving unknown words as they are; the key parameter is ignored,
 * while the real service rejects a bad key.
 */
package translationservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the online translation service that HandleJSON calls, served on this machine:
 * GET /api/v1.5/tr.json/translate?key=...&amp;lang=tr-es|es-tr&amp;text=... answers
 * {"code":200,"lang":...,"text":[...]} with the text translated word by word through a glossary of
 * "Spanish,Turkish" lines; unknown words stay as they are.
 * By hand: java -cp target/classes translationservice.TranslationService PORT src/main/assets/sozluk.csv
 */
public class TranslationService {

	private final Map<String, String> trToEs = new HashMap<>();
	private final Map<String, String> esToTr = new HashMap<>();
	private final HttpServer server;

	public TranslationService(int port, String glossary) throws IOException {
		for (String line : Files.readAllLines(Paths.get(glossary), StandardCharsets.UTF_8)) {
			String[] pair = line.split(",");
			if (pair.length == 2) {
				esToTr.putIfAbsent(pair[0], pair[1]);
				trToEs.putIfAbsent(pair[1], pair[0]);
			}
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/api/v1.5/tr.json/translate", this::translate);
		server.start();
	}

	public static void main(String[] args) throws IOException {
		new TranslationService(Integer.parseInt(args[0]), args[1]);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void translate(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String param : raw == null ? new String[0] : raw.split("&")) {
			int eq = param.indexOf('=');
			if (eq > 0) {
				query.put(param.substring(0, eq), URLDecoder.decode(param.substring(eq + 1), "UTF-8"));
			}
		}
		String lang = query.getOrDefault("lang", "");
		Map<String, String> glossary = lang.equals("tr-es") ? trToEs : lang.equals("es-tr") ? esToTr : null;
		String text = query.get("text");
		int code = 200;
		String body;
		if (glossary == null || text == null) {
			code = glossary == null ? 501 : 400;
			body = "{\"code\":" + code + ",\"message\":\"unsupported direction or no text\"}";
		} else {
			Locale locale = lang.startsWith("tr") ? new Locale("tr") : Locale.ROOT;
			Matcher words = Pattern.compile("[\\p{L}]+").matcher(text);
			StringBuffer out = new StringBuffer();
			while (words.find()) {
				String word = words.group();
				words.appendReplacement(out, Matcher.quoteReplacement(
						glossary.getOrDefault(word.toLowerCase(locale), word)));
			}
			words.appendTail(out);
			body = "{\"code\":200,\"lang\":\"" + lang + "\",\"text\":[\"" + json(out.toString()) + "\"]}";
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(code, bytes.length);
		try (OutputStream stream = exchange.getResponseBody()) {
			stream.write(bytes);
		}
	}

	private static String json(String text) {
		return text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
	}
}
