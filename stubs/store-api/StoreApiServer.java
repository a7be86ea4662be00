// Stand-in for the sticker store's API server, which can't be had here. Serves
// GET /stickerpack/apk-store/?page_num=N&page_size=M as {"sticker_packs": [...]}, the N-th page
// (from 1) of M packs read from packs.jsonl beside it, one pack a line, and the preview images
// under /images/ from the images folder beside it. Prints each request's path and app headers.
// Run: java stubs/store-api/StoreApiServer.java [port]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StoreApiServer {
  private static final Path HOME = Path.of(System.getProperty("user.dir"), "stubs", "store-api");

  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
    String base = "http://127.0.0.1:" + port;
    List<String> packs = Files.readAllLines(HOME.resolve("packs.jsonl"));
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/stickerpack/apk-store/", exchange -> {
      log(exchange);
      String query = String.valueOf(exchange.getRequestURI().getQuery());
      int page = number(query, "page_num");
      int size = number(query, "page_size");
      int from = Math.max(0, Math.min(packs.size(), (page - 1) * size));
      int to = Math.max(from, Math.min(packs.size(), page * size));
      String body = "{\"sticker_packs\": [" + String.join(",", packs.subList(from, to))
              .replace("\"url_f\": \"/", "\"url_f\": \"" + base + "/") + "]}";
      send(exchange, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
    });
    server.createContext("/images/", exchange -> {
      log(exchange);
      Path image = HOME.resolve("images").resolve(Path.of(exchange.getRequestURI().getPath())
              .getFileName().toString());
      if (Files.isRegularFile(image)) {
        send(exchange, 200, "image/png", Files.readAllBytes(image));
      } else {
        send(exchange, 404, "text/plain", new byte[0]);
      }
    });
    server.start();
    System.out.println("Store API stand-in on " + base);
  }

  private static int number(String query, String name) {
    Matcher m = Pattern.compile("(?:^|&)" + name + "=(\\d+)").matcher(query);
    return m.find() ? Integer.parseInt(m.group(1)) : 1;
  }

  private static void log(HttpExchange exchange) {
    StringBuilder line = new StringBuilder(exchange.getRequestURI().toString());
    for (String header : new String[] {"Package", "Language", "Country", "VersionCode", "AndroidVersion"}) {
      line.append(' ').append(header).append('=').append(exchange.getRequestHeaders().getFirst(header));
    }
    System.out.println(line);
  }

  private static void send(HttpExchange exchange, int status, String type, byte[] body)
          throws IOException {
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }
}
