// Stand-in for the OpenLigaDB API and the club site's league table JSON (neither is served): a
// loopback HTTP server answering the app's GET requests from data files in stubs/data/.
//   /api/getcurrentgroup/bl2          -> {"GroupOrderID": N}, N the first matchday in
//                                        openligadb-bl2-2020.json with an unfinished match, or the
//                                        last matchday when all are finished
//   /api/getmatchdata/bl2/S/N         -> the matches of matchday N (Group.GroupOrderID == N) when
//                                        S is the current season (named by the year it starts in,
//                                        in July), for which the data file stands; else []
//   /club-app/json/tabelle_2liga.json -> tabelle_2liga.json as it is
// Any other path gives 404. HostRedirect sends the app's hosts here.
package de.sytevia.tifosi.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.concurrent.Executors;

public final class FeedServer {

  /** Project-relative data directory used by start(int). */
  public static final String DEFAULT_DATA_DIR = "stubs/data";

  /** Set per port once bound; JVM-wide, since Robolectric loads this class once per sandbox. */
  private static final String RUNNING_PROPERTY = "de.sytevia.tifosi.stubs.FeedServer.running.";

  private static final String CURRENT_GROUP = "/api/getcurrentgroup/bl2";
  private static final String MATCH_DATA = "/api/getmatchdata/bl2/";
  private static final String TABLE = "/club-app/json/tabelle_2liga.json";

  private FeedServer() {
  }

  public static void start(int port) {
    start(port, DEFAULT_DATA_DIR);
  }

  public static void start(int port, String dataDir) {
    synchronized (System.getProperties()) {
      if (System.getProperty(RUNNING_PROPERTY + port) != null) {
        return;
      }
      try {
        Path dir = Paths.get(dataDir);
        final JsonArray matches = JsonParser.parseString(
            new String(Files.readAllBytes(dir.resolve("openligadb-bl2-2020.json")), StandardCharsets.UTF_8)).getAsJsonArray();
        final byte[] table = Files.readAllBytes(dir.resolve("tabelle_2liga.json"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> handle(exchange, matches, table));
        server.setExecutor(Executors.newCachedThreadPool(Daemons.FACTORY));
        Daemons.start(server);
      } catch (IOException e) {
        throw new IllegalStateException("Feed stand-in server could not start: " + e, e);
      }
      System.setProperty(RUNNING_PROPERTY + port, "true");
    }
  }

  private static void handle(HttpExchange exchange, JsonArray matches, byte[] table) throws IOException {
    String path = exchange.getRequestURI().getPath();
    byte[] body = null;
    if (path.equals(CURRENT_GROUP)) {
      JsonObject group = new JsonObject();
      group.addProperty("GroupOrderID", currentMatchday(matches));
      body = group.toString().getBytes(StandardCharsets.UTF_8);
    } else if (path.startsWith(MATCH_DATA) && path.substring(MATCH_DATA.length()).matches("\\d+/\\d+")) {
      String[] seasonAndMatchday = path.substring(MATCH_DATA.length()).split("/");
      int matchday = Integer.parseInt(seasonAndMatchday[1]);
      JsonArray result = new JsonArray();
      if (Integer.parseInt(seasonAndMatchday[0]) == currentSeason()) {
        for (JsonElement match : matches) {
          if (matchday(match) == matchday) {
            result.add(match);
          }
        }
      }
      body = result.toString().getBytes(StandardCharsets.UTF_8);
    } else if (path.equals(TABLE)) {
      body = table;
    }

    exchange.getRequestBody().close();
    if (body == null) {
      exchange.sendResponseHeaders(404, -1);
      exchange.close();
      return;
    }
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(200, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  private static int matchday(JsonElement match) {
    return match.getAsJsonObject().getAsJsonObject("Group").get("GroupOrderID").getAsInt();
  }

  private static int currentSeason() {
    LocalDate today = LocalDate.now();
    return today.getYear() - (today.getMonthValue() < 7 ? 1 : 0);
  }

  /** The first matchday with an unfinished match, or the last matchday when all are finished. */
  private static int currentMatchday(JsonArray matches) {
    int firstUnfinished = Integer.MAX_VALUE;
    int last = 0;
    for (JsonElement match : matches) {
      int matchday = matchday(match);
      last = Math.max(last, matchday);
      if (!match.getAsJsonObject().get("MatchIsFinished").getAsBoolean()) {
        firstUnfinished = Math.min(firstUnfinished, matchday);
      }
    }
    return firstUnfinished == Integer.MAX_VALUE ? last : firstUnfinished;
  }
}
