// Test and start-runner plumbing for the stand-in FeedServer (no outside counterpart): a JVM-wide
// URLStreamHandlerFactory that sends http and https URLs of the hosts www.openligadb.de and
// www.example-apps.example to http://127.0.0.1:<port>/<same path and query>. Every other URL is
// opened by the JDK's default handlers, kept from before the factory was set.
package de.sytevia.tifosi.stubs;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.Arrays;
import java.util.List;

public final class HostRedirect {

  private static final List<String> HOSTS = Arrays.asList("www.openligadb.de", "www.example-apps.example");

  /**
   * Holds the port once installed; JVM-wide, since URL.setURLStreamHandlerFactory may run once per
   * JVM and Robolectric loads this class once per sandbox.
   */
  private static final String INSTALLED_PROPERTY = "de.sytevia.tifosi.stubs.HostRedirect.port";

  private HostRedirect() {
  }

  public static void install(int port) {
    synchronized (System.getProperties()) {
      if (System.getProperty(INSTALLED_PROPERTY) != null) {
        return;
      }
      final URL http;
      final URL https;
      try {
        // Made before the factory is set, so they carry the JDK's default handlers; a URL made
        // with one of them as context and a spec of the same protocol takes its handler.
        http = new URL("http://127.0.0.1/");
        https = new URL("https://127.0.0.1/");
      } catch (MalformedURLException e) {
        throw new UncheckedIOException(e);
      }
      URL.setURLStreamHandlerFactory(protocol -> {
        if (protocol.equals("http")) {
          return new Handler(http, http, port);
        }
        if (protocol.equals("https")) {
          return new Handler(https, http, port);
        }
        return null;
      });
      System.setProperty(INSTALLED_PROPERTY, String.valueOf(port));
    }
  }

  private static final class Handler extends URLStreamHandler {
    private final URL defaultContext;
    private final URL httpContext;
    private final int port;

    Handler(URL defaultContext, URL httpContext, int port) {
      this.defaultContext = defaultContext;
      this.httpContext = httpContext;
      this.port = port;
    }

    @Override
    protected URLConnection openConnection(URL url) throws IOException {
      if (HOSTS.contains(url.getHost())) {
        return new URL(httpContext, "http://127.0.0.1:" + port + url.getFile()).openConnection();
      }
      return new URL(defaultContext, url.toExternalForm()).openConnection();
    }

    @Override
    protected int getDefaultPort() {
      return defaultContext.getDefaultPort();
    }
  }
}
