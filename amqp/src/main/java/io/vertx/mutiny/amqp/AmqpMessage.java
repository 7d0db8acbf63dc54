package io.vertx.mutiny.amqp;

import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.core.buffer.Buffer;
import io.vertx.core.json.JsonArray;
import io.vertx.core.json.JsonObject;

import java.time.Instant;
import java.util.List;
import java.util.UUID;

/**
 * An AMQP Message representation, containing an annotated message body. A body can be a bool, byte, short, int, long,
 * float, double, char, {@link Instant}, {@link UUID}, {@link Buffer} or list.
 *
 * <p>
 * AMQP 1.0 Message Format:
 *
 *    <pre>
 *   *
 * +---------+---------+--------+------------+------------+-----+
 * | Header  |  Delivery   Message  |     Application     |Body |
 * |         |Annotations   Annotations  |     Properties      |     |
 * +---------+----+-------+--------+------------+------------+-----+
 *                |<------------ Proton native state -------------->|
 *                |<--------------- Cached encoded state -------------->|
 *   </pre>
 * <p>
 * At the top level, a Message consists out of the 'Header', 'Properties' and 'body'. To provide standardized,
 * consistent access to all these fields regardless of the underlying protocol implementation, Vert.x AMQP Bridge use a
 * cache of the encoded versions of these fields stored in buffers allowing us to derive equivalent in-memory
 * represntations in each of the protocolInfo. This also provides the ability to proxy and broker messages between
 * different protocolInfo.
 * <p>
 * In addition, custom annotations and properties can be added and extracted in the appropriate section of a Message,
 * e.g. 'application_properties', 'delivery_annotations', 'message_annotations' within which entries are keyed by string
 * names or symbols. For symbolic keys, the same symbol value as used in the protocol is used.
 * <p>
 * Care should be taken to place private message annotations in the 'message_annotations' section.
 * <p>
 * The built-in (defined by the protocol) fields on the message can also be accessed via a number of shortcuts in the
 * forms of getters and setters. These are intended for cases where users do not need to worry about the underlying
 * protocol version. For more advanced cases, this wrapper interface defines protocol-specific hooks, and versions of
 * some shortcut methods, so the user can be 'AMQP protocol version aware'.
 * <p>
 * Shortcuts are available for many of the commonly used message fields (which occur in multiple sections). The entry
 * for a shortcut in the table below specifies which section it resolves to, along with the name of the corresponding
 * functional field within that section.
 * <p>
 * <strong>Header</strong>
 * <p> - durable               - Header:durable - priority              - Header:priority - ttl                   -
 * Header:ttl  - first_acquirer       - Header::first_acquirer
 * <p>
 * <strong>Properties</strong>
 * <p> - id                    - Properties:message_id - address               - Properties:to - reply_to_address     -
 * Properties:reply_to - correlationId           - Properties:correlation_id - group_id                - Properties:group_id
 * - group_sequence          - Properties:group_sequence - creation_time             - Properties:creation_time -
 * expiry_time              - Properties:expiry_time
 * <p>
 * <strong>message body section</strong>
 * <p> - body - AmqpValue section containing a single bool, byte, short, int, long, float, double, char, {@link Instant},
 * {@link UUID}, {@link Buffer}, {@link String}, {@link String} or list.
 *
 * <p> NOTE: This class has been automatically generated from the {@link io.vertx.amqp.AmqpMessage original} non RX-ified interface using Vert.x codegen.
 */

@MutinyGen(io.vertx.amqp.AmqpMessage.class)
public class AmqpMessage implements MutinyDelegate {

  /**
   * Converts between the bare Vert.x message and this wrapper, for generic Mutiny code.
   */
  public static final TypeArg<AmqpMessage> __TYPE_ARG = new TypeArg<>(
    obj -> new AmqpMessage((io.vertx.amqp.AmqpMessage) obj),
    AmqpMessage::getDelegate
  );

  /**
   * All getters read from this delegate on every call. Nothing is cached in the wrapper.
   */
  private final io.vertx.amqp.AmqpMessage delegate;


  public AmqpMessage(io.vertx.amqp.AmqpMessage delegate) {
    this.delegate = delegate;
  }

  /**
   * Leaves the delegate null. Any getter, disposition call, hashCode, equals or toString then
   * throws NullPointerException.
   */
  AmqpMessage() {
    this.delegate = null;
  }

  /**
   * Unchecked cast. A non-message object fails here with ClassCastException.
   */
  public AmqpMessage(Object delegate) {
    this.delegate = (io.vertx.amqp.AmqpMessage)delegate;
  }

