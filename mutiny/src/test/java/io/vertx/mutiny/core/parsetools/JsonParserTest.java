/*
 * Checks the Mutiny JSON parser wrapper: events from JSON split across buffers, whole objects and
 * arrays in value modes (including through a Multi fed from a publisher), and parse errors
 * reaching the exception handler.
 */
package io.vertx.mutiny.core.parsetools;

import io.smallrye.mutiny.Multi;
import io.smallrye.mutiny.Uni;
import io.vertx.core.Vertx;
import io.vertx.core.buffer.Buffer;
import io.vertx.core.json.JsonArray;
import io.vertx.core.json.JsonObject;
import io.vertx.core.parsetools.JsonEvent;
import io.vertx.core.parsetools.JsonEventType;
import org.junit.jupiter.api.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class JsonParserTest {

  @Test
  void emitsEventsOfJsonSplitAcrossBuffers() {
    List<String> events = new ArrayList<>();
    JsonParser parser = JsonParser.newParser();
    // Field names are appended to the event type, so "VALUE:a" is the value of field a and a plain
    // "VALUE" sits inside an array.
    parser.handler(event -> events.add(event.type() + (event.fieldName() != null ? ":" + event.fieldName() : "")));
    parser.handle(Buffer.buffer("{\"a\":1,\"b\""));
    // write and handle both feed the parser, and the split right after "b" shows a field's value
    // may arrive in a later buffer.
    parser.write(Buffer.buffer(":[true]}"));
    parser.end();
    assertEquals(List.of("START_OBJECT", "VALUE:a", "START_ARRAY:b", "VALUE", "END_ARRAY", "END_OBJECT"), events);
  }

  @Test
  void valueModesGiveWholeValuesThroughMulti() {
    // The first object is split between two items, so the parser must join buffers before it emits
    // that object.
    Multi<Buffer> source = Multi.createFrom().items("[{\"x\":", "1},{\"x\":2}]").map(Buffer::buffer);
    Vertx vertx = Vertx.vertx();
    // The parser and its Multi are built on a Vert.x context, and the emitter carries the list
    // back to the waiting test thread.
    List<JsonEvent> events = Uni.createFrom().<List<JsonEvent>>emitter(emitter -> vertx.runOnContext(ignored ->
        JsonParser.newParser(source).objectValueMode().toMulti().collect().asList()
          .subscribe().with(emitter::complete, emitter::fail)))
      .await().atMost(Duration.ofSeconds(5));
    vertx.close();
    // In object value mode each object arrives as one event between the array's start and end,
    // four events in all.
    assertEquals(JsonEventType.START_ARRAY, events.get(0).type());
    assertEquals(new JsonObject().put("x", 1), events.get(1).objectValue());
    assertEquals(new JsonObject().put("x", 2), events.get(2).objectValue());
    assertEquals(JsonEventType.END_ARRAY, events.get(3).type());

    List<JsonEvent> arrays = new ArrayList<>();
    // Array value mode yields the outer array whole as the first event, with the nested array
    // included.
    JsonParser.newParser().arrayValueMode().handler(arrays::add).handle(Buffer.buffer("[1,[2]]"));
    assertEquals(new JsonArray("[1,[2]]"), arrays.get(0).arrayValue());
  }

  @Test
  void invalidJsonReachesExceptionHandler() {
    List<Throwable> failures = new ArrayList<>();
    JsonParser parser = JsonParser.newParser().exceptionHandler(failures::add).handler(event -> { });
    parser.handle(Buffer.buffer("{\"a\" 1}"));
    assertFalse(failures.isEmpty());
    // The missing colon after "a" is what triggers the error.
    assertTrue(failures.get(0).getMessage().startsWith("Unexpected character"));
  }
}
