package io.vertx.mutiny.db2client;

import io.vertx.db2client.DB2ConnectOptions;
import io.vertx.mutiny.core.Vertx;
import io.vertx.mutiny.sqlclient.Pool;
import io.vertx.mutiny.sqlclient.SqlClient;
import io.vertx.mutiny.sqlclient.SqlConnection;
import io.vertx.mutiny.stubs.DrdaServerStub;
import io.vertx.sqlclient.PoolOptions;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

@Timeout(60)
class DB2Test {

  private final Vertx vertx = new Vertx(io.vertx.core.Vertx.vertx());
  private DrdaServerStub server;

  @BeforeEach
  void start() throws Exception {
    server = DrdaServerStub.start("db2user", "secret");
  }

  @AfterEach
  void stop() throws Exception {
    server.close();
    vertx.getDelegate().close().await();
  }

  private DB2ConnectOptions options(String password) {
    return new DB2ConnectOptions().setHost("127.0.0.1").setPort(server.port()).setDatabase("testdb")
      .setUser("db2user").setPassword(password);
  }

  @Test
  void connectionPingsPreparesCommitsAndCloses() throws Exception {
    DB2Connection connection = DB2Connection.connectAndAwait(vertx, options("secret"));
    connection.pingAndAwait();
    assertNotNull(connection.prepareAndAwait("SELECT * FROM t WHERE id = ?"));
    connection.beginAndAwait().commitAndAwait();
    Exception debug = assertThrows(Exception.class, connection::debugAndAwait);
    assertTrue(debug.getMessage() != null && !debug.getMessage().isEmpty());
    assertSame(connection.getDelegate(), DB2Connection.cast(new SqlConnection(connection.getDelegate())).getDelegate());
    CompletableFuture<Void> closed = new CompletableFuture<>();
    connection.closeHandler(() -> closed.complete(null));
    connection.closeAndAwait();
    closed.get(5, TimeUnit.SECONDS);

    DB2Connection.connectAndAwait(vertx, "db2://db2user:secret@127.0.0.1:" + server.port() + "/testdb").closeAndAwait();
    assertThrows(Exception.class, () -> DB2Connection.connectAndAwait(vertx, options("wrong")));
  }

  @Test
  void buildersGiveWorkingPoolsAndClients() {
    Pool configured = DB2Builder.pool(builder -> builder.with(new PoolOptions().setMaxSize(2)).connectingTo(options("secret")).using(vertx));
    configured.getConnectionAndAwait().closeAndAwait();
    Pool built = DB2Builder.pool().connectingTo(options("secret")).using(vertx).build();
    built.getConnectionAndAwait().closeAndAwait();
    SqlClient client = DB2Builder.client(builder -> builder.connectingTo(options("secret")).using(vertx));
    assertNotNull(client);
    SqlClient plain = DB2Builder.client().connectingTo(options("secret")).using(vertx).build();
    assertNotNull(plain);
    configured.closeAndAwait();
    built.closeAndAwait();
  }
}
