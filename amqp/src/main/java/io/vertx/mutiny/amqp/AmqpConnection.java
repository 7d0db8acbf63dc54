package io.vertx.mutiny.amqp;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.DelegatingConsumerHandler;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.amqp.AmqpReceiverOptions;
import io.vertx.amqp.AmqpSenderOptions;
import io.vertx.core.Future;
import io.vertx.proton.ProtonConnection;

import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * An AMQP connection to an AMQP 1.0 broker. An {@link AmqpConnection} wraps a Proton AMQP Connection and proposes
 * Vert.x <em>future</em> to handle interactions with the broker.
 *
 * <p> NOTE: This class has been automatically generated from the {@link io.vertx.amqp.AmqpConnection original} non RX-ified interface using Vert.x codegen.
 */

@MutinyGen(io.vertx.amqp.AmqpConnection.class)
public class AmqpConnection implements MutinyDelegate {

  /**
   * Converts between the bare Vert.x connection and this wrapper, for generic Mutiny code.
   */
  public static final TypeArg<AmqpConnection> __TYPE_ARG = new TypeArg<>(
    obj -> new AmqpConnection((io.vertx.amqp.AmqpConnection) obj),
    AmqpConnection::getDelegate
  );

  private final io.vertx.amqp.AmqpConnection delegate;


  public AmqpConnection(io.vertx.amqp.AmqpConnection delegate) {
    this.delegate = delegate;
  }

  /**
   * Leaves the delegate null. Every forwarding method and hashCode, equals and toString then throw
   * NullPointerException.
   */
  AmqpConnection() {
    this.delegate = null;
  }

  /**
   * Unchecked cast. An object of the wrong type fails here with ClassCastException.
   */
  public AmqpConnection(Object delegate) {
    this.delegate = (io.vertx.amqp.AmqpConnection)delegate;
  }

  public io.vertx.amqp.AmqpConnection getDelegate() {
    return delegate;
  }


  /**
   * Closes the connection to the broker.
   * Closing the connection has the same effect as {@code AmqpClient#close} except that it doesn't remove the reference
   * to the created consumers and producers. Both methods disconnect from the broker.
   * If the disconnection fails,
   * it's logged.
   *
   * @return the future notified when the connection is closed.
   */

  @CheckReturnValue
  public Uni<Void> close() {
    // The close is deferred until subscription and repeated on each one.
    Supplier<Future<Void>> _res = () -> {
      return getDelegate().close(); 
    };
    // Completes with a null item once the delegate's close completes.
    return Uni.createFrom().completionStage(() -> _res.get().toCompletionStage());
  }


  /**
   * Blocks with no timeout, and throws if the close fails.
   */
  public void closeAndAwait() {
    Uni<Void> _res = close();
    _res.await().indefinitely();
  }

  /**
   * The close runs in the background. Its result and any failure are not seen by the caller.
   */
  public AmqpConnection closeAndForget() {

    close().subscribe().with(ignored -> { });
    return this;
  }



  /**
   * Creates a receiver using the given address, and using the default configuration.
   *
   * @param address the address, must not be {@code null}
   * @return a future notified with the creates receiver being <em>created</em> or with an exception if the receiver
   * cannot be created.
   */

