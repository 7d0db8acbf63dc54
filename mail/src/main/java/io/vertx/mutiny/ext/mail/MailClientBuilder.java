/*
 * Wraps a core mail client builder for Mutiny callers. Each configuration method forwards to the
 * core builder and returns this wrapper, so calls can be chained before build.
 * withCredentialsSupplier changes a Uni-based credentials source into the Future-based one that
 * the core builder expects. build asks the core builder for a client and wraps it as a Mutiny
 * MailClient.
 */
package io.vertx.mutiny.ext.mail;

import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.TypeArg;
import io.smallrye.mutiny.vertx.UniHelper;
import io.vertx.core.Future;
import io.vertx.ext.auth.authentication.UsernamePasswordCredentials;
import io.vertx.ext.mail.MailConfig;

import java.util.function.Supplier;

/**
 * A builder class to simplify the creation of {@link MailClient } instances.
 */
@MutinyGen(io.vertx.ext.mail.MailClientBuilder.class)
public class MailClientBuilder implements MutinyDelegate {

  /**
   * All settings gathered by with, withCredentialsSupplier and shared are held in this core
   * builder, not in the wrapper.
   */
  private final io.vertx.ext.mail.MailClientBuilder delegate;
  

  public MailClientBuilder(io.vertx.ext.mail.MailClientBuilder delegate) {
    this.delegate = delegate;
  }

  MailClientBuilder() {
    this.delegate = null;
  }

  public MailClientBuilder(Object delegate) {
    this.delegate = (io.vertx.ext.mail.MailClientBuilder) delegate;
  }

  @Override
  public io.vertx.ext.mail.MailClientBuilder getDelegate() {
    return delegate;
  }
  public static final TypeArg<MailClientBuilder> __TYPE_ARG = new TypeArg<>(    obj -> new MailClientBuilder((io.vertx.ext.mail.MailClientBuilder)obj),
    MailClientBuilder::getDelegate
  );


  /**
   * Configure using a configuration object.
   * @param configuration the configuration object.
   * @return the builder object.
   */
  public MailClientBuilder with(MailConfig configuration) { 
    this.delegate.with(configuration);
    return this;
  }

  /**
   * Configure using a credentials supplier.
   * @param credentialsSupplier supplying credentials.
   * @return the builder object.
   */
  public MailClientBuilder withCredentialsSupplier(Supplier<Uni<UsernamePasswordCredentials>> credentialsSupplier) { 
    // Each time the core builder invokes this supplier, the caller's supplier is called again and
    // its Uni is turned into a Future by UniHelper, so each request for credentials gets a fresh
    // Uni.
    Supplier<Future<UsernamePasswordCredentials>> _credentialsSupplier = () -> { 
        return UniHelper.toFuture(credentialsSupplier.get());
      };
    this.delegate.withCredentialsSupplier(_credentialsSupplier);
    return this;
  }

  public MailClientBuilder shared(String poolName) { 
    this.delegate.shared(poolName);
    return this;
  }


  /**
   * Each call asks the core builder for a client and returns a new wrapper around it, using
   * whatever configuration has been set so far.
   */
  public MailClient build() { 
    io.vertx.ext.mail.MailClient ret = this.delegate.build();
    return new MailClient(ret);
  }


  /**
   * Maps null to null instead of wrapping a null delegate.
   */
  public static MailClientBuilder newInstance(io.vertx.ext.mail.MailClientBuilder arg) {
    return arg != null ? new MailClientBuilder(arg) : null;
  }

  /**
   * Hashing and equality follow the delegate, so two wrappers over the same core builder are
   * equal.
   */
  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // Requires the exact same class, so subclass instances are never equal to a plain wrapper.
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    MailClientBuilder that = (MailClientBuilder) obj;
    return delegate.equals(that.getDelegate());
  }

  @Override
  public String toString() {
    return delegate.toString();
  }
}