  public io.vertx.amqp.AmqpMessage getDelegate() {
    return delegate;
  }


  /**
   * Creates an empty {@link AmqpMessageBuilder} to build an {@link AmqpMessage}.
   *
   * @return an empty builder.
   */
  public static AmqpMessageBuilder create() { 
    // Wraps the builder from the delegate. The builder, not this class, produces new messages.
    io.vertx.amqp.AmqpMessageBuilder _res =  io.vertx.amqp.AmqpMessage.create();
    return new AmqpMessageBuilder(_res);
  }

  /**
   * Creates a {@link AmqpMessageBuilder} from an existing {@link AmqpMessage}.
   *
   * @param existing the existing message.
   * @return the builder for the existing message.
   */

  public static AmqpMessageBuilder create(AmqpMessage existing) { 
    // Unwraps the given message, so a null existing throws NullPointerException before the
    // delegate is called.
    io.vertx.amqp.AmqpMessage _existing = existing.getDelegate();
    io.vertx.amqp.AmqpMessageBuilder _res =  io.vertx.amqp.AmqpMessage.create(_existing);
    return new AmqpMessageBuilder(_res);
  }


  /**
   * Does the header section define the message as durable to the broker.
   *
   * @return true if the message is durable, false otherwise
   */
  public boolean isDurable() {
    // Plain synchronous pass-through. The value is whatever the delegate reports for the header
    // section.
    return getDelegate().isDurable();
  }

  /**
   * Does the header section define if this is the first message acquirer.
   *
   * @return true if this is the first message acquirer, false otherwise
   */
  public boolean isFirstAcquirer() {
    return getDelegate().isFirstAcquirer();
  }

  /**
   * Get the priority within the header section.
   *
   * @return the priority value.
   */
  public int priority() {
    // Returned as an int exactly as the delegate gives it. No range check is applied here.
    return getDelegate().priority();
  }

  /**
   * Get the delivery count within the header section
   *
   * @return the delivery count.
   */
  public int deliveryCount() {
    // Delivery count from the header. With at-least-once delivery a redelivered message can show a
    // higher count.
    return getDelegate().deliveryCount();
  }

  /**
   * Get the time to live value of the message.
   *
   * @return the ttl value.
   */
  public long ttl() {
    // Time to live as a long, passed through unchanged. The unit is the delegate's.
    return getDelegate().ttl();
  }

  /**
   * Get the `id` of the message.
   *
   * @return the `id` of the message
   */
  public String id() {
    // Any of these string getters may return null when the delegate has no value. They are not
    // replaced by a default.
    return getDelegate().id();
  }

  /**
   * Get the `address` to which the message is sent to.
   *
   * @return the `address` to which the message is sent to
   */
  public String address() {
    return getDelegate().address();
  }

  /**
   * Get the `replyTo` property of the message.
   *
   * @return the `replyTo` of the message
   */
  public String replyTo() {
    return getDelegate().replyTo();
  }

  /**
   * Get the `correlationId` of the message.
   *
   * @return the `correlationId` of the message
   */
  public String correlationId() {
    return getDelegate().correlationId();
  }

  /**
   * Checks it the body is `null`.
   *
   * @return {@code true} if the body is `null`, {@code false} otherwise
   *
   */
  public boolean isBodyNull() {
    // Check this before a bodyAs* call. Those calls pass straight through with no null or type
    // guard here.
    return getDelegate().isBodyNull();
  }

  /**
   * @return the body as a boolean.
   */
  public boolean bodyAsBoolean() {
    // Returns a primitive, so the wrapper cannot signal a missing or mismatched body. The
    // delegate's behaviour for that case applies.
    return getDelegate().bodyAsBoolean();
  }

  /**
   * @return the body as a byte.
   */
  public byte bodyAsByte() {
    return getDelegate().bodyAsByte();
  }

  /**
   * @return the body as a short.
   */
  public short bodyAsShort() {
    return getDelegate().bodyAsShort();
  }

  /**
   * @return the body as an integer.
   */
  public int bodyAsInteger() {
    return getDelegate().bodyAsInteger();
  }

  /**
   * @return the body as a long.
   */
  public long bodyAsLong() {
    return getDelegate().bodyAsLong();
  }

  /**
   * @return the body as a float.
   */
  public float bodyAsFloat() {
    return getDelegate().bodyAsFloat();
  }

  /**
   * @return the body as a double.
   */
  public double bodyAsDouble() {
    return getDelegate().bodyAsDouble();
  }

  /**
   * @return the body as a character.
   */
  public char bodyAsChar() {
    return getDelegate().bodyAsChar();
  }