  @CheckReturnValue
  public Uni<AmqpReceiver> createReceiver(String address) {
    // Nothing is created until subscription. Each subscription creates a separate receiver on this
    // connection.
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
   * Creates a receiver and discards it. Returns this for chaining.
   */
  public AmqpConnection createReceiverAndForget(String address) {
    createReceiver(address).subscribe().with(ignored -> { });
    return this;
  }



  /**
   * Creates a receiver using the given address, and using the given configuration.
   *
   * @param address         the address, must not be {@code null}
   * @param receiverOptions the receiver configuration, must not be {@code null}
   * @return a future notified with the creates receiver being <em>created</em> or with an exception if the receiver
   * cannot be created.
   */

  @CheckReturnValue
  public Uni<AmqpReceiver> createReceiver(String address, AmqpReceiverOptions receiverOptions) {
    // Address and options are captured at call time and reused on every subscription.
    Supplier<Future<io.vertx.amqp.AmqpReceiver>> _res = () -> {
      return getDelegate().createReceiver(address, receiverOptions); 
    };
    return Uni.createFrom().completionStage(() -> _res.get().toCompletionStage()).map(el -> AmqpReceiver.newInstance(el));
  }


  public AmqpReceiver createReceiverAndAwait(String address, AmqpReceiverOptions receiverOptions) {
    Uni<AmqpReceiver> _res = createReceiver(address, receiverOptions);
    return _res.await().indefinitely();
  }

  public AmqpConnection createReceiverAndForget(String address, AmqpReceiverOptions receiverOptions) {
    createReceiver(address, receiverOptions).subscribe().with(ignored -> { });
    return this;
  }



  /**
   * Creates a dynamic receiver. In AMQP, a <em>dynamic</em> receiver let the <em>server</em> to decide the name of the
   * address used by the receiver.
   * You can retrieve the allocated address from the {@link AmqpReceiver}.
   *
   * @return a future notified with the created receiver
   */

  @CheckReturnValue
  public Uni<AmqpReceiver> createDynamicReceiver() {
    // Each subscription asks the server for another dynamic address, so resubscribing yields a
    // receiver on a different address.
    Supplier<Future<io.vertx.amqp.AmqpReceiver>> _res = () -> {
      return getDelegate().createDynamicReceiver(); 
    };
    return Uni.createFrom().completionStage(() -> _res.get().toCompletionStage()).map(el -> AmqpReceiver.newInstance(el));
  }


  public AmqpReceiver createDynamicReceiverAndAwait() {
    Uni<AmqpReceiver> _res = createDynamicReceiver();
    return _res.await().indefinitely();
  }

  public AmqpConnection createDynamicReceiverAndForget() {

    createDynamicReceiver().subscribe().with(ignored -> { });
    return this;
  }



  /**
   * Creates an {@link AmqpSender}
   * configured with the default options.
   *
   * @param address the address
   * @return a future completed with the sender
   */

  @CheckReturnValue
  public Uni<AmqpSender> createSender(String address) {
    // Deferred per subscription. A retry opens another sender.
    Supplier<Future<io.vertx.amqp.AmqpSender>> _res = () -> {
      return getDelegate().createSender(address); 
    };
    return Uni.createFrom().completionStage(() -> _res.get().toCompletionStage()).map(el -> AmqpSender.newInstance(el));
  }


  public AmqpSender createSenderAndAwait(String address) {
    Uni<AmqpSender> _res = createSender(address);
    return _res.await().indefinitely();
  }

  public AmqpConnection createSenderAndForget(String address) {
    createSender(address).subscribe().with(ignored -> { });
    return this;
  }



  /**
   * Creates an {@link AmqpSender}
   * using the given options.
   *
   * @param address the address
   * @param options the options
   * @return a future completed with the sender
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

  public AmqpConnection createSenderAndForget(String address, AmqpSenderOptions options) {
    createSender(address, options).subscribe().with(ignored -> { });
    return this;
  }



  /**
   * Creates an anonymous sender. This sender does not send to a specific <code>address</code>, instead they send to
   * address defined by the message's {@code address} attribute. All messages send by this {@link AmqpSender} should
   * have this metadata. See {@link AmqpMessage#address()} & {@link AmqpMessageBuilder#withAddress(String)}.
   *
   * @return a future completed with the sender, once the sender is ready.
   */

  @CheckReturnValue
  public Uni<AmqpSender> createAnonymousSender() {
    // Each subscription opens a new anonymous sender. Every message sent through it needs its own
    // address.
    Supplier<Future<io.vertx.amqp.AmqpSender>> _res = () -> {
      return getDelegate().createAnonymousSender(); 
    };
    return Uni.createFrom().completionStage(() -> _res.get().toCompletionStage()).map(el -> AmqpSender.newInstance(el));
  }


  public AmqpSender createAnonymousSenderAndAwait() {
    Uni<AmqpSender> _res = createAnonymousSender();
    return _res.await().indefinitely();
  }

  public AmqpConnection createAnonymousSenderAndForget() {

    createAnonymousSender().subscribe().with(ignored -> { });
    return this;
  }



  /**
   * @return  A {@link Uni} that is notified when the AMQP connection is closed.The connection can be closed by a fatal error at the protocol level or by the remote peer.
   */

  @CheckReturnValue
  public Uni<Void> closeFuture() {
    // The delegate's closeFuture is read on each subscription. The Uni completes when the
    // connection closes, whoever closed it.
    Supplier<Future<Void>> _res = () -> {
      return getDelegate().closeFuture(); 
    };
    return Uni.createFrom().completionStage(() -> _res.get().toCompletionStage());
  }


  /**
   * Blocks the calling thread until the connection closes, which may never happen while it stays
   * open.
   */
  public void closeFutureAndAwait() {
    Uni<Void> _res = closeFuture();
    _res.await().indefinitely();
  }

  public AmqpConnection closeFutureAndForget() {

    closeFuture().subscribe().with(ignored -> { });
    return this;
  }



  /**
   * Adapts the Consumer to the Vert.x Handler the delegate takes. Returns this for chaining.
   */
  public AmqpConnection exceptionHandler(Consumer<Throwable> handler) {
    io.vertx.core.Handler<java.lang.Throwable> _handler = new DelegatingConsumerHandler<>(handler);
    getDelegate().exceptionHandler(_handler); 
    return this;
  }

  public boolean isDisconnected() {
    return getDelegate().isDisconnected();
  }

  /**
   * Returns the raw Proton connection, not wrapped. Calls on it bypass this wrapper.
   */
  public ProtonConnection unwrap() {
    return getDelegate().unwrap();
  }

  /**
   * Null in, null out, so a missing result is never wrapped.
   */
  public static  AmqpConnection newInstance(io.vertx.amqp.AmqpConnection arg) {
    return arg != null ? new AmqpConnection(arg) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Exact class match: a subclass is never equal to this class.
    if (o == null || getClass() != o.getClass()) return false;
    AmqpConnection that = (AmqpConnection) o;
    // Equality and hash follow the delegate, not the wrapper.
    return delegate.equals(that.getDelegate());
  }

  @Override
  public String toString() {
    return delegate.toString();
  }

}
