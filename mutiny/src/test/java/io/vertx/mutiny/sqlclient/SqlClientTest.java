package io.vertx.mutiny.sqlclient;

import io.vertx.core.Vertx;
import io.vertx.core.buffer.Buffer;
import io.vertx.core.json.JsonArray;
import io.vertx.core.json.JsonObject;
import io.vertx.mysqlclient.MySQLBuilder;
import io.vertx.mysqlclient.MySQLConnectOptions;
import io.vertx.sqlclient.TransactionRollbackException;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Runs against the MariaDB server that .ci/run starts; DB_HOST, DB_PORT, DB_USER, DB_PASSWORD and DB_NAME
 * override where it is.
 */
class SqlClientTest {

  private static final Duration TIMEOUT = Duration.ofSeconds(30);
  private static final Vertx vertx = Vertx.vertx();
  private static Pool pool;

  static MySQLConnectOptions options() {
    return new MySQLConnectOptions()
      .setHost(System.getenv().getOrDefault("DB_HOST", "127.0.0.1"))
      .setPort(Integer.parseInt(System.getenv().getOrDefault("DB_PORT", "3306")))
      .setUser(System.getenv().getOrDefault("DB_USER", "test"))
      .setPassword(System.getenv().getOrDefault("DB_PASSWORD", "test"))
      .setDatabase(System.getenv().getOrDefault("DB_NAME", "testdb"));
  }

  @BeforeAll
  static void connect() {
    pool = new Pool(MySQLBuilder.pool().connectingTo(options()).using(vertx).build());
  }

  @AfterAll
  static void close() throws Exception {
    pool.close().await().atMost(TIMEOUT);
    vertx.close().await(TIMEOUT);
  }

  private static void table(String name) {
    pool.query("DROP TABLE IF EXISTS " + name).execute().await().atMost(TIMEOUT);
    pool.query("CREATE TABLE " + name + " (id INT PRIMARY KEY, name VARCHAR(20))").execute().await().atMost(TIMEOUT);
  }

  @Test
  void queriesGiveRowSets() {
    table("q_items");
    RowSet<Row> inserted = pool.preparedQuery("INSERT INTO q_items VALUES (?, ?)")
      .executeBatch(List.of(Tuple.of(1, "one"), Tuple.of(2, "two"), Tuple.of(3, "three"))).await().atMost(TIMEOUT);
    assertEquals(1, inserted.rowCount());

    RowSet<Row> rows = pool.preparedQuery("SELECT id, name FROM q_items WHERE id >= ? ORDER BY id").execute(Tuple.of(2)).await().atMost(TIMEOUT);
    assertEquals(2, rows.size());
    assertEquals(List.of("id", "name"), rows.columnsNames());
    assertEquals("name", rows.columnDescriptors().get(1).getDelegate().name());
    assertEquals(List.of("id", "name"), rows.rowDescriptor().getDelegate().columnNames());
    List<String> read = new ArrayList<>();
    for (Row row : rows) {
      read.add(row.getInteger(0) + ":" + row.getString(1));
    }
    assertEquals(List.of("2:two", "3:three"), read);
    assertEquals(List.of("two", "three"), rows.stream().map(row -> row.getString(1)).collect(Collectors.toList()));
    assertEquals(List.of(2, 3), rows.toMulti().map(row -> row.getInteger(0)).collect().asList().await().atMost(TIMEOUT));

    RowSet<Row> first = pool.query("SELECT 1 AS a; SELECT 'x' AS b, 2 AS c").execute().await().atMost(TIMEOUT);
    assertEquals(List.of("a"), first.columnsNames());
    RowSet<Row> second = first.next();
    assertEquals(List.of("b", "c"), second.columnsNames());
    assertEquals("x", second.iterator().next().getString(0));
    assertThrows(Exception.class, () -> pool.query("SELECT * FROM no_such_table").execute().await().atMost(TIMEOUT));
  }

