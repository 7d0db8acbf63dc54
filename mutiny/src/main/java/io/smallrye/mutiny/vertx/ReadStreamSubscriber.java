/*
 * Every event (subscription, item, terminal signal, handler or demand change) only updates shared
 * state under the instance lock and then calls drain. Drain loops, each pass either handing out
 * one queued item, firing the terminal handler once the queue is empty, or requesting the next
 * batch, and it calls handlers outside the lock.
 */
package io.smallrye.mutiny.vertx;

import io.vertx.core.Context;
import io.vertx.core.Handler;
import io.vertx.core.Vertx;
import io.vertx.core.streams.ReadStream;

import java.util.ArrayDeque;
import java.util.concurrent.Flow;
import java.util.function.Function;

/**
 * A Vert.x {@link ReadStream} fed by a {@link Flow.Publisher}. The publisher is subscribed to when the first
 * item handler is set; items are asked for in small batches while the stream has demand, so that
 * {@code pause}, {@code fetch} and {@code resume} act as back-pressure on the publisher. On a Vert.x context, the
 * items that {@code fetch} or {@code resume} release are delivered later on that context, as Vert.x streams do,
 * not inside the call. The publisher's completion reaches the end handler and its failure the exception handler,
 * after the items before it.
 *
 * @param <R> the publisher's item type
 * @param <J> the stream's item type
 */
public class ReadStreamSubscriber<R, J> implements Flow.Subscriber<R>, ReadStream<J> {

  /**
   * Items asked for per request; a new batch goes out only when the previous one has fully arrived
   * and been delivered.
   */
  private static final long BATCH = 16;

  private final Function<R, J> adapter;
  private final ArrayDeque<R> pending = new ArrayDeque<>();
  private Flow.Publisher<R> publisher;
  private Flow.Subscription subscription;
  private Handler<J> handler;
  private Handler<Void> endHandler;
  private Handler<Throwable> exceptionHandler;
  /**
   * Long.MAX_VALUE means unbounded: items flow until pause sets zero, and delivery does not count
   * it down in that state.
   */
  private long demand = Long.MAX_VALUE;
  /**
   * Items requested but not yet received; onNext counts it down and drain refills it to BATCH only
   * at zero.
   */
  private long outstanding;
  private boolean completed;
  private boolean terminated;
  /**
   * Guards drain against re-entry, including handlers that call fetch or pause from inside it; the
   * running loop sees their changes instead.
   */
  private boolean emitting;
  private Throwable failure;

  public ReadStreamSubscriber(Flow.Publisher<R> publisher, Function<R, J> adapter) {
    this.publisher = publisher;
    this.adapter = adapter;
  }

  /**
   * @return a read stream of the publisher's items, each converted by {@code adapter}
   */
  public static <R, J> ReadStream<J> asReadStream(Flow.Publisher<R> publisher, Function<R, J> adapter) {
    return new ReadStreamSubscriber<>(publisher, adapter);
  }

  @Override
  public ReadStream<J> handler(Handler<J> handler) {
    Flow.Publisher<R> toSubscribe;
    synchronized (this) {
      this.handler = handler;
      // Only the first non-null handler takes the publisher; nulling it makes later handlers reuse
      // that subscription rather than subscribe again.
      toSubscribe = handler != null ? publisher : null;
      if (toSubscribe != null) {
        publisher = null;
      }
    }
    if (toSubscribe != null) {
      toSubscribe.subscribe(this);
    } else {
      // Without a new subscription, drain runs here so a replacement handler receives items
      // already queued.
      drain();
    }
    return this;
  }

  @Override
  public synchronized ReadStream<J> exceptionHandler(Handler<Throwable> handler) {
    exceptionHandler = handler;
    return this;
  }

  @Override
  public synchronized ReadStream<J> endHandler(Handler<Void> handler) {
    endHandler = handler;
    return this;
  }

  @Override
  public synchronized ReadStream<J> pause() {
    demand = 0;
    return this;
  }

  @Override
  public ReadStream<J> resume() {
    return fetch(Long.MAX_VALUE);
  }

  @Override
  public ReadStream<J> fetch(long amount) {
    synchronized (this) {
      // The sum saturates: with demand 5 and amount Long.MAX_VALUE it overflows negative, so
      // demand becomes Long.MAX_VALUE, which resume relies on.
      demand = demand + amount < 0 ? Long.MAX_VALUE : demand + amount;
    }
    Context context = Vertx.currentContext();
    if (context != null) {
      // Vertx.currentContext is null off a Vert.x thread, and then drain runs directly inside this
      // call.
      context.runOnContext(ignored -> drain());
    } else {
      drain();
    }
    return this;
  }

  @Override
  public void onSubscribe(Flow.Subscription s) {
    synchronized (this) {
      if (subscription != null) {
        s.cancel();
        return;
      }
      subscription = s;
    }
    drain();
  }

  @Override
  public void onNext(R item) {
    synchronized (this) {
      pending.add(item);
      outstanding--;
    }
    drain();
  }

  @Override
  public void onError(Throwable t) {
    synchronized (this) {
      failure = t;
      completed = true;
    }
    drain();
  }

  @Override
  public void onComplete() {
    synchronized (this) {
      completed = true;
    }
    drain();
  }

  /**
   * Delivers what the demand allows, one caller at a time, and asks the publisher for more when the queue is
   * empty.
   */
  private void drain() {
    synchronized (this) {
      if (emitting) {
        return;
      }
      emitting = true;
    }
    for (;;) {
      R item = null;
      Handler<J> itemHandler = null;
      Handler<Void> end = null;
      Handler<Throwable> error = null;
      Throwable cause = null;
      boolean request = false;
      synchronized (this) {
        // Items are checked first, so a recorded completion or failure waits until every queued
        // item has reached the handler.
        if (handler != null && demand > 0 && !pending.isEmpty()) {
          item = pending.poll();
          itemHandler = handler;
          if (demand != Long.MAX_VALUE) {
            demand--;
          }
        } else if (pending.isEmpty() && completed && !terminated) {
          // Setting terminated keeps this branch from being taken again, so the terminal signal is
          // delivered at most once.
          terminated = true;
          cause = failure;
          end = endHandler;
          error = exceptionHandler;
        } else if (pending.isEmpty() && !completed && subscription != null && handler != null && demand > 0
          && outstanding == 0) {
          // Requests need an empty queue and no batch in flight: after 16 onNext calls outstanding
          // is 0, and once those items are delivered with demand left, 16 more are asked for.
          outstanding = BATCH;
          request = true;
        } else {
          emitting = false;
          return;
        }
      }
      if (itemHandler != null) {
        itemHandler.handle(adapter.apply(item));
      } else if (request) {
        subscription.request(BATCH);
      } else if (cause != null) {
        if (error != null) {
          error.handle(cause);
        }
      } else if (end != null) {
        end.handle(null);
      }
    }
  }
}
