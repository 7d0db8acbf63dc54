/*
 * Checks the Mutiny record parser wrapper: delimited records that span buffers, switching to fixed
 * size from inside the handler, records read from a publisher through toMulti, and an error for
 * records over a size limit.
 */
package io.vertx.mutiny.core.parsetools;

import io.smallrye.mutiny.Multi;
import io.smallrye.mutiny.Uni;
import io.vertx.core.Vertx;
import io.vertx.core.buffer.Buffer;
import org.junit.jupiter.api.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RecordParserTest {

  @Test
  void splitsDelimitedThenFixedRecordsThroughHandler() {
    List<String> records = new ArrayList<>();
    RecordParser parser = RecordParser.newDelimited("\n");
    parser.handler(record -> {
      records.add(record.toString());
      if (record.toString().equals("switch")) {
        // The switch takes effect for the bytes still buffered, so "abcdef" splits into "abc" and
        // "def".
        parser.fixedSizeMode(3);
      }
    });
    // "tw" waits in the parser until the next buffer completes it as "two".
    parser.handle(Buffer.buffer("one\ntw"));
    parser.handle(Buffer.buffer("o\nswitch\nabcdef"));
    assertEquals(List.of("one", "two", "switch", "abc", "def"), records);
  }

  @Test
  void readsRecordsOfAPublisherAsMulti() {
    Multi<Buffer> source = Multi.createFrom().items("a,b", "b,", "c,d,").map(Buffer::buffer);
    // The items join to "a,bb,c,d,". Split on commas that gives a, bb, c, d; in pairs it gives
    // "a,", "bb", ",c", ",d", ",". The lone final "," shows a short last record is still emitted
    // when the source ends.
    assertEquals(List.of("a", "bb", "c", "d"), onContext(() -> RecordParser.newDelimited(",", source)));
    assertEquals(List.of("a,", "bb", ",c", ",d", ","), onContext(() -> RecordParser.newFixed(2, source)));
  }

  /**
   * Builds the parser and reads its records through toMulti on a Vert.x context, as an application does.
   */
  private static List<String> onContext(Supplier<RecordParser> parser) {
    Vertx vertx = Vertx.vertx();
    try {
      // A fresh Vert.x instance serves each call and is closed in finally, even when the wait
      // times out.
      return Uni.createFrom().<List<String>>emitter(emitter -> vertx.runOnContext(ignored -> parser.get().toMulti()
          .map(Buffer::toString).collect().asList().subscribe().with(emitter::complete, emitter::fail)))
        .await().atMost(Duration.ofSeconds(5));
    } finally {
      vertx.close();
    }
  }

  @Test
  void reportsRecordOverMaxSize() {
    List<Throwable> failures = new ArrayList<>();
    // With a limit of 4 and no delimiter in 15 bytes, the parser reports one IllegalStateException
    // instead of a record.
    RecordParser parser = RecordParser.newDelimited(Buffer.buffer("\n")).maxRecordSize(4);
    parser.exceptionHandler(failures::add);
    parser.handler(record -> { });
    parser.handle(Buffer.buffer("too long record"));
    assertEquals(1, failures.size());
    assertTrue(failures.get(0) instanceof IllegalStateException);
  }
}
