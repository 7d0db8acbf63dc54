package io.vertx.mutiny.mssqlclient;

import io.vertx.mssqlclient.MSSQLConnectOptions;
import io.vertx.mssqlclient.MSSQLException;
import io.vertx.mutiny.core.Vertx;
import io.vertx.mutiny.sqlclient.SqlConnection;
import io.vertx.mutiny.sqlclient.Transaction;
import io.vertx.mutiny.stubs.TdsServerStub;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MSSQLConnectionTest {

  private static final Duration TIMEOUT = Duration.ofSeconds(30);
  private final Vertx vertx = new Vertx(io.vertx.core.Vertx.vertx());
  private TdsServerStub server;

  @BeforeEach
  void start() throws Exception {
    server = TdsServerStub.start("sa", "secret");
  }

  @AfterEach
  void stop() throws Exception {
    server.close();
    vertx.getDelegate().close().await(TIMEOUT);
  }

  private MSSQLConnectOptions options(String password) {
    return new MSSQLConnectOptions().setHost("127.0.0.1").setPort(server.port()).setUser("sa").setPassword(password);
  }

  @Test
  void connectsRunsATransactionAndCloses() throws Exception {
    BlockingQueue<String> events = new LinkedBlockingQueue<>();
    MSSQLConnection connection = MSSQLConnection.connect(vertx, options("secret")).await().atMost(TIMEOUT);
    connection.infoHandler(info -> events.add(info.getMessage()));
    connection.closeHandler(() -> events.add("closed"));

    connection.query("USE tempdb").execute().await().atMost(TIMEOUT);
    assertEquals("Changed database context to 'tempdb'.", events.poll(5, TimeUnit.SECONDS));
    Transaction transaction = connection.begin().await().atMost(TIMEOUT);
    transaction.commit().await().atMost(TIMEOUT);
    assertNotNull(connection.prepare("SELECT 1").await().atMost(TIMEOUT));
    SqlConnection plain = new SqlConnection(connection.getDelegate());
    assertSame(connection.getDelegate(), MSSQLConnection.cast(plain).getDelegate());
    connection.close().await().atMost(TIMEOUT);
    assertEquals("closed", events.poll(5, TimeUnit.SECONDS));

    MSSQLConnection byUri = MSSQLConnection.connect(vertx, "sqlserver://sa:secret@127.0.0.1:" + server.port()).await().atMost(TIMEOUT);
    byUri.close().await().atMost(TIMEOUT);
  }

  @Test
  void wrongPasswordFailsWithTheServersMessage() {
    Exception failure = assertThrows(Exception.class, () -> MSSQLConnection.connect(vertx, options("wrong")).await().atMost(TIMEOUT));
    Throwable cause = failure instanceof MSSQLException ? failure : failure.getCause();
    assertTrue(cause instanceof MSSQLException, String.valueOf(cause));
    assertEquals("Login failed for user 'sa'.", ((MSSQLException) cause).errorMessage());
  }
}
