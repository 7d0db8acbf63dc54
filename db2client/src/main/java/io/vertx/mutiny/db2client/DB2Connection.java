/*
 * Exposes a core DB2 connection through Mutiny. Each asynchronous core operation returns a Vert.x
 * `Future`, which is wrapped in a `Supplier` and fed to `Uni.createFrom().completionStage`. The
 * core call therefore runs on each subscription, not when the `Uni` is built. Each operation also
 * has an `AndAwait` form that blocks until it completes, and an `AndForget` form that subscribes,
 * ignores the item and returns this connection for chaining. The same core object is kept both
 * here and in the `SqlConnection` superclass through `super(delegate)`.
 */
package io.vertx.mutiny.db2client;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.DelegatingConsumerHandler;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.core.Future;
import io.vertx.core.Handler;
import io.vertx.db2client.DB2ConnectOptions;
import io.vertx.mutiny.core.Vertx;
import io.vertx.mutiny.sqlclient.PreparedStatement;
import io.vertx.mutiny.sqlclient.SqlConnection;
import io.vertx.mutiny.sqlclient.Transaction;
import io.vertx.sqlclient.PrepareOptions;

import java.util.function.Consumer;

/**
 * A connection to a DB2 database.
 */
@MutinyGen(io.vertx.db2client.DB2Connection.class)
public class DB2Connection extends SqlConnection implements MutinyDelegate {

  /**
   * Wrap and unwrap functions that let generic Mutiny code convert between this wrapper and the
   * core DB2 connection.
   */
  public static final TypeArg<DB2Connection> __TYPE_ARG = new TypeArg<>(
    obj -> new DB2Connection((io.vertx.db2client.DB2Connection) obj),
    DB2Connection::getDelegate
  );

  /**
   * Holds the same object that was passed to `super`, typed as the DB2 connection so that `ping`,
   * `debug` and the handler setters reach it without casts.
   */
  private final io.vertx.db2client.DB2Connection delegate;
  

  public DB2Connection(io.vertx.db2client.DB2Connection delegate) {
    super(delegate);
    this.delegate = delegate;
  }

  DB2Connection() {
    super(null);
    this.delegate = null;
  }

  public DB2Connection(Object delegate) {
    // The cast runs before anything is stored, so a non-DB2 argument throws `ClassCastException`
    // and no wrapper is created.
    super((io.vertx.db2client.DB2Connection)delegate);
    this.delegate = (io.vertx.db2client.DB2Connection)delegate;
  }

  public io.vertx.db2client.DB2Connection getDelegate() {
    return delegate;
  }


  /**
   * Connect to DB2 with options.
   */
  @CheckReturnValue
  public static Uni<DB2Connection> connect(Vertx vertx, DB2ConnectOptions connectOptions) { 
    // The Vert.x instance is unwrapped eagerly, so a null `vertx` throws here, not on
    // subscription.
    io.vertx.core.Vertx _vertx = vertx.getDelegate();
    java.util.function.Supplier<Future<io.vertx.db2client.DB2Connection>> _res = () -> io.vertx.db2client.DB2Connection.connect(_vertx, connectOptions);
    // Because the core connect sits behind a supplier, each subscription opens its own connection.
    // For example, subscribing twice makes two connect calls. On success the core connection is
    // wrapped through `newInstance`, and a failure reaches the subscriber as the `Uni` failure.
    return Uni.createFrom().completionStage(() -> _res.get().toCompletionStage()).map(DB2Connection::newInstance);
}
  public static DB2Connection connectAndAwait(Vertx vertx, DB2ConnectOptions connectOptions) {
    Uni<DB2Connection> _res = DB2Connection.connect(vertx, connectOptions);
    // Blocks the calling thread with no timeout until the connect completes. A failure is thrown
    // from this call.
    return _res.await().indefinitely();
  }
  public static void connectAndForget(Vertx vertx, DB2ConnectOptions connectOptions) {
    // Only an item callback is given, so a connect failure is not reported to the caller, and the
    // opened connection is not returned.
    DB2Connection.connect(vertx, connectOptions).subscribe().with(item -> {});
  }

