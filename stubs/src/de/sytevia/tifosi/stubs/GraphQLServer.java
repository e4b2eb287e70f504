// Stand-in for the app's GraphQL feed backend (not served): a loopback HTTP server on port 18096,
// path /graphql. It reads the posted {"query", "variables"}, finds the one top-level field of the
// query and answers {"data": {field: [...]}} with the items of that field in the data file whose
// app_id equals variables.app_id, each cut to the fields the query selects (missing ones as
// null) and given its __typename (getNewsItemsForAppId -> NewsItem). A field the data file does
// not hold is answered with {"errors": [{"message": ...}]}.
package de.sytevia.tifosi.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GraphQLServer {

  public static final int PORT = 18096;

  /** Project-relative data file used by start(). */
  public static final String DEFAULT_DATA_FILE = "stubs/data/graphql-items.json";

  /** Set once the server is bound; JVM-wide, since Robolectric loads this class once per sandbox. */
  private static final String RUNNING_PROPERTY = "de.sytevia.tifosi.stubs.GraphQLServer.running";

  /** The first "{" opens the operation; then the field name, its arguments, and its flat selection. */
  private static final Pattern TOP_LEVEL_FIELD = Pattern.compile("\\{\\s*(\\w+)[^{]*\\{([^}]*)\\}");

  private GraphQLServer() {
  }

  public static void start() {
    start(DEFAULT_DATA_FILE);
  }

  public static void start(String dataFile) {
    synchronized (System.getProperties()) {
      if (System.getProperty(RUNNING_PROPERTY) != null) {
        return;
      }
      try {
        final JsonObject data = JsonParser.parseString(
            new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/graphql", exchange -> handle(exchange, data));
        server.setExecutor(Executors.newCachedThreadPool(Daemons.FACTORY));
        Daemons.start(server);
      } catch (IOException e) {
        throw new IllegalStateException("GraphQL stand-in server could not start: " + e, e);
      }
      System.setProperty(RUNNING_PROPERTY, "true");
    }
  }

  private static void handle(HttpExchange exchange, JsonObject data) throws IOException {
    String body;
    try (InputStream in = exchange.getRequestBody()) {
      body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
    int status = 200;
    JsonObject answer;
    try {
      answer = answer(JsonParser.parseString(body).getAsJsonObject(), data);
    } catch (RuntimeException e) {
      status = 400;
      answer = error("Bad request: " + e.getMessage());
    }
    byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  private static JsonObject answer(JsonObject request, JsonObject data) {
    Matcher matcher = TOP_LEVEL_FIELD.matcher(request.get("query").getAsString());
    if (!matcher.find()) {
      return error("No field selected in the query");
    }
    String field = matcher.group(1);
    String[] selection = matcher.group(2).trim().split("\\s+");
    if (!data.has(field)) {
      return error("Validation error: field '" + field + "' is undefined in type 'Query'");
    }

    JsonElement variables = request.get("variables");
    JsonElement appId = variables != null && variables.isJsonObject() ? variables.getAsJsonObject().get("app_id") : null;
    // getNewsItemsForAppId -> NewsItem
    String typename = field.substring("get".length(), field.length() - "sForAppId".length());

    JsonArray items = new JsonArray();
    for (JsonElement element : data.getAsJsonArray(field)) {
      JsonObject item = element.getAsJsonObject();
      if (!item.get("app_id").equals(appId)) {
        continue;
      }
      JsonObject out = new JsonObject();
      for (String name : selection) {
        if (name.equals("__typename")) {
          out.add(name, new JsonPrimitive(typename));
        } else {
          out.add(name, item.has(name) ? item.get(name) : JsonNull.INSTANCE);
        }
      }
      items.add(out);
    }
    JsonObject result = new JsonObject();
    result.add(field, items);
    JsonObject answer = new JsonObject();
    answer.add("data", result);
    return answer;
  }

  private static JsonObject error(String message) {
    JsonObject error = new JsonObject();
    error.addProperty("message", message);
    JsonArray errors = new JsonArray();
    errors.add(error);
    JsonObject answer = new JsonObject();
    answer.add("errors", errors);
    return answer;
  }
}
