/*
 * Wraps a statement prepared on a connection, giving it as a PreparedQuery whose results are
 * wrapped row sets, or as a RowStream that reads rows in batches. close releases the statement
 * through a Uni or a blocking call.
 */
package io.vertx.mutiny.sqlclient;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.AsyncResultUni;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

/**
 * Mutiny wrapper around {@link io.vertx.sqlclient.PreparedStatement}, a statement prepared on a connection.
 */
@MutinyGen(io.vertx.sqlclient.PreparedStatement.class)
public class PreparedStatement implements MutinyDelegate {

  /**
   * Converts a raw statement into a wrapper and back for generic wrappers.
   */
  public static final TypeArg<PreparedStatement> __TYPE_ARG = new TypeArg<>(
    obj -> new PreparedStatement((io.vertx.sqlclient.PreparedStatement) obj),
    PreparedStatement::getDelegate
  );

  private final io.vertx.sqlclient.PreparedStatement delegate;

  public PreparedStatement(io.vertx.sqlclient.PreparedStatement delegate) {
    this.delegate = delegate;
  }

  @Override
  public io.vertx.sqlclient.PreparedStatement getDelegate() {
    return delegate;
  }

  /**
   * @return the statement as a query to run with parameters
   */
  public PreparedQuery<RowSet<Row>> query() {
    // A converter is built on the spot: each raw result becomes a RowSet whose rows are wrapped by
    // Row.__TYPE_ARG, and RowSet::getDelegate turns a wrapper back into the raw set.
    return PreparedQuery.newInstance((io.vertx.sqlclient.PreparedQuery) delegate.query(), new TypeArg<RowSet<Row>>(
      obj -> RowSet.newInstance((io.vertx.sqlclient.RowSet<Row>) obj, Row.__TYPE_ARG), RowSet::getDelegate));
  }

  /**
   * @param fetch how many rows the cursor reads at a time
   * @param args the statement's parameters
   * @return a stream of the rows, read through a cursor
   */
  public RowStream<Row> createStream(int fetch, Tuple args) {
    // Rows are read fetch at a time, e.g. fetch 50 over 120 rows reads 50, 50 and 20; a null args
    // throws here.
    return RowStream.newInstance((io.vertx.sqlclient.RowStream) delegate.createStream(fetch, args.getDelegate()), Row.__TYPE_ARG);
  }

  @CheckReturnValue
  public Uni<Void> close() {
    // The close request reaches the delegate only when the Uni is subscribed.
    return AsyncResultUni.fromFuture(() -> delegate.close());
  }

  public void closeAndAwait() {
    close().await().indefinitely();
  }

  public static PreparedStatement newInstance(io.vertx.sqlclient.PreparedStatement delegate) {
    return delegate != null ? new PreparedStatement(delegate) : null;
  }

  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    return delegate.equals(((PreparedStatement) o).delegate);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}
