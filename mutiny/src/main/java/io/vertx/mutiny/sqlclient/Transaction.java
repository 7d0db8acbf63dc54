package io.vertx.mutiny.sqlclient;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.AsyncResultUni;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;

/**
 * Mutiny wrapper around a SQL client transaction.
 */
@MutinyGen(io.vertx.sqlclient.Transaction.class)
public class Transaction implements MutinyDelegate {

  /**
   * Converts both ways between the raw client transaction and this wrapper, so generic code can
   * wrap and unwrap values of this type.
   */
  public static final TypeArg<Transaction> __TYPE_ARG = new TypeArg<>(    obj -> new Transaction((io.vertx.sqlclient.Transaction) obj),
    Transaction::getDelegate
  );

  private final io.vertx.sqlclient.Transaction delegate;
  
  public Transaction(io.vertx.sqlclient.Transaction delegate) {
    this.delegate = delegate;
  }

  /**
   * Leaves delegate null. Every method here then fails with NullPointerException, including
   * hashCode, equals and toString.
   */
  Transaction() {
    this.delegate = null;
  }

  /**
   * Casts unchecked input. Anything other than a client transaction fails here with
   * ClassCastException, not later.
   */
  public Transaction(Object delegate) {
    this.delegate = (io.vertx.sqlclient.Transaction)delegate;
  }


  @Override
  public io.vertx.sqlclient.Transaction getDelegate() {
    return delegate;
  }

  /**
   * Commit the transaction.
   * @return a {@link Uni} completing when the commit has ended
   */
  @CheckReturnValue
  public Uni<Void> commit() {
    // The lambda defers the delegate's commit until the supplier is invoked. A caller that drops
    // the returned Uni may therefore never commit, which is what @CheckReturnValue guards against.
    java.util.function.Supplier<io.vertx.core.Future<Void>> _supplier = () -> getDelegate().commit();
    return AsyncResultUni.fromFuture(_supplier);
  }

  /**
   * Commit the transaction and block until the commit has ended.
   */
  public void commitAndAwait() {
    Uni<Void> _uni = commit();
    // Blocks the calling thread with no timeout until commit ends. A failed commit surfaces here
    // as an exception.
    _uni.await().indefinitely();
  }

  /**
   * Commit the transaction without waiting for the result.
   * @return this transaction
   */
  public Transaction commitAndForget() {
    // Only an item callback is given, so a failed commit never reaches the caller of this method.
    commit().subscribe().with((java.lang.Object ignored) -> {});
    // Returns this, not the commit outcome, so calls can be chained.
    return this;
  }

  /**
   * Rollback the transaction.
   * @return a {@link Uni} completing when the rollback has ended
   */
  @CheckReturnValue
  public Uni<Void> rollback() {
    java.util.function.Supplier<io.vertx.core.Future<Void>> _supplier = () -> getDelegate().rollback();
    return AsyncResultUni.fromFuture(_supplier);
  }

  /**
   * Rollback the transaction and block until the rollback has ended.
   */
  public void rollbackAndAwait() {
    Uni<Void> _uni = rollback();
    _uni.await().indefinitely();
  }

  /**
   * Rollback the transaction without waiting for the result.
   * @return this transaction
   */
  public Transaction rollbackAndForget() {
    // As with commitAndForget, a failed rollback is not reported to the caller.
    rollback().subscribe().with((java.lang.Object vertxVoid) -> {});
    return this;
  }

  /**
   * The completion of this transaction.
   * @return a {@link Uni} for the completion future of the transaction
   */
  @CheckReturnValue
  public Uni<Void> completion() {
    java.util.function.Supplier<io.vertx.core.Future<Void>> _supplier = () -> getDelegate().completion();
    return AsyncResultUni.fromFuture(_supplier);
  }

  /**
   * Block until this transaction has completed.
   */
  public void completionAndAwait() {
    Uni<Void> _uni = completion();
    _uni.await().indefinitely();
  }

  /**
   * Subscribe to the completion of this transaction without waiting for it.
   * @return this transaction
   */
  public Transaction completionAndForget() {
    completion().subscribe().with((java.lang.Object vertxVoid) -> {});
    return this;
  }

  /**
   * Null input maps to null rather than to a wrapper around null.
   */
  public static Transaction newInstance(io.vertx.sqlclient.Transaction arg) {
    return arg != null ? new Transaction(arg) : null;
  }

  @Override
  public int hashCode() {
    // Hash and equality go by the delegate. Two wrappers around the same transaction are therefore
    // interchangeable as map keys.
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // Exact class match, so an instance of a subclass never equals an instance of this class.
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    Transaction that = (Transaction) obj;
    return delegate.equals(that.getDelegate());
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}
