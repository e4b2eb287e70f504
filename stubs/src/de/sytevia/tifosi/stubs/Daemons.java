// Support for the stand-in servers of this package (GraphQLServer, FeedServer; no outside
// counterpart): daemon threads for their executors, and a start from a daemon thread, since the
// JDK server's dispatcher thread takes its daemon state from the thread that starts it.
package de.sytevia.tifosi.stubs;

import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.ThreadFactory;

final class Daemons {

  static final ThreadFactory FACTORY = runnable -> {
    Thread thread = new Thread(runnable, "stand-in server");
    thread.setDaemon(true);
    return thread;
  };

  private Daemons() {
  }

  static void start(HttpServer server) {
    Thread starter = FACTORY.newThread(server::start);
    starter.start();
    try {
      starter.join();
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }
}