  /**
   * Connect to DB2 with a connection URI string.
   */
  @CheckReturnValue
  public static Uni<DB2Connection> connect(Vertx vertx, String connectionUri) { 
    io.vertx.core.Vertx _vertx = vertx.getDelegate();
    java.util.function.Supplier<Future<io.vertx.db2client.DB2Connection>> _res = () -> io.vertx.db2client.DB2Connection.connect(_vertx, connectionUri);
    // Same lazy, per-subscription pattern as the options overload, with the URI handed to the core
    // connect unchanged.
    return Uni.createFrom().completionStage(() -> _res.get().toCompletionStage()).map(DB2Connection::newInstance);
}
  public static DB2Connection connectAndAwait(Vertx vertx, String connectionUri) {
    Uni<DB2Connection> _res = DB2Connection.connect(vertx, connectionUri);
    return _res.await().indefinitely();
  }
  public static void connectAndForget(Vertx vertx, String connectionUri) {
    DB2Connection.connect(vertx, connectionUri).subscribe().with(item -> {});
  }

  /**
   * Send a DB2 ping command.
   * @return an empty future which is notified when the ping is complete
   */
  @CheckReturnValue
  public Uni<Void> ping() { 
    java.util.function.Supplier<Future<Void>> _res = () -> getDelegate().ping();
    // Completes with a null item once the core ping future succeeds.
    return Uni.createFrom().completionStage(() -> _res.get().toCompletionStage());
}
  public void pingAndAwait() {
    Uni<Void> _res = this.ping();
    _res.await().indefinitely();
  }
  /**
   * Returns this connection at once, while the ping may still be in flight.
   */
  public DB2Connection pingAndForget() {
    this.ping().subscribe().with(item -> {});
    return this;
  }

  /**
   * Send a DB2 debug command.
   * @return an empty future which is notified when the debug is complete
   */
  @CheckReturnValue
  public Uni<Void> debug() { 
    java.util.function.Supplier<Future<Void>> _res = () -> getDelegate().debug();
    return Uni.createFrom().completionStage(() -> _res.get().toCompletionStage());
}
  public void debugAndAwait() {
    Uni<Void> _res = this.debug();
    _res.await().indefinitely();
  }
  public DB2Connection debugAndForget() {
    this.debug().subscribe().with(item -> {});
    return this;
  }

  /**
   * Begin a transaction, the transaction instance is used to control the transaction life cycle
   * (commit or rollback)
   * @return a transaction
   */
  @CheckReturnValue
  public Uni<Transaction> begin() { 
    java.util.function.Supplier<Future<io.vertx.sqlclient.Transaction>> _res = () -> getDelegate().begin();
    // The core transaction is wrapped through `newInstance` when the begin succeeds.
    return Uni.createFrom().completionStage(() -> _res.get().toCompletionStage()).map(Transaction::newInstance);
}
  public Transaction beginAndAwait() {
    Uni<Transaction> _res = this.begin();
    return _res.await().indefinitely();
  }
  /**
   * The created transaction is dropped, so the caller gets no handle to commit or roll it back.
   */
  public DB2Connection beginAndForget() {
    this.begin().subscribe().with(item -> {});
    return this;
  }

  /**
   * Prepare the SQL string as a {@link PreparedStatement}.
   * @param sql the SQL to prepare
   * @return a statement
   */
  @CheckReturnValue
  public Uni<PreparedStatement> prepare(String sql) { 
    java.util.function.Supplier<Future<io.vertx.sqlclient.PreparedStatement>> _res = () -> getDelegate().prepare(sql);
    // A fresh prepare is sent for each subscription to the returned `Uni`.
    return Uni.createFrom().completionStage(() -> _res.get().toCompletionStage()).map(PreparedStatement::newInstance);
}
  public PreparedStatement prepareAndAwait(String sql) {
    Uni<PreparedStatement> _res = this.prepare(sql);
    return _res.await().indefinitely();
  }
  public DB2Connection prepareAndForget(String sql) {
    this.prepare(sql).subscribe().with(item -> {});
    return this;
  }

