package io.vertx.mutiny.amqp;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.amqp.AmqpClientOptions;
import io.vertx.amqp.AmqpReceiverOptions;
import io.vertx.amqp.AmqpSenderOptions;
import io.vertx.core.Future;
import io.vertx.mutiny.core.Vertx;

import java.util.function.Supplier;

/**
 * An AMQP client  connecting to a single AMQP server. This client let you create {@link AmqpConnection} and have a
 * simplified access to {@link AmqpSender} and {@link AmqpReceiver}.
 * <p>
 * If you use this class, you cannot customize the connection as the management of the underlying network link is
 * encapsulated by a {@link AmqpConnection}. This class provides the simplest way to create senders and receivers.
 * <p>
 * When connected, you can send <em>messages</em> and receive <em>messages</em>. On top of these primitive
 * interactions, you can ask the broker to keep the state of the connection as well as the status of your message when
 * sent. This means that the client can re-send messages if the underlying connection drops and is reconnected. It is
 * important to notice the <em>at-least-one</em> service quality that Vert.x AMQP Bridge and the broker provides by
 * default. However, doesn't worry, you can <em>disable</em> this feature.
 * <p>
 * The client tries to reconnect if the connection is lost. The reconnection behavior can be configured by the
 * {@link AmqpClientOptions}.
 * <p>
 * When you create a {@link AmqpReceiver} with this client, the receiver will not be disconnected from the broker if the
 * connection drops. When connected again,  the receiver is re-created. Note that a {@link
 * io.vertx.amqp.AmqpMessageHandler} may receives a message twice after a reconnection. With 'at-least-once' semantics,
 * the broker would have re-send the message as soon as it doesn't receive an {@code acknowledgment}.
 * <p>
 * Pay attention to the <code>address</code> configured when the sender or receiver is created. If it does not exist on
 * the broker, it's created on-the-fly. Sometimes, the broker enforces the <code>address</code> creation (using CDI for
 * instance). Be sure to create receiver after the creation of the <code>address</code>.
 * <p>
 * Note that <em>all</em> created {@link AmqpReceiver} and {@link AmqpSender} are <em>closed</em> when this client is
 * <em>closed</em>.
 *
 * <p> NOTE: This class has been automatically generated from the {@link io.vertx.amqp.AmqpClient original} non RX-ified interface using Vert.x codegen.
 */

@MutinyGen(io.vertx.amqp.AmqpClient.class)
public class AmqpClient implements MutinyDelegate {

  /**
   * Converts between the bare Vert.x client and this wrapper, so generic Mutiny code can wrap or
   * unwrap values of this type without knowing the class.
   */
  public static final TypeArg<AmqpClient> __TYPE_ARG = new TypeArg<>(
    obj -> new AmqpClient((io.vertx.amqp.AmqpClient) obj),
    AmqpClient::getDelegate
  );

  /**
   * Every operation forwards to this instance. The wrapper holds no state of its own, so two
   * wrappers around one delegate behave the same.
   */
  private final io.vertx.amqp.AmqpClient delegate;


  public AmqpClient(io.vertx.amqp.AmqpClient delegate) {
    this.delegate = delegate;
  }

  /**
   * Leaves the delegate null. Any forwarding call, as well as hashCode, equals and toString,
   * throws NullPointerException on an instance built this way.
   */
  AmqpClient() {
    this.delegate = null;
  }

  /**
   * Casts without checking, so an object of another type fails here with ClassCastException rather
   * than on first use.
   */
  public AmqpClient(Object delegate) {
    this.delegate = (io.vertx.amqp.AmqpClient)delegate;
  }

  public io.vertx.amqp.AmqpClient getDelegate() {
    return delegate;
  }


  /**
   * Connects the client to the broker. Unlike other methods in this class, it can be called several times if the
   * connection drops. Each just create a new connection.
   * <p>
   * The resulting {@link AmqpConnection} is not closed when this {@link AmqpClient} is closed. Receiver and senders
   * created from this {@link AmqpClient} are closed when this {@link AmqpClient} is closed but not when the created
   * {@link AmqpConnection} is closed.
   *
   * @return <em>future</em> called with the resulting connection a failure if the connection cannot be established.
   */

