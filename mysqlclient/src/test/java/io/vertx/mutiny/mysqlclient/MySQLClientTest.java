package io.vertx.mutiny.mysqlclient;

import io.vertx.core.Vertx;
import io.vertx.mysqlclient.MySQLBuilder;
import io.vertx.mysqlclient.MySQLConnectOptions;
import io.vertx.mutiny.sqlclient.Pool;
import io.vertx.mutiny.sqlclient.RowSet;
import io.vertx.mutiny.sqlclient.Row;
import io.vertx.mutiny.sqlclient.SqlResult;
import io.vertx.mutiny.sqlclient.Tuple;
import org.junit.jupiter.api.Test;

import java.time.Duration;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Runs against the MariaDB server that .ci/run starts; DB_HOST, DB_PORT, DB_USER, DB_PASSWORD and DB_NAME
 * override where it is.
 */
class MySQLClientTest {

  private static final Duration TIMEOUT = Duration.ofSeconds(30);
  @Test
  void lastInsertedIdIsTheNewRowsId() throws Exception {
    Vertx vertx = Vertx.vertx();
    Pool pool = new Pool(MySQLBuilder.pool().using(vertx).connectingTo(new MySQLConnectOptions()
      .setHost(System.getenv().getOrDefault("DB_HOST", "127.0.0.1"))
      .setPort(Integer.parseInt(System.getenv().getOrDefault("DB_PORT", "3306")))
      .setUser(System.getenv().getOrDefault("DB_USER", "test"))
      .setPassword(System.getenv().getOrDefault("DB_PASSWORD", "test"))
      .setDatabase(System.getenv().getOrDefault("DB_NAME", "testdb"))).build());
    try {
      pool.query("DROP TABLE IF EXISTS auto_items").execute().await().atMost(TIMEOUT);
      pool.query("CREATE TABLE auto_items (id BIGINT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(20))").execute().await().atMost(TIMEOUT);
      pool.preparedQuery("INSERT INTO auto_items (name) VALUES (?)").execute(Tuple.of("first")).await().atMost(TIMEOUT);
      RowSet<Row> second = pool.preparedQuery("INSERT INTO auto_items (name) VALUES (?)").execute(Tuple.of("second")).await().atMost(TIMEOUT);
      long id = second.property(MySQLClient.LAST_INSERTED_ID);
      assertEquals("second", pool.preparedQuery("SELECT name FROM auto_items WHERE id = ?")
        .execute(Tuple.of(id)).await().atMost(TIMEOUT).iterator().next().getString(0));
      assertEquals(2L, id);
      SqlResult<?> typed = SqlResult.newInstance((io.vertx.sqlclient.SqlResult) second.getDelegate(), RowSet.__TYPE_ARG);
      assertEquals(2L, typed.property(MySQLClient.LAST_INSERTED_ID));
    } finally {
      pool.close().await().atMost(TIMEOUT);
      vertx.close().await(TIMEOUT);
    }
  }
}
