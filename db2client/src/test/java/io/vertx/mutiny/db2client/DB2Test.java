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

import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

@Timeout(60)
class DB2Test {

  private static final Duration TIMEOUT = Duration.ofSeconds(30);
  private final Vertx vertx = new Vertx(io.vertx.core.Vertx.vertx());
  private DrdaServerStub server;

  @BeforeEach
  void start() throws Exception {
    server = DrdaServerStub.start("db2user", "secret");
  }

  @AfterEach
  void stop() throws Exception {
    server.close();
    vertx.getDelegate().close().await(TIMEOUT.toSeconds(), TimeUnit.SECONDS);
  }

  private DB2ConnectOptions options(String password) {
    return new DB2ConnectOptions().setHost("127.0.0.1").setPort(server.port()).setDatabase("testdb")
      .setUser("db2user").setPassword(password);
  }

  @Test
  void connectionPingsPreparesCommitsAndCloses() throws Exception {
    DB2Connection connection = DB2Connection.connect(vertx, options("secret")).await().atMost(TIMEOUT);
    connection.ping().await().atMost(TIMEOUT);
    assertNotNull(connection.prepare("SELECT * FROM t WHERE id = ?").await().atMost(TIMEOUT));
    connection.begin().await().atMost(TIMEOUT).commit().await().atMost(TIMEOUT);
    Exception debug = assertThrows(Exception.class, connection::debugAndAwait);
    assertTrue(debug.getMessage() != null && !debug.getMessage().isEmpty());
    assertSame(connection.getDelegate(), DB2Connection.cast(new SqlConnection(connection.getDelegate())).getDelegate());
    CompletableFuture<Void> closed = new CompletableFuture<>();
    connection.closeHandler(() -> closed.complete(null));
    connection.close().await().atMost(TIMEOUT);
    closed.get(5, TimeUnit.SECONDS);

    DB2Connection.connect(vertx, "db2://db2user:secret@127.0.0.1:" + server.port() + "/testdb").await().atMost(TIMEOUT).close().await().atMost(TIMEOUT);
    assertThrows(Exception.class, () -> DB2Connection.connect(vertx, options("wrong")).await().atMost(TIMEOUT));
  }

  @Test
  void buildersGiveWorkingPoolsAndClients() {
    Pool configured = DB2Builder.pool(builder -> builder.with(new PoolOptions().setMaxSize(2)).connectingTo(options("secret")).using(vertx));
    configured.getConnection().await().atMost(TIMEOUT).close().await().atMost(TIMEOUT);
    Pool built = DB2Builder.pool().connectingTo(options("secret")).using(vertx).build();
    built.getConnection().await().atMost(TIMEOUT).close().await().atMost(TIMEOUT);
    SqlClient client = DB2Builder.client(builder -> builder.connectingTo(options("secret")).using(vertx));
    assertNotNull(client);
    SqlClient plain = DB2Builder.client().connectingTo(options("secret")).using(vertx).build();
    assertNotNull(plain);
    configured.close().await().atMost(TIMEOUT);
    built.close().await().atMost(TIMEOUT);
  }
}