  @CheckReturnValue
  public Uni<AmqpConnection> connect() {
    // The supplier defers the delegate call. Nothing is contacted until the returned Uni is
    // subscribed.
    Supplier<Future<io.vertx.amqp.AmqpConnection>> _res = () -> {
      return getDelegate().connect(); 
    };
    // Each subscription calls connect on the delegate again and so opens a separate connection.
    // Two subscribers to one Uni get two connections. A null result from the delegate becomes a
    // null item, because newInstance returns null for null.
    return Uni.createFrom().completionStage(() -> _res.get().toCompletionStage()).map(el -> AmqpConnection.newInstance(el));
  }


  /**
   * Blocks the calling thread with no timeout until the connection is opened or fails. A failure
   * is thrown from here instead of being returned.
   */
  public AmqpConnection connectAndAwait() {
    Uni<AmqpConnection> _res = connect();
    return _res.await().indefinitely();
  }

  /**
   * Subscribes with only an item callback. The connection is dropped, and a failure never reaches
   * the caller. Returns this so calls can be chained.
   */
  public AmqpClient connectAndForget() {

    connect().subscribe().with(ignored -> { });
    return this;
  }



  /**
   * Closes the client and all <em>sender</em> and <em>receiver</em> objects created by this client.
   * Once the client has been closed the coming interactions with the sender and receiver fails.
   * Does nothing if the connection is already closed. If the disconnection fails, it's logged. This methods closes
   * objects created by the client, but not objects created on the {@code AmqpConnection} obtained from <code>connect</code>.
   *
   * @return <em>future</em> notified when the connection is closed.
   */

  @CheckReturnValue
  public Uni<Void> close() {
    // Deferred like connect: the client is closed only when the returned Uni is subscribed, and
    // again on each further subscription.
    Supplier<Future<Void>> _res = () -> {
      return getDelegate().close(); 
    };
    return Uni.createFrom().completionStage(() -> _res.get().toCompletionStage());
  }


  /**
   * Blocks with no timeout until the close completes, and throws if it fails.
   */
  public void closeAndAwait() {
    Uni<Void> _res = close();
    _res.await().indefinitely();
  }

  /**
   * Starts the close and returns at once. The caller learns neither when it finishes nor whether
   * it failed.
   */
  public AmqpClient closeAndForget() {

    close().subscribe().with(ignored -> { });
    return this;
  }



  /**
   * Creates a receiver and starts listening for messages.
   *
   * @param address the address, must not be {@code null}. If the address does not exist on the broker, it might thrown
   *                an error or just create the `virtual` address. It depends on the broker configuration.
   * @return future notified with the receiver once opened. If the receiver cannot be created, the future is marked as
   * failed.
   */

  @CheckReturnValue
  public Uni<AmqpReceiver> createReceiver(String address) {
    // The address is captured now, but createReceiver on the delegate runs only on subscription.
    // Each subscription creates a new receiver.
    Supplier<Future<io.vertx.amqp.AmqpReceiver>> _res = () -> {
      return getDelegate().createReceiver(address); 
    };
    return Uni.createFrom().completionStage(() -> _res.get().toCompletionStage()).map(el -> AmqpReceiver.newInstance(el));
  }


  public AmqpReceiver createReceiverAndAwait(String address) {
    Uni<AmqpReceiver> _res = createReceiver(address);
    return _res.await().indefinitely();
  }

  /**
   * The receiver is created in the background and discarded. Only its side effect on the broker
   * and on this client remains.
   */
  public AmqpClient createReceiverAndForget(String address) {
    createReceiver(address).subscribe().with(ignored -> { });
    return this;
  }



  /**
   * Creates a receiver with the given configuration  and starts listening for messages.
   *
   * @param address         the address, must not be {@code null}. If the address does not exist on the broker, it
   *                        might thrown an error or just create the `virtual` address. It depends on the broker
   *                        configuration.
   * @param receiverOptions the configuration for the receiver. Must not be {@code null}
   * @return future notified with the receiver once opened. If the receiver cannot be created, the future is marked as
   * failed.
   */

  @CheckReturnValue
  public Uni<AmqpReceiver> createReceiver(String address, AmqpReceiverOptions receiverOptions) {
    // Both arguments are captured now and passed through as is, on every subscription.
    Supplier<Future<io.vertx.amqp.AmqpReceiver>> _res = () -> {
      return getDelegate().createReceiver(address, receiverOptions); 
    };
    return Uni.createFrom().completionStage(() -> _res.get().toCompletionStage()).map(el -> AmqpReceiver.newInstance(el));
  }


  public AmqpReceiver createReceiverAndAwait(String address, AmqpReceiverOptions receiverOptions) {
    Uni<AmqpReceiver> _res = createReceiver(address, receiverOptions);
    return _res.await().indefinitely();
  }