  @Test
  void transactionsAndPreparedStatementsOnOneConnection() {
    table("t_items");
    SqlConnection connection = pool.getConnection().await().atMost(TIMEOUT);
    assertNull(connection.transaction());
    Transaction kept = connection.begin().await().atMost(TIMEOUT);
    connection.preparedQuery("INSERT INTO t_items VALUES (?, ?)").execute(Tuple.of(1, "kept")).await().atMost(TIMEOUT);
    kept.commit().await().atMost(TIMEOUT);
    kept.completion().await().atMost(TIMEOUT);

    Transaction dropped = connection.begin().await().atMost(TIMEOUT);
    connection.preparedQuery("INSERT INTO t_items VALUES (?, ?)").execute(Tuple.of(2, "dropped")).await().atMost(TIMEOUT);
    dropped.rollback().await().atMost(TIMEOUT);
    assertThrows(TransactionRollbackException.class, dropped::completionAndAwait);

    PreparedStatement statement = connection.prepare("SELECT name FROM t_items WHERE id = ?").await().atMost(TIMEOUT);
    assertEquals("kept", statement.query().execute(Tuple.of(1)).await().atMost(TIMEOUT).iterator().next().getString(0));
    assertEquals(0, statement.query().execute(Tuple.of(2)).await().atMost(TIMEOUT).size());
    statement.close().await().atMost(TIMEOUT);

    assertTrue(connection.databaseMetadata().getDelegate().fullVersion().contains("MariaDB"));
    assertFalse(connection.isSSL());
    connection.close().await().atMost(TIMEOUT);
  }

  @Test
  void rowStreamsHonourBackPressure() throws Exception {
    table("s_items");
    pool.preparedQuery("INSERT INTO s_items VALUES (?, ?)").executeBatch(
      List.of(Tuple.of(1, "a"), Tuple.of(2, "b"), Tuple.of(3, "c"), Tuple.of(4, "d"), Tuple.of(5, "e"))).await().atMost(TIMEOUT);
    SqlConnection connection = pool.getConnection().await().atMost(TIMEOUT);
    Transaction transaction = connection.begin().await().atMost(TIMEOUT);
    PreparedStatement statement = connection.prepare("SELECT name FROM s_items WHERE id > ? ORDER BY id").await().atMost(TIMEOUT);

    assertEquals(List.of("b", "c", "d", "e"), statement.createStream(2, Tuple.of(1)).toMulti()
      .map(row -> row.getString(0)).collect().asList().await().atMost(TIMEOUT));

    List<String> names = new ArrayList<>();
    java.util.concurrent.CompletableFuture<Void> ended = new java.util.concurrent.CompletableFuture<>();
    RowStream<Row> stream = statement.createStream(1, Tuple.of(0));
    stream.pause();
    stream.endHandler(() -> ended.complete(null));
    stream.handler(row -> names.add(row.getString(0)));
    stream.fetch(2);
    Thread.sleep(300);
    assertEquals(List.of("a", "b"), names);
    stream.resume();
    ended.get(5, java.util.concurrent.TimeUnit.SECONDS);
    assertEquals(List.of("a", "b", "c", "d", "e"), names);
    transaction.commit().await().atMost(TIMEOUT);
    connection.close().await().atMost(TIMEOUT);
  }

  @Test
  void tuplesKeepValuesAndTypes() {
    UUID uuid = UUID.randomUUID();
    LocalDateTime when = LocalDateTime.of(2024, 1, 2, 3, 4, 5);
    Tuple tuple = Tuple.tuple().addInteger(1).addString("s").addJsonObject(new JsonObject().put("k", 1))
      .addJsonArray(new JsonArray().add(2)).addLocalDateTime(when).addUUID(uuid).addBuffer(Buffer.buffer("b"))
      .addArrayOfInteger(new Integer[]{1, 2}).addArrayOfString(new String[]{"x"}).addLocalDate(LocalDate.of(2024, 1, 2));
    assertEquals(10, tuple.size());
    assertEquals(1, tuple.getInteger(0));
    assertEquals("s", tuple.getString(1));
    assertEquals(1, tuple.getJsonObject(2).getInteger("k"));
    assertEquals(2, tuple.getJsonArray(3).getInteger(0));
    assertEquals(when, tuple.getLocalDateTime(4));
    assertEquals(uuid, tuple.getUUID(5));
    assertEquals("b", tuple.getBuffer(6).toString());
    assertArrayEquals(new Integer[]{1, 2}, tuple.getArrayOfIntegers(7));
    assertArrayEquals(new String[]{"x"}, tuple.getArrayOfStrings(8));
    assertEquals(LocalDate.of(2024, 1, 2), tuple.get(LocalDate.class, 9));
    assertEquals("[1,s]", Tuple.of(1, "s").deepToString());

    assertEquals(List.of(1, "a"), List.of(Tuple.from(List.of(1, "a")).getValue(0), Tuple.from(new Object[]{1, "a"}).getValue(1)));
    List<Object> backing = new ArrayList<>(List.of(1));
    Tuple.wrap(backing).addValue(2);
    assertEquals(List.of(1, 2), backing);
    assertEquals(2, Tuple.wrap(new Object[]{1, 2}).size());
    assertEquals(3, Tuple.tuple(new ArrayList<>(List.of(1, 2, 3))).size());
    tuple.clear();
    assertEquals(0, tuple.size());
  }
}
