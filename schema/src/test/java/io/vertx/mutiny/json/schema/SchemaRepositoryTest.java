/*
 * Registers schemas in a repository through its Mutiny wrappers, builds validators from names,
 * inline schemas and draft identifiers, and checks the core OutputUnit each returns. The wrappers
 * offer validation only through getDelegate, so every check unwraps first. One test opens a core
 * Vert.x instance to load meta-schemas and closes it in finally.
 */
package io.vertx.mutiny.json.schema;

import io.vertx.core.json.JsonObject;
import io.vertx.json.schema.Draft;
import io.vertx.json.schema.JsonSchemaOptions;
import io.vertx.json.schema.OutputFormat;
import io.vertx.json.schema.OutputUnit;
import io.vertx.json.schema.SchemaException;
import io.vertx.mutiny.core.file.FileSystem;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SchemaRepositoryTest {

  /**
   * The relative $ref age.json is resolved against this base URI, so the base must match the host
   * in the age schema's $id. Basic output gives the flat error list that the anyMatch below
   * searches.
   */
  private static final JsonSchemaOptions OPTIONS = new JsonSchemaOptions()
    .setBaseUri("https://vertx.io").setDraft(Draft.DRAFT202012).setOutputFormat(OutputFormat.Basic);

  private static JsonSchema schema(String json) {
    return new JsonSchema(io.vertx.json.schema.JsonSchema.of(new JsonObject(json)));
  }

  @Test
  void validatesAgainstRegisteredAndReferencedSchemas() {
    SchemaRepository repository = SchemaRepository.create(OPTIONS)
      .dereference(schema("{\"$id\":\"https://vertx.io/age.json\",\"type\":\"integer\",\"minimum\":0}"))
      .dereference("person.json", schema("{\"type\":\"object\",\"properties\":{\"age\":{\"$ref\":\"age.json\"}},\"required\":[\"age\"]}"));

    Validator person = repository.validator("person.json");
    assertTrue(person.getDelegate().validate(new JsonObject().put("age", 3)).getValid());
    OutputUnit invalid = person.getDelegate().validate(new JsonObject().put("age", -1));
    assertFalse(invalid.getValid());
    // For age -1 against minimum 0, one error must name the minimum keyword and the age property;
    // the OutputUnit text serves as the failure message.
    assertTrue(invalid.getErrors().stream().anyMatch(e -> e.getKeywordLocation().endsWith("/minimum") && e.getInstanceLocation().endsWith("/age")), invalid.toString());
    // An empty object fails on required, not on minimum.
    assertFalse(repository.validator("person.json", OPTIONS).getDelegate().validate(new JsonObject()).getValid());

    JsonSchema inline = schema("{\"type\":\"string\",\"maxLength\":2}");
    // ab has length 2, within maxLength 2; abc has length 3 and is not.
    assertTrue(repository.validator(inline).getDelegate().validate("ab").getValid());
    assertFalse(repository.validator(inline, OPTIONS).getDelegate().validate("abc").getValid());
    // A string fails the integer type of the referenced age schema, which shows that the reference
    // was found; an unfound reference throws instead, as the end of this test expects.
    assertFalse(repository.validator(schema("{\"$ref\":\"age.json\"}"), OPTIONS, true).getDelegate().validate("x").getValid());

    assertEquals("integer", repository.find("https://vertx.io/age.json").getDelegate().get("type"));
    // resolve puts the registered schema in place of the reference, so minimum 0 appears under
    // properties.a.
    JsonObject resolved = repository.resolve(new JsonObject("{\"properties\":{\"a\":{\"$ref\":\"https://vertx.io/age.json\"}}}"));
    assertEquals(0, resolved.getJsonObject("properties").getJsonObject("a").getInteger("minimum"));

    // Building a validator with a dangling reference succeeds; the failure comes only when
    // validating.
    Validator dangling = repository.validator(schema("{\"$ref\":\"https://vertx.io/nowhere.json\"}"));
    assertThrows(SchemaException.class, () -> dangling.getDelegate().validate(1));
  }

  @Test
  void customFormatsAndDraftMetaSchemas() {
    // The callback returns an error message, or null for a valid value; any format other than
    // upper always passes.
    JsonFormatValidator upperOnly = new JsonFormatValidator((type, format, value) ->
      "upper".equals(format) && !value.toString().toUpperCase().equals(value) ? "not upper case" : null);
    Validator upper = SchemaRepository.create(new JsonSchemaOptions().setBaseUri("https://vertx.io").setDraft(Draft.DRAFT7), upperOnly).validator(schema("{\"type\":\"string\",\"format\":\"upper\"}"));
    assertTrue(upper.getDelegate().validate("ABC").getValid());
    assertFalse(upper.getDelegate().validate("abc").getValid());

    io.vertx.core.Vertx vertx = io.vertx.core.Vertx.vertx();
    try {
      FileSystem fs = new FileSystem(vertx.fileSystem());
      SchemaRepository repository = SchemaRepository.create(OPTIONS).preloadMetaSchema(fs);
      Validator meta = repository.validator(Draft.DRAFT202012.getIdentifier());
      assertTrue(meta.getDelegate().validate(new JsonObject("{\"type\":\"string\"}")).getValid());
      // A type of 12 breaks the meta-schema, which allows only a type name or a list of them.
      assertFalse(meta.getDelegate().validate(new JsonObject("{\"type\":12}")).getValid());
      Validator draft7 = SchemaRepository.create(OPTIONS).preloadMetaSchema(fs, Draft.DRAFT7).validator(Draft.DRAFT7.getIdentifier());
      // Draft 7's meta-schema requires minLength to be a non-negative integer.
      assertFalse(draft7.getDelegate().validate(new JsonObject("{\"minLength\":-1}")).getValid());
    } finally {
      vertx.close();
    }
  }

  @Test
  void refResolvesLocalPointers() {
    JsonObject json = new JsonObject("{\"$defs\":{\"n\":{\"type\":\"number\"}},\"properties\":{\"x\":{\"$ref\":\"#/$defs/n\"}}}");
    assertEquals("number", Ref.resolve(json).getJsonObject("properties").getJsonObject("x").getString("type"));
  }
}