  /**
   * @return the body as an timestamp.
   */
  public Instant bodyAsTimestamp() {
    return getDelegate().bodyAsTimestamp();
  }

  /**
   * @return the body as an UUID.
   */
  public UUID bodyAsUUID() {
    return getDelegate().bodyAsUUID();
  }

  /**
   * @return the body as binary (a {@link Buffer}).
   */
  public Buffer bodyAsBinary() {
    // Returns the core Buffer type, not a Mutiny wrapper.
    return getDelegate().bodyAsBinary();
  }

  /**
   * @return the body as a {@link String}.
   */
  public String bodyAsString() {
    return getDelegate().bodyAsString();
  }

  /**
   * @return the body as a {@link String}.
   */
  public String bodyAsSymbol() {
    // Symbol bodies are returned as a plain String, the same type as bodyAsString.
    return getDelegate().bodyAsSymbol();
  }

  /**
   * @return the body as a list.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public <T> List<T> bodyAsList() {
    // Raw list cast to List<T> without checking elements. A wrong T shows up as ClassCastException
    // only when an element is read.
    List _res = getDelegate().bodyAsList(); 
    return _res;
  }

  /**
   * @return the body as Json Object.
   */
  public JsonObject bodyAsJsonObject() {
    // Core JSON types are returned unwrapped.
    return getDelegate().bodyAsJsonObject();
  }

  /**
   * @return the body as Json Array.
   */
  public JsonArray bodyAsJsonArray() {
    return getDelegate().bodyAsJsonArray();
  }

  /**
   * @return the message subject if any
   */
  public String subject() {
    return getDelegate().subject();
  }

  /**
   * @return the message contentType if any
   */
  public String contentType() {
    return getDelegate().contentType();
  }

  /**
   * @return the message contentEncoding if any
   */
  public String contentEncoding() {
    return getDelegate().contentEncoding();
  }

  /**
   * @return the expiryTime if any.
   */
  public long expiryTime() {
    // A primitive long, so the absence of the field cannot be told apart from a value by this
    // wrapper alone.
    return getDelegate().expiryTime();
  }

  /**
   * @return the creation time if any
   */
  public long creationTime() {
    return getDelegate().creationTime();
  }

  /**
   * @return the group id if any.
   */
  public String groupId() {
    return getDelegate().groupId();
  }

  /**
   * @return the replyToGroupId if any
   */
  public String replyToGroupId() {
    return getDelegate().replyToGroupId();
  }

  /**
   * Get the `groupSequence`` of the message.
   *
   * @return the `groupSequence`` of the message
   */
  public long groupSequence() {
    return getDelegate().groupSequence();
  }

  /**
   * @return the application properties section as a Json Object.
   */
  public JsonObject applicationProperties() {
    // Application properties as returned by the delegate, without wrapping.
    return getDelegate().applicationProperties();
  }

  /**
   * When using a transactional delivery, this call let you define if the transaction associated with this message
   * should be accepted or not.
   * This method has no effect is the delivery is not using a transaction.
   *
   * @return this {@link AmqpMessage}
   */

  public AmqpMessage accepted() { 
    // Marks the delivery outcome on the delegate and returns this, so the call can be chained
    // after reading the message.
    getDelegate().accepted();
    return this;
  }

  /**
   * Marks the delivery as rejected during a transaction.
   *
   * @return this {@link AmqpMessage}
   */

  public AmqpMessage rejected() { 
    // Same chaining contract as accepted.
    getDelegate().rejected();
    return this;
  }

  /**
   * Marks the delivery as released during a transaction.
   *
   * @return this {@link AmqpMessage}
   */

  public AmqpMessage released() { 
    getDelegate().released();
    return this;
  }

  /**
   * Marks the delivery as modified during a transaction.
   *
   * @return this {@link AmqpMessage}
   */

  public AmqpMessage modified(boolean deliveryFailed, boolean undeliverableHere) { 
    // The two flags are passed to the delegate in this order: deliveryFailed first,
    // undeliverableHere second. Swapping them changes the outcome reported.
    getDelegate().modified(deliveryFailed, undeliverableHere);
    return this;
  }

  /**
   * Null in, null out, so a missing message is never wrapped.
   */
  public static  AmqpMessage newInstance(io.vertx.amqp.AmqpMessage arg) {
    return arg != null ? new AmqpMessage(arg) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Exact class match: subclass instances never compare equal.
    if (o == null || getClass() != o.getClass()) return false;
    AmqpMessage that = (AmqpMessage) o;
    // Equality, hash and string form all come from the delegate.
    return delegate.equals(that.getDelegate());
  }

  @Override
  public String toString() {
    return delegate.toString();
  }

}
