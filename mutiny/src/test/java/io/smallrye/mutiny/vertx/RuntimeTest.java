/*
 * Checks the bridges between Vert.x futures and streams and Mutiny types without starting a Vert.x
 * instance. It covers future-backed Unis and the reverse, a parser turned into a Multi under
 * request-driven flow, a Multi turned into a pausable read stream, and a subscriber writing into a
 * bounded write stream. Each test drives events by hand and checks state right after each call, so
 * all of them rely on the bridges passing events on synchronously.
 */
package io.smallrye.mutiny.vertx;

import io.smallrye.mutiny.Multi;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.helpers.test.AssertSubscriber;
import io.vertx.core.Future;
import io.vertx.core.Handler;
import io.vertx.core.buffer.Buffer;
import io.vertx.core.parsetools.JsonParser;
import io.vertx.core.streams.ReadStream;
import io.vertx.core.streams.WriteStream;
import org.junit.jupiter.api.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RuntimeTest {

  /**
   * Upper bound for each await. The awaited Unis here complete at once, so it matters only if a
   * bridge hangs.
   */
  private static final Duration TIMEOUT = Duration.ofSeconds(30);
  @Test
  void uniFromFutureIsLazyAndCallsAgainOnEachSubscription() {
    AtomicInteger calls = new AtomicInteger();
    // calls counts supplier runs: 0 before subscribing proves laziness, and then 1 and 2 show that
    // each await subscribes anew.
    Uni<Integer> uni = AsyncResultUni.fromFuture(() -> Future.succeededFuture(calls.incrementAndGet()));
    assertEquals(0, calls.get());
    assertEquals(1, uni.await().atMost(TIMEOUT));
    assertEquals(2, uni.await().atMost(TIMEOUT));

    // A failed future with a string message arrives as a RuntimeException carrying that same
    // message.
    Uni<Object> failed = AsyncResultUni.toUni(handler -> handler.handle(Future.failedFuture("boom")));
    assertEquals("boom", assertThrows(RuntimeException.class, () -> failed.await().atMost(TIMEOUT)).getMessage());

    // Round trips in both directions keep a value or a failure's message. result() and cause() are
    // read at once because both futures are already complete.
    assertEquals("x", UniHelper.toFuture(UniHelper.toUni(Future.succeededFuture("x"))).result());
    assertEquals("no", UniHelper.toFuture(Uni.createFrom().failure(new Exception("no"))).cause().getMessage());
  }

  @Test
  void multiFromReadStreamFetchesOnlyWhatIsRequestedAndCompletesOnEnd() {
    JsonParser parser = JsonParser.newParser();
    // Requesting only one item at first lets the test see the bridge hold back the rest of the
    // parsed events.
    AssertSubscriber<String> subscriber = MultiHelper.toMulti(parser, event -> event.type().name())
      .subscribe().withSubscriber(AssertSubscriber.create(1));
    // "[1,2]" yields four events: START_ARRAY, VALUE, VALUE, END_ARRAY. With one requested, only
    // the first is delivered.
    parser.handle(Buffer.buffer("[1,2]"));
    subscriber.assertItems("START_ARRAY");
    subscriber.request(2);
    subscriber.assertItems("START_ARRAY", "VALUE", "VALUE");
    // Requesting 5 with one event left delivers END_ARRAY but does not complete; completion waits
    // for parser.end().
    subscriber.request(5);
    subscriber.assertItems("START_ARRAY", "VALUE", "VALUE", "END_ARRAY").assertNotTerminated();
    parser.end();
    subscriber.assertCompleted();
  }

  @Test
  void readStreamOfPublisherHonoursPauseAndFetch() {
    // The range 0 to 39 becomes strings. Pausing before the handler is set keeps the stream from
    // flowing at once.
    ReadStream<String> stream = ReadStreamSubscriber.asReadStream(Multi.createFrom().range(0, 40), String::valueOf);
    List<String> items = new ArrayList<>();
    List<String> ends = new ArrayList<>();
    stream.pause().endHandler(v -> ends.add("end")).handler(items::add);
    assertTrue(items.isEmpty());
    // fetch(3) releases exactly three items while paused. resume then delivers the other 37, and
    // the end event arrives once.
    stream.fetch(3);
    assertEquals(List.of("0", "1", "2"), items);
    stream.resume();
    assertEquals(40, items.size());
    assertEquals(List.of("end"), ends);

    List<Throwable> failures = new ArrayList<>();
    // A failing source reaches the exception handler once a data handler has been set.
    ReadStreamSubscriber.asReadStream(Multi.createFrom().failure(new Exception("bad")), x -> x)
      .exceptionHandler(failures::add).handler(item -> { });
    assertEquals("bad", failures.get(0).getMessage());
  }

  @Test
  void subscriberWritesUntilQueueFullAndResumesOnDrain() {
    QueueStream stream = new QueueStream();
    // With max 3 the queue reports full from the third write on, yet 16 items arrive. The
    // subscriber therefore writes that many before it waits on the drain handler.
    Multi.createFrom().range(0, 100).subscribe().withSubscriber(MutinyHelper.toSubscriber(stream));
    assertEquals(16, stream.written.size());
    stream.written.clear();
    // Each drain call lets another 16 in while the queue stays over max.
    stream.drain.handle(null);
    assertEquals(16, stream.written.size());
    // Raising max to 1000 keeps the queue below full, so one drain lets the remaining 84 of 100
    // through, and the source's completion ends the stream.
    stream.max = 1000;
    stream.drain.handle(null);
    assertEquals(84, stream.written.size());
    assertTrue(stream.ended);
  }

  /**
   * A write stream whose queue is full after {@code max} writes, until its drain handler is called.
   */
  private static class QueueStream implements WriteStream<Integer> {
    final List<Integer> written = new ArrayList<>();
    /**
     * Starts low so writeQueueFull turns true early; the test raises it later to let everything
     * through.
     */
    int max = 3;
    boolean ended;
    Handler<Void> drain;

    @Override
    public WriteStream<Integer> exceptionHandler(Handler<Throwable> handler) {
      return this;
    }

    @Override
    public Future<Void> write(Integer data) {
      written.add(data);
      return Future.succeededFuture();
    }

    @Override
    public Future<Void> end() {
      ended = true;
      return Future.succeededFuture();
    }

    @Override
    public WriteStream<Integer> setWriteQueueMaxSize(int maxSize) {
      return this;
    }

    @Override
    public boolean writeQueueFull() {
      // Full once written holds max items; clearing written in the test empties the queue without
      // a drain.
      return written.size() >= max;
    }

    @Override
    public WriteStream<Integer> drainHandler(Handler<Void> handler) {
      // Kept so the test can call the subscriber's drain callback by hand.
      drain = handler;
      return this;
    }
  }
}
