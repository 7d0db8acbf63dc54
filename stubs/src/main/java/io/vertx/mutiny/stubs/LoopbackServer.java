/*
 * The part the TCP stand-ins share: a server on a free loopback port that serves each connection on a thread
 * of its own, with the user and password it accepts.
 */
package io.vertx.mutiny.stubs;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

abstract class LoopbackServer implements AutoCloseable {

  final String user;
  final String password;
  private final ServerSocket server;

  LoopbackServer(String user, String password) throws IOException {
    this.user = user;
    this.password = password;
    this.server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    Thread acceptor = new Thread(this::accept, getClass().getSimpleName());
    acceptor.setDaemon(true);
    acceptor.start();
  }

  public int port() {
    return server.getLocalPort();
  }

  private void accept() {
    while (!server.isClosed()) {
      try {
        Socket socket = server.accept();
        Thread session = new Thread(() -> {
          try (socket) {
            serve(socket);
          } catch (IOException ended) {
            // the client went away
          }
        }, getClass().getSimpleName() + "-session");
        session.setDaemon(true);
        session.start();
      } catch (IOException closed) {
        return;
      }
    }
  }

  /**
   * Answers the requests of one connection until it ends.
   */
  abstract void serve(Socket socket) throws IOException;

  @Override
  public void close() throws IOException {
    server.close();
  }
}