  /**
   * Close the connection and release the associated resources
   * @return a future notified when the client is closed
   */
  @CheckReturnValue
  public Uni<Void> close() { 
    java.util.function.Supplier<Future<Void>> _res = () -> getDelegate().close();
    // Nothing is closed until the returned `Uni` is subscribed; calling `close()` and ignoring the
    // result leaves the connection open.
    return Uni.createFrom().completionStage(() -> _res.get().toCompletionStage());
}
  public void closeAndAwait() {
    Uni<Void> _res = this.close();
    _res.await().indefinitely();
  }
  public DB2Connection closeAndForget() {
    this.close().subscribe().with(item -> {});
    return this;
  }

  /**
   * Prepare the SQL string as a {@link PreparedStatement}.
   * @param sql the SQL to prepare
   * @param options the prepare options to apply
   * @return a statement
   */
  @CheckReturnValue
  public Uni<PreparedStatement> prepare(String sql, PrepareOptions options) { 
    java.util.function.Supplier<Future<io.vertx.sqlclient.PreparedStatement>> _res = () -> getDelegate().prepare(sql, options);
    // The options are passed to the core prepare unchanged.
    return Uni.createFrom().completionStage(() -> _res.get().toCompletionStage()).map(PreparedStatement::newInstance);
}
  public PreparedStatement prepareAndAwait(String sql, PrepareOptions options) {
    Uni<PreparedStatement> _res = this.prepare(sql, options);
    return _res.await().indefinitely();
  }
  public DB2Connection prepareAndForget(String sql, PrepareOptions options) {
    this.prepare(sql, options).subscribe().with(item -> {});
    return this;
  }

  public DB2Connection exceptionHandler(Consumer<Throwable> handler) {
    // Adapts the Mutiny-style `Consumer` to the core `Handler` interface.
    Handler<java.lang.Throwable> _handler = new DelegatingConsumerHandler<>(handler);
    io.vertx.db2client.DB2Connection _res = getDelegate().exceptionHandler(_handler);
    // Returns a new wrapper around whatever the core setter returns, rather than this instance.
    return new DB2Connection(_res);
  }

  public DB2Connection closeHandler(Runnable handler) {
    // The `Void` event carries no data and is ignored; the runnable is just invoked.
    Handler<Void> _handler = event -> handler.run();
    io.vertx.db2client.DB2Connection _res = getDelegate().closeHandler(_handler);
    return new DB2Connection(_res);
  }

  public static DB2Connection cast(SqlConnection sqlConnection) { 
    // Unwraps to the core connection first, so a null argument throws here.
    io.vertx.sqlclient.SqlConnection _sqlConnection = sqlConnection.getDelegate();
    io.vertx.db2client.DB2Connection _res = io.vertx.db2client.DB2Connection.cast(_sqlConnection);
    // The core cast result is wrapped with `new`, without the null check that `newInstance`
    // applies.
    return new DB2Connection(_res);
  }

  public static DB2Connection newInstance(io.vertx.db2client.DB2Connection delegate) {
    // A null core connection yields null, not a wrapper around null.
    return delegate != null ? new DB2Connection(delegate) : null;
  }
  @Override
  public int hashCode() {
    return getDelegate().hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (obj == null || getClass() != obj.getClass()) {
      return false;
    } else {
      DB2Connection that = (DB2Connection) obj;
      // Equality follows the delegates, and the class is compared exactly, so a plain
      // `SqlConnection` wrapper is never equal to a `DB2Connection` even when both wrap the same
      // object.
      return this.getDelegate().equals(that.getDelegate());
    }
  }

  @Override
  public String toString() {
    return this.getDelegate().toString();
  }
}