  public AmqpClient createReceiverAndForget(String address, AmqpReceiverOptions receiverOptions) {
    createReceiver(address, receiverOptions).subscribe().with(ignored -> { });
    return this;
  }



  /**
   * Creates an AMQP sender.
   *
   * @param address the address, must not be {@code null}. If the address does not exist on the broker, it might thrown
   *                an error or just create the `virtual` address. It depends on the broker configuration.
   * @return the future notified with the sender once opened. If the sender cannot be created, the future is marked as
   * failed.
   */

  @CheckReturnValue
  public Uni<AmqpSender> createSender(String address) {
    // Deferred per subscription. Resubscribing, for example through retry, creates another sender
    // on the broker.
    Supplier<Future<io.vertx.amqp.AmqpSender>> _res = () -> {
      return getDelegate().createSender(address); 
    };
    return Uni.createFrom().completionStage(() -> _res.get().toCompletionStage()).map(el -> AmqpSender.newInstance(el));
  }


  public AmqpSender createSenderAndAwait(String address) {
    Uni<AmqpSender> _res = createSender(address);
    return _res.await().indefinitely();
  }

  /**
   * The created sender is discarded, so nothing can be sent through it from here.
   */
  public AmqpClient createSenderAndForget(String address) {
    createSender(address).subscribe().with(ignored -> { });
    return this;
  }



  /**
   * Creates an AMQP sender using the given configuration.
   *
   * @param address the address, must not be {@code null}. If the address does not exist on the broker, it might thrown
   *                an error or just create the `virtual` address. It depends on the broker configuration.
   * @param options the sender options, must not be {@code null}.
   * @return the future notified with the sender once opened. If the sender cannot be created, the future is marked as
   * failed.
   */

  @CheckReturnValue
  public Uni<AmqpSender> createSender(String address, AmqpSenderOptions options) {
    Supplier<Future<io.vertx.amqp.AmqpSender>> _res = () -> {
      return getDelegate().createSender(address, options); 
    };
    return Uni.createFrom().completionStage(() -> _res.get().toCompletionStage()).map(el -> AmqpSender.newInstance(el));
  }


  public AmqpSender createSenderAndAwait(String address, AmqpSenderOptions options) {
    Uni<AmqpSender> _res = createSender(address, options);
    return _res.await().indefinitely();
  }

  public AmqpClient createSenderAndForget(String address, AmqpSenderOptions options) {
    createSender(address, options).subscribe().with(ignored -> { });
    return this;
  }



  /**
   * Creates an {@link AmqpClient} using the given configuration.
   *
   * @param options the configuration
   * @return the created client.
   */

  public static AmqpClient create(AmqpClientOptions options) { 
    // Builds the client without a caller-supplied Vert.x instance. The delegate's create decides
    // what it runs on.
    io.vertx.amqp.AmqpClient _res =  io.vertx.amqp.AmqpClient.create(options);
    return new AmqpClient(_res);
  }

  /**
   * Creates an {@link AmqpClient} using the given vertx instance and configuration.
   *
   * @param vertx   the vert.x instance
   * @param options the configuration
   * @return the created client.
   */

  public static AmqpClient create(Vertx vertx, AmqpClientOptions options) { 
    // Unwraps the Mutiny Vertx to the core instance the delegate expects. A null vertx throws
    // NullPointerException here.
    io.vertx.core.Vertx _vertx = vertx.getDelegate();
    io.vertx.amqp.AmqpClient _res =  io.vertx.amqp.AmqpClient.create(_vertx, options);
    return new AmqpClient(_res);
  }

  /**
   * Maps null to null, so a missing delegate result passes through as null instead of a wrapper
   * around null.
   */
  public static  AmqpClient newInstance(io.vertx.amqp.AmqpClient arg) {
    return arg != null ? new AmqpClient(arg) : null;
  }

  @Override
  public int hashCode() {
    // Same hash as the delegate, consistent with equals below.
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Requires exactly the same class, so a subclass instance is never equal even when it wraps
    // the same delegate.
    if (o == null || getClass() != o.getClass()) return false;
    AmqpClient that = (AmqpClient) o;
    // Two wrappers are equal when their delegates are equal. Identity of the wrappers does not
    // matter.
    return delegate.equals(that.getDelegate());
  }

  @Override
  public String toString() {
    return delegate.toString();
  }

}
