/*
 * The stand-in server (stubs/server): a small replacement for the app's backend, which cannot be
 * had. It listens on 127.0.0.1:PORT (the app's tool.MyTool.IP points there), routes
 * /index.php/App/<Controller>/<action> without regard to letter case, GET or POST alike, with
 * form-encoded UTF-8 parameters, and answers JSON in the shapes the app reads. Its state is in
 * memory, loaded at start from one seed file. Every picture URL it hands out (/img/...) gets a
 * plain placeholder PNG, and every video URL (/video/...) a placeholder MP4 holding only its
 * file-type box: a player reads its type and finds no picture in it.
 *
 * Usage: java server.StandInServer PORT SEED_FILE
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class StandInServer {

	private static final String PREFIX = "/index.php/app/";

	private final Map<String, Db.Handler> routes = new HashMap<>();

	private StandInServer(Db db) {
		Map<String, Db.Handler> r = new HashMap<>();
		UserApi.register(r, db);
		StoreApi.register(r, db);
		ProductApi.register(r, db);
		ExchangeApi.register(r, db);
		PersonageApi.register(r, db);
		LifeApi.register(r, db);
		ProfileApi.register(r, db);
		r.forEach((path, h) -> routes.put(path.toLowerCase(Locale.ROOT), h));
	}

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		String seed = new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8);
		StandInServer s = new StandInServer(new Db(seed, "http://127.0.0.1:" + port));
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
		http.createContext("/", s::serve);
		http.start();
		System.out.println("stand-in server on 127.0.0.1:" + port + ", " + s.routes.size() + " routes");
	}

	private void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/img/")) {
				send(ex, 200, "image/png", placeholder(path));
				return;
			}
			if (path.startsWith("/video/")) {
				send(ex, 200, "video/mp4", new byte[] { 0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0 });
				return;
			}
			Db.Handler h = path.toLowerCase(Locale.ROOT).startsWith(PREFIX)
					? routes.get(path.substring(PREFIX.length()).toLowerCase(Locale.ROOT).replaceAll("/+$", ""))
					: null;
			if (h == null) {
				send(ex, 404, "application/json", Json.write(Db.fail("404", "no such call: " + path)).getBytes(StandardCharsets.UTF_8));
				return;
			}
			Map<String, String> p = new HashMap<>();
			parse(ex.getRequestURI().getRawQuery(), p);
			parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
			Object reply = h.handle(p);
			if (reply instanceof String) {
				send(ex, 200, "text/html; charset=utf-8", ((String) reply).getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 200, "application/json; charset=utf-8", Json.write(reply).getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void parse(String form, Map<String, String> into) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** A 120x120 PNG of one colour, taken from the picture's name so that pictures differ. */
	private static byte[] placeholder(String name) throws IOException {
		int rgb = name.hashCode() & 0x7f7f7f | 0x404040;
		int w = 120;
		byte[] raw = new byte[w * (w * 3 + 1)];
		for (int y = 0; y < w; y++) {
			for (int x = 0; x < w; x++) {
				int o = y * (w * 3 + 1) + 1 + x * 3;
				raw[o] = (byte) (rgb >> 16);
				raw[o + 1] = (byte) (rgb >> 8);
				raw[o + 2] = (byte) rgb;
			}
		}
		Deflater d = new Deflater();
		d.setInput(raw);
		d.finish();
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		while (!d.finished()) {
			z.write(buf, 0, d.deflate(buf));
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		png.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(w).put(new byte[] { 8, 2, 0, 0, 0 }).array());
		chunk(png, "IDAT", z.toByteArray());
		chunk(png, "IEND", new byte[0]);
		return png.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		out.write(ByteBuffer.allocate(4).putInt(data.length).array());
		out.write(t);
		out.write(data);
		out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}
}
