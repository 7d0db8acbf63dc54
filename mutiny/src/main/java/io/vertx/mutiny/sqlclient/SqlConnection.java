/*
 * Extends the SqlClient wrapper with connection operations: preparing statements, starting
 * transactions, and registering exception and close callbacks. Each async method turns a delegate
 * Future into a Uni, then wraps the Vert.x result (PreparedStatement or Transaction) in its Mutiny
 * counterpart, with blocking and fire-and-forget variants as well. The constructors hand the same
 * delegate both to SqlClient and to a field typed as a connection, so inherited methods and the
 * methods here reach the same object.
 */
package io.vertx.mutiny.sqlclient;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.AsyncResultUni;
import io.smallrye.mutiny.vertx.DelegatingConsumerHandler;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.core.Future;
import io.vertx.core.Handler;
import io.vertx.mutiny.sqlclient.spi.DatabaseMetadata;
import io.vertx.sqlclient.PrepareOptions;

import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * A sql connection for interacting with a database.
 * <p>
 * The connection can be <i>prepared</i> with the {@link #prepare} method.
 */
@MutinyGen(io.vertx.sqlclient.SqlConnection.class)
public class SqlConnection extends SqlClient implements MutinyDelegate  {


  public static final TypeArg<SqlConnection> __TYPE_ARG = new TypeArg<>(
    obj -> new SqlConnection((io.vertx.sqlclient.SqlConnection) obj),
    SqlConnection::getDelegate
  );
  /**
   * Separate from the parent's private field but pointing at the same object. It is typed as a
   * connection so connection-only calls need no cast.
   */
  private final io.vertx.sqlclient.SqlConnection delegate;
  
  public SqlConnection(io.vertx.sqlclient.SqlConnection delegate) {
    super(delegate);
    this.delegate = delegate;
  }

  SqlConnection() {
    // Both delegate fields stay null.
    super(null);
    this.delegate = null;
  }

  public SqlConnection(Object delegate) {
    // The cast is evaluated before super runs, so an argument that is not a connection fails with
    // ClassCastException before any field is set.
    super((io.vertx.sqlclient.SqlConnection) delegate);
    this.delegate = (io.vertx.sqlclient.SqlConnection) delegate;
  }

  public io.vertx.sqlclient.SqlConnection getDelegate() {
    return delegate;
  }

  @CheckReturnValue
  public Uni<PreparedStatement> prepare(String sql) {
    Supplier<Future<io.vertx.sqlclient.PreparedStatement>> _res = () -> this.getDelegate().prepare(sql);
    // map wraps only a successful result. A failed future becomes a failed Uni without ever
    // reaching the wrapping step.
    return AsyncResultUni.fromFuture(_res).map(el -> PreparedStatement.newInstance(el));
  }

  public PreparedStatement prepareAndAwait(String sql) {
    Uni<PreparedStatement> _val = prepare(sql);
    // Blocks with no timeout and returns the already wrapped statement. A failure surfaces as an
    // exception.
    return _val.await().indefinitely();
  }

  public SqlConnection prepareAndForget(String sql) {
    // The prepared statement is discarded, so this form only starts the preparation and returns
    // this for chaining.
    prepare(sql).subscribe().with(ignored -> {});
    return this;
  }

  @CheckReturnValue
  public Uni<PreparedStatement> prepare(String sql, PrepareOptions options) {
    Supplier<Future<io.vertx.sqlclient.PreparedStatement>> _res = () -> this.getDelegate().prepare(sql, options);
    return AsyncResultUni.fromFuture(_res).map(el -> PreparedStatement.newInstance(el));
  }

  public PreparedStatement prepareAndAwait(String sql, PrepareOptions options) {
    Uni<PreparedStatement> _val = prepare(sql, options);
    return _val.await().indefinitely();
  }

  public SqlConnection prepareAndForget(String sql, PrepareOptions options) {
    prepare(sql, options).subscribe().with(ignored -> {});
    return this;
  }

  @CheckReturnValue
  public Uni<Transaction> begin() {
    Supplier<Future<io.vertx.sqlclient.Transaction>> _res = () -> this.getDelegate().begin();
    // Same pattern as prepare: the delegate's transaction is wrapped only after begin succeeds.
    return AsyncResultUni.fromFuture(_res).map(el -> Transaction.newInstance(el));
  }

  public Transaction beginAndAwait() {
    Uni<Transaction> _val = begin();
    return _val.await().indefinitely();
  }

  public SqlConnection beginAndForget() {
    begin().subscribe().with(ignored -> {});
    return this;
  }

  @CheckReturnValue
  public Uni<Void> close() {
    // Overrides SqlClient.close and calls the connection-typed delegate, which is the same object
    // the parent holds.
    Supplier<Future<Void>> _res = () -> this.getDelegate().close();
    return AsyncResultUni.fromFuture(_res);
  }

  public void closeAndAwait() {
    Uni<Void> _val = close();
    _val.await().indefinitely();
  }

  /**
   * Returns the connection type so chained calls keep access to connection methods.
   */
  public SqlConnection closeAndForget() {
    close().subscribe().with(ignored -> {});
    return this;
  }

  public SqlConnection exceptionHandler(Consumer<Throwable> handler) {
    this.getDelegate().exceptionHandler(new DelegatingConsumerHandler<>(handler));
    return this;
  }

  public SqlConnection closeHandler(Runnable handler) {
    // The anonymous handler ignores the Void close event and runs the Runnable.
    this.getDelegate().closeHandler((new Handler<Void>() { public void handle(Void ignore) { handler.run();}}));
    return this;
  }

  public Transaction transaction() {
    return Transaction.newInstance(this.getDelegate().transaction());
  }

  public boolean isSSL() {
    return this.getDelegate().isSSL();
  }

  public DatabaseMetadata databaseMetadata() {
    // Each call wraps a new DatabaseMetadata around whatever the delegate returns.
    return new DatabaseMetadata(this.getDelegate().databaseMetadata());
  }

  public static SqlConnection newInstance(io.vertx.sqlclient.SqlConnection delegate) {
    return delegate != null ? new SqlConnection(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The getClass test means a SqlConnection never equals a plain SqlClient, even when both wrap
    // the same delegate.
    if (o == null || getClass() != o.getClass()) return false;
    SqlConnection that = (SqlConnection) o;
    return delegate.equals(that.getDelegate());
  }
  @Override
  public String toString() {
    return delegate.toString();
  }
}
