package io.vertx.mutiny.mysqlclient;

import io.vertx.core.Vertx;
import io.vertx.mysqlclient.MySQLBuilder;
import io.vertx.mysqlclient.MySQLConnectOptions;
import io.vertx.mutiny.sqlclient.Pool;
import io.vertx.mutiny.sqlclient.RowSet;
import io.vertx.mutiny.sqlclient.Row;
import io.vertx.mutiny.sqlclient.Tuple;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Runs against the MariaDB server that .ci/run starts; DB_HOST, DB_PORT, DB_USER, DB_PASSWORD and DB_NAME
 * override where it is.
 */
class MySQLClientTest {

  @Test
  void lastInsertedIdIsTheNewRowsId() {
    Vertx vertx = Vertx.vertx();
    Pool pool = new Pool(MySQLBuilder.pool().using(vertx).connectingTo(new MySQLConnectOptions()
      .setHost(System.getenv().getOrDefault("DB_HOST", "127.0.0.1"))
      .setPort(Integer.parseInt(System.getenv().getOrDefault("DB_PORT", "3306")))
      .setUser(System.getenv().getOrDefault("DB_USER", "test"))
      .setPassword(System.getenv().getOrDefault("DB_PASSWORD", "test"))
      .setDatabase(System.getenv().getOrDefault("DB_NAME", "testdb"))).build());
    try {
      pool.query("DROP TABLE IF EXISTS auto_items").executeAndAwait();
      pool.query("CREATE TABLE auto_items (id BIGINT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(20))").executeAndAwait();
      pool.preparedQuery("INSERT INTO auto_items (name) VALUES (?)").executeAndAwait(Tuple.of("first"));
      RowSet<Row> second = pool.preparedQuery("INSERT INTO auto_items (name) VALUES (?)").executeAndAwait(Tuple.of("second"));
      long id = second.property(MySQLClient.LAST_INSERTED_ID);
      assertEquals("second", pool.preparedQuery("SELECT name FROM auto_items WHERE id = ?")
        .executeAndAwait(Tuple.of(id)).iterator().next().getString(0));
      assertEquals(2L, id);
    } finally {
      pool.closeAndAwait();
      vertx.close().await();
    }
  }
}
