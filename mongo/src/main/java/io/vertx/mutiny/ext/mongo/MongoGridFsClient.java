package io.vertx.mutiny.ext.mongo;

import io.smallrye.common.annotation.CheckReturnValue;
import io.smallrye.mutiny.Uni;
import io.smallrye.mutiny.vertx.MutinyDelegate;
import io.smallrye.mutiny.vertx.MutinyGen;
import io.smallrye.mutiny.vertx.ReadStreamSubscriber;
import io.smallrye.mutiny.vertx.TypeArg;
import io.vertx.core.Future;
import io.vertx.core.buffer.Buffer;
import io.vertx.core.json.JsonObject;
import io.vertx.ext.mongo.GridFsDownloadOptions;
import io.vertx.ext.mongo.GridFsUploadOptions;
import io.vertx.mutiny.core.streams.ReadStream;
import io.vertx.mutiny.core.streams.WriteStream;

import java.util.List;
import java.util.concurrent.Flow;
import java.util.function.Supplier;

/**
 * Represents a client for a single GridFs bucket.
 * <p>
 * NOTE: This class has been automatically generated from the {@link io.vertx.ext.mongo.MongoGridFsClient original} non Mutiny-ified interface using Vert.x codegen.
 */

@MutinyGen(io.vertx.ext.mongo.MongoGridFsClient.class)
public class MongoGridFsClient implements MutinyDelegate {

  /**
   * Converts between this wrapper and the core client in both directions. The cast throws
   * ClassCastException for any other object type.
   */
  public static final TypeArg<MongoGridFsClient> __TYPE_ARG = new TypeArg<>(
    obj -> new MongoGridFsClient((io.vertx.ext.mongo.MongoGridFsClient) obj),
    MongoGridFsClient::getDelegate
  );


    /**
     * Wraps the core client as given. A null delegate is accepted here and only fails later, when
     * a method dereferences it.
     */
    public MongoGridFsClient(io.vertx.ext.mongo.MongoGridFsClient delegate) {
        this.delegate = delegate;
    }

    MongoGridFsClient() {
        // The field is final, so the delegate stays null for the life of this instance. Every
        // operation, hashCode, equals and toString would then throw NullPointerException.
        this.delegate = null;
    }

    public MongoGridFsClient(Object delegate) {
        // Unchecked cast: any non-null object of another type throws ClassCastException here. Null
        // passes through.
        this.delegate = (io.vertx.ext.mongo.MongoGridFsClient)delegate;
    }

    private final io.vertx.ext.mongo.MongoGridFsClient delegate;


    @Override
    public io.vertx.ext.mongo.MongoGridFsClient getDelegate() {
        // This returns the same delegate every operation uses, and subclasses go through it too,
        // since calls use getDelegate() rather than the field.
        return delegate;
    }


  /**
   * Deletes a file from the bucket.
   *
   * @param id id of file to delete
   * @return future result
   */
  @CheckReturnValue
  public Uni<Void> delete(String id) { 
// The delegate is called only when the returned Uni is subscribed, not when this method runs. Each
// new subscription calls it again, so subscribing twice issues the delete twice.
Supplier<Future<Void>> _res = () -> this.getDelegate().delete(id);
    // The Vert.x Future becomes a CompletionStage, so the Uni fails if the delegate's future
    // fails.
    return Uni.createFrom().completionStage(() -> _res.get().toCompletionStage());
  }

  /**
   * Deletes a file from the bucket.
   *
   * @param id id of file to delete
   */
  public void deleteAndAwait(String id) { 
Uni<Void> _res = delete(id);
    // Blocks the calling thread with no timeout until the delete ends, and rethrows any failure.
    // Do not call this on a Vert.x event-loop thread.
    _res.await().indefinitely();
  }

  /**
   * Deletes a file from the bucket.
   *
   * @param id id of file to delete
   */
  public MongoGridFsClient deleteAndForget(String id) { 
// The subscription has no failure callback, so the caller never hears of errors. This still
// triggers the delete, unlike calling delete alone.
delete(id).subscribe().with(ignored -> {});
    // Returns this so calls can be chained, not the operation's result.
    return this;
  }

  /**
   * Downloads a file from the bucket.
   *
   * @param stream write stream to download data to.
   * @param fileName name of file to download
   * @return future result
   */
  @CheckReturnValue
  public Uni<Long> downloadByFileName(WriteStream<Buffer> stream, String fileName) { 
// The stream is unwrapped now, not at subscription, so a null stream throws NullPointerException
// here even if the Uni is never subscribed.
io.vertx.core.streams.WriteStream<Buffer> _stream = stream.getDelegate();
// The Long the Uni emits is whatever the delegate's future completes with.
Supplier<Future<Long>> _res = () -> this.getDelegate().downloadByFileName(_stream, fileName);
    return Uni.createFrom().completionStage(() -> _res.get().toCompletionStage());
  }

  /**
   * Downloads a file from the bucket.
   *
   * @param stream write stream to download data to.
   * @param fileName name of file to download
   */
  public Long downloadByFileNameAndAwait(WriteStream<Buffer> stream, String fileName) { 
Uni<Long> _res = downloadByFileName(stream, fileName);
    // Blocks with no timeout. A failure is rethrown instead of returned.
    return _res.await().indefinitely();
  }

  /**
   * Downloads a file from the bucket.
   *
   * @param stream write stream to download data to.
   * @param fileName name of file to download
   */
  public MongoGridFsClient downloadByFileNameAndForget(WriteStream<Buffer> stream, String fileName) { 
// Starts the download right away and drops both the byte count and any failure.
downloadByFileName(stream, fileName).subscribe().with(ignored -> {});
    return this;
  }

  /**
   * Downloads a file from the bucket.
   *
   * @param stream write stream to download data to.
   * @param fileName name of file to download
   * @param options download options
   * @return future result
   */
  @CheckReturnValue
  public Uni<Long> downloadByFileNameWithOptions(WriteStream<Buffer> stream, String fileName, GridFsDownloadOptions options) { 
io.vertx.core.streams.WriteStream<Buffer> _stream = stream.getDelegate();
Supplier<Future<Long>> _res = () -> this.getDelegate().downloadByFileNameWithOptions(_stream, fileName, options);
    return Uni.createFrom().completionStage(() -> _res.get().toCompletionStage());
  }

  /**
   * Downloads a file from the bucket.
   *
   * @param stream write stream to download data to.
   * @param fileName name of file to download
   * @param options download options
   */
  public Long downloadByFileNameWithOptionsAndAwait(WriteStream<Buffer> stream, String fileName, GridFsDownloadOptions options) { 
Uni<Long> _res = downloadByFileNameWithOptions(stream, fileName, options);
    return _res.await().indefinitely();
  }

  /**
   * Downloads a file from the bucket.
   *
   * @param stream write stream to download data to.
   * @param fileName name of file to download
   * @param options download options
   */
  public MongoGridFsClient downloadByFileNameWithOptionsAndForget(WriteStream<Buffer> stream, String fileName, GridFsDownloadOptions options) { 
downloadByFileNameWithOptions(stream, fileName, options).subscribe().with(ignored -> {});
    return this;
  }

  /**
   * Downloads a file from the bucket.
   *
   * @param stream write stream to download data to.
   * @param id id of file to download
   * @return future result
   */
  @CheckReturnValue
  public Uni<Long> downloadById(WriteStream<Buffer> stream, String id) { 
io.vertx.core.streams.WriteStream<Buffer> _stream = stream.getDelegate();
Supplier<Future<Long>> _res = () -> this.getDelegate().downloadById(_stream, id);
    return Uni.createFrom().completionStage(() -> _res.get().toCompletionStage());
  }

  /**
   * Downloads a file from the bucket.
   *
   * @param stream write stream to download data to.
   * @param id id of file to download
   */
  public Long downloadByIdAndAwait(WriteStream<Buffer> stream, String id) { 
Uni<Long> _res = downloadById(stream, id);
    return _res.await().indefinitely();
  }

  /**
   * Downloads a file from the bucket.
   *
   * @param stream write stream to download data to.
   * @param id id of file to download
   */
  public MongoGridFsClient downloadByIdAndForget(WriteStream<Buffer> stream, String id) { 
downloadById(stream, id).subscribe().with(ignored -> {});
    return this;
  }

  /**
   * Downloads a file from the bucket.
   *
   * @param filePath local file to download file to.
   * @return future result
   */
  @CheckReturnValue
  public Uni<Long> downloadFile(String filePath) { 
// The delegate decides how filePath is resolved. This only forwards it at subscription.
Supplier<Future<Long>> _res = () -> this.getDelegate().downloadFile(filePath);
    return Uni.createFrom().completionStage(() -> _res.get().toCompletionStage());
  }

  /**
   * Downloads a file from the bucket.
   *
   * @param filePath local file to download file to.
   */
  public Long downloadFileAndAwait(String filePath) { 
Uni<Long> _res = downloadFile(filePath);
    return _res.await().indefinitely();
  }

  /**
   * Downloads a file from the bucket.
   *
   * @param filePath local file to download file to.
   */
  public MongoGridFsClient downloadFileAndForget(String filePath) { 
downloadFile(filePath).subscribe().with(ignored -> {});
    return this;
  }

  /**
   * Downloads a file from the bucket.
   *
   * @param gridfsFileName name of file in bucket.
   * @param localFileName download file path including new name.
   * @return future result
   */
  @CheckReturnValue
  public Uni<Long> downloadFileAs(String gridfsFileName, String localFileName) { 
// Both names are forwarded unchanged when the Uni is subscribed.
Supplier<Future<Long>> _res = () -> this.getDelegate().downloadFileAs(gridfsFileName, localFileName);
    return Uni.createFrom().completionStage(() -> _res.get().toCompletionStage());
  }

  /**
   * Downloads a file from the bucket.
   *
   * @param gridfsFileName name of file in bucket.
   * @param localFileName download file path including new name.
   */
  public Long downloadFileAsAndAwait(String gridfsFileName, String localFileName) { 
Uni<Long> _res = downloadFileAs(gridfsFileName, localFileName);
    return _res.await().indefinitely();
  }

  /**
   * Downloads a file from the bucket.
   *
   * @param gridfsFileName name of file in bucket.
   * @param localFileName download file path including new name.
   */
  public MongoGridFsClient downloadFileAsAndForget(String gridfsFileName, String localFileName) { 
downloadFileAs(gridfsFileName, localFileName).subscribe().with(ignored -> {});
    return this;
  }

  /**
   * Downloads a file from the bucket.
   *
   * @param id id of file to download
   * @param localFileName download file path including new name.
   * @return future result
   */
  @CheckReturnValue
  public Uni<Long> downloadFileByID(String id, String localFileName) { 
Supplier<Future<Long>> _res = () -> this.getDelegate().downloadFileByID(id, localFileName);
    return Uni.createFrom().completionStage(() -> _res.get().toCompletionStage());
  }

  /**
   * Downloads a file from the bucket.
   *
   * @param id id of file to download
   * @param localFileName download file path including new name.
   */
  public Long downloadFileByIDAndAwait(String id, String localFileName) { 
Uni<Long> _res = downloadFileByID(id, localFileName);
    return _res.await().indefinitely();
  }

  /**
   * Downloads a file from the bucket.
   *
   * @param id id of file to download
   * @param localFileName download file path including new name.
   */
  public MongoGridFsClient downloadFileByIDAndForget(String id, String localFileName) { 
downloadFileByID(id, localFileName).subscribe().with(ignored -> {});
    return this;
  }

  /**
   * Drops bucket.
   *
   * @return future result
   */
  @CheckReturnValue
  public Uni<Void> drop() { 
// The bucket is dropped only on subscription, and again on each later subscription.
Supplier<Future<Void>> _res = () -> this.getDelegate().drop();
    return Uni.createFrom().completionStage(() -> _res.get().toCompletionStage());
  }

  /**
   * Drops bucket.
   *
   */
  public void dropAndAwait() { 
Uni<Void> _res = drop();
    _res.await().indefinitely();
  }

  /**
   * Drops bucket.
   *
   */
  public MongoGridFsClient dropAndForget() { 
drop().subscribe().with(ignored -> {});
    return this;
  }

  /**
   * Returns list of file ids in the bucket.
   *
   * @return future result
   */
  @CheckReturnValue
  public Uni<List<String>> findAllIds() { 
Supplier<Future<List<String>>> _res = () -> this.getDelegate().findAllIds();
    return Uni.createFrom().completionStage(() -> _res.get().toCompletionStage());
  }

  /**
   * Returns list of file ids in the bucket.
   *
   */
  public List<String> findAllIdsAndAwait() { 
Uni<List<String>> _res = findAllIds();
    // Blocks until the whole id list has arrived.
    return _res.await().indefinitely();
  }

  /**
   * Returns list of file ids in the bucket.
   *
   */
  public MongoGridFsClient findAllIdsAndForget() { 
findAllIds().subscribe().with(ignored -> {});
    return this;
  }

  /**
   * Returns list of file ids in the bucket.
   *
   * @param query search query for files
   * @return future result
   */
  @CheckReturnValue
  public Uni<List<String>> findIds(JsonObject query) { 
// The query is handed to the delegate as given, with no check or copy here.
Supplier<Future<List<String>>> _res = () -> this.getDelegate().findIds(query);
    return Uni.createFrom().completionStage(() -> _res.get().toCompletionStage());
  }

  /**
   * Returns list of file ids in the bucket.
   *
   * @param query search query for files
   */
  public List<String> findIdsAndAwait(JsonObject query) { 
Uni<List<String>> _res = findIds(query);
    return _res.await().indefinitely();
  }

  /**
   * Returns list of file ids in the bucket.
   *
   * @param query search query for files
   */
  public MongoGridFsClient findIdsAndForget(JsonObject query) { 
findIds(query).subscribe().with(ignored -> {});
    return this;
  }

  /**
   * Uploads a file to bucket.
   *
   * @param stream read stream to upload file data from
   * @param fileName name of file in bucket
   * @return future result
   */
  @CheckReturnValue
  public Uni<String> uploadByFileName(ReadStream<Buffer> stream, String fileName) { 
// This unwraps eagerly, like the download forms, so a null stream fails at call time.
io.vertx.core.streams.ReadStream<Buffer> _stream = stream.getDelegate();
Supplier<Future<String>> _res = () -> this.getDelegate().uploadByFileName(_stream, fileName);
    return Uni.createFrom().completionStage(() -> _res.get().toCompletionStage());
  }

  /**
   * Uploads a file to bucket.
   *
   * @param stream read stream to upload file data from
   * @param fileName name of file in bucket
   */
  public String uploadByFileNameAndAwait(ReadStream<Buffer> stream, String fileName) { 
Uni<String> _res = uploadByFileName(stream, fileName);
    return _res.await().indefinitely();
  }

  /**
   * Uploads a file to bucket.
   *
   * @param stream read stream to upload file data from
   * @param fileName name of file in bucket
   */
  public MongoGridFsClient uploadByFileNameAndForget(ReadStream<Buffer> stream, String fileName) { 
uploadByFileName(stream, fileName).subscribe().with(ignored -> {});
    return this;
  }

  /**
   * Uploads a file to bucket.
   *
   * @param stream read stream to upload file data from
   * @param fileName name of file in bucket
   * @return future result
   */
  @CheckReturnValue
  public Uni<String> uploadByFileName(Flow.Publisher<Buffer> stream, String fileName) { 
// The adapter is built and resumed as soon as this method runs, before anyone subscribes. Every
// subscription of the returned Uni shares this one adapter, while each one calls the delegate
// again.
io.vertx.core.streams.ReadStream<Buffer> _stream = ReadStreamSubscriber.asReadStream(stream, obj -> obj).resume();
// This captures the adapted core stream, so the delegate never sees the Publisher itself.
Supplier<Future<String>> _res = () -> this.getDelegate().uploadByFileName(_stream, fileName);
    return Uni.createFrom().completionStage(() -> _res.get().toCompletionStage());
  }

  /**
   * Uploads a file to bucket.
   *
   * @param stream read stream to upload file data from
   * @param fileName name of file in bucket
   */
  public String uploadByFileNameAndAwait(Flow.Publisher<Buffer> stream, String fileName) { 
Uni<String> _res = uploadByFileName(stream, fileName);
    return _res.await().indefinitely();
  }

  /**
   * Uploads a file to bucket.
   *
   * @param stream read stream to upload file data from
   * @param fileName name of file in bucket
   */
  public MongoGridFsClient uploadByFileNameAndForget(Flow.Publisher<Buffer> stream, String fileName) { 
uploadByFileName(stream, fileName).subscribe().with(ignored -> {});
    return this;
  }

  /**
   * Uploads a file to bucket.
   *
   * @param stream read stream to upload file data from
   * @param fileName name of file in bucket
   * @param options upload options.
   * @return future result
   */
  @CheckReturnValue
  public Uni<String> uploadByFileNameWithOptions(ReadStream<Buffer> stream, String fileName, GridFsUploadOptions options) { 
io.vertx.core.streams.ReadStream<Buffer> _stream = stream.getDelegate();
Supplier<Future<String>> _res = () -> this.getDelegate().uploadByFileNameWithOptions(_stream, fileName, options);
    return Uni.createFrom().completionStage(() -> _res.get().toCompletionStage());
  }

  /**
   * Uploads a file to bucket.
   *
   * @param stream read stream to upload file data from
   * @param fileName name of file in bucket
   * @param options upload options.
   */
  public String uploadByFileNameWithOptionsAndAwait(ReadStream<Buffer> stream, String fileName, GridFsUploadOptions options) { 
Uni<String> _res = uploadByFileNameWithOptions(stream, fileName, options);
    return _res.await().indefinitely();
  }

  /**
   * Uploads a file to bucket.
   *
   * @param stream read stream to upload file data from
   * @param fileName name of file in bucket
   * @param options upload options.
   */
  public MongoGridFsClient uploadByFileNameWithOptionsAndForget(ReadStream<Buffer> stream, String fileName, GridFsUploadOptions options) { 
uploadByFileNameWithOptions(stream, fileName, options).subscribe().with(ignored -> {});
    return this;
  }

  /**
   * Uploads a file to bucket.
   *
   * @param stream read stream to upload file data from
   * @param fileName name of file in bucket
   * @param options upload options.
   * @return future result
   */
  @CheckReturnValue
  public Uni<String> uploadByFileNameWithOptions(Flow.Publisher<Buffer> stream, String fileName, GridFsUploadOptions options) { 
// As in the Publisher form of uploadByFileName, the adapter is created and resumed eagerly and
// shared by all subscriptions.
io.vertx.core.streams.ReadStream<Buffer> _stream = ReadStreamSubscriber.asReadStream(stream, obj -> obj).resume();
Supplier<Future<String>> _res = () -> this.getDelegate().uploadByFileNameWithOptions(_stream, fileName, options);
    return Uni.createFrom().completionStage(() -> _res.get().toCompletionStage());
  }

  /**
   * Uploads a file to bucket.
   *
   * @param stream read stream to upload file data from
   * @param fileName name of file in bucket
   * @param options upload options.
   */
  public String uploadByFileNameWithOptionsAndAwait(Flow.Publisher<Buffer> stream, String fileName, GridFsUploadOptions options) { 
Uni<String> _res = uploadByFileNameWithOptions(stream, fileName, options);
    return _res.await().indefinitely();
  }

  /**
   * Uploads a file to bucket.
   *
   * @param stream read stream to upload file data from
   * @param fileName name of file in bucket
   * @param options upload options.
   */
  public MongoGridFsClient uploadByFileNameWithOptionsAndForget(Flow.Publisher<Buffer> stream, String fileName, GridFsUploadOptions options) { 
uploadByFileNameWithOptions(stream, fileName, options).subscribe().with(ignored -> {});
    return this;
  }

  /**
   * Uploads a file to bucket.
   *
   * @param filePath local file path of file to upload
   * @return future result
   */
  @CheckReturnValue
  public Uni<String> uploadFile(String filePath) { 
// The emitted String comes from the delegate's future, unchanged.
Supplier<Future<String>> _res = () -> this.getDelegate().uploadFile(filePath);
    return Uni.createFrom().completionStage(() -> _res.get().toCompletionStage());
  }

  /**
   * Uploads a file to bucket.
   *
   * @param filePath local file path of file to upload
   */
  public String uploadFileAndAwait(String filePath) { 
Uni<String> _res = uploadFile(filePath);
    return _res.await().indefinitely();
  }

  /**
   * Uploads a file to bucket.
   *
   * @param filePath local file path of file to upload
   */
  public MongoGridFsClient uploadFileAndForget(String filePath) { 
uploadFile(filePath).subscribe().with(ignored -> {});
    return this;
  }

  /**
   * Uploads a file to bucket.
   *
   * @param filePath local file path of file to upload
   * @param options upload options.
   * @return future result
   */
  @CheckReturnValue
  public Uni<String> uploadFileWithOptions(String filePath, GridFsUploadOptions options) { 
// The options object is forwarded as given at subscription time, so changes made to it before then
// take effect.
Supplier<Future<String>> _res = () -> this.getDelegate().uploadFileWithOptions(filePath, options);
    return Uni.createFrom().completionStage(() -> _res.get().toCompletionStage());
  }

  /**
   * Uploads a file to bucket.
   *
   * @param filePath local file path of file to upload
   * @param options upload options.
   */
  public String uploadFileWithOptionsAndAwait(String filePath, GridFsUploadOptions options) { 
Uni<String> _res = uploadFileWithOptions(filePath, options);
    return _res.await().indefinitely();
  }

  /**
   * Uploads a file to bucket.
   *
   * @param filePath local file path of file to upload
   * @param options upload options.
   */
  public MongoGridFsClient uploadFileWithOptionsAndForget(String filePath, GridFsUploadOptions options) { 
uploadFileWithOptions(filePath, options).subscribe().with(ignored -> {});
    return this;
  }

  /**
   * Returns a read stream from a file in the bucket.
   *
   * @param fileName name of file in bucket
   */
  public ReadStream<Buffer> readByFileName(String fileName) { 
// Nothing is awaited here. The core stream comes back at once and is only wrapped.
io.vertx.core.streams.ReadStream<Buffer> _res = this.getDelegate().readByFileName(fileName);
// TypeArg.unknown() passes elements through unconverted. That fits because Buffer here is the core
// Vert.x type.
return ReadStream.newInstance(_res, TypeArg.unknown());
  }

  /**
   * Returns a read stream from a file in the bucket.
   *
   * @param fileName name of file to read from
   * @param options download options
   */
  public ReadStream<Buffer> readByFileNameWithOptions(String fileName, GridFsDownloadOptions options) { 
io.vertx.core.streams.ReadStream<Buffer> _res = this.getDelegate().readByFileNameWithOptions(fileName, options);
return ReadStream.newInstance(_res, TypeArg.unknown());
  }

  /**
   * Returns a read stream from a file in the bucket.
   *
   * @param id id of file in bucket
   */
  public ReadStream<Buffer> readById(String id) { 
io.vertx.core.streams.ReadStream<Buffer> _res = this.getDelegate().readById(id);
return ReadStream.newInstance(_res, TypeArg.unknown());
  }

  /**
   * Close the client.
   */
  public void close() { 
    // Closes at once through the delegate. Unlike the other operations, this returns no Uni.
    this.getDelegate().close();
  }


  public static   MongoGridFsClient newInstance(io.vertx.ext.mongo.MongoGridFsClient arg) {
    // Maps null to null instead of building a wrapper around a null delegate.
    return arg != null ? new MongoGridFsClient(arg) : null;
  }


  @Override
  public int hashCode() {
    // The hash follows the delegate, which keeps it consistent with equals.
    return delegate.hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // The exact class is compared, so a subclass instance never equals a plain wrapper, even
    // around the same delegate.
    if ((obj == null) || (getClass() != obj.getClass())) {
      return false;
    }
    MongoGridFsClient that = (MongoGridFsClient) obj;
    // Two wrappers are equal exactly when their delegates are equal, not by identity.
    return delegate.equals(that.getDelegate());
  }

  @Override
  public String toString() {
    // Delegates fully, so the wrapper's string looks the same as the core client's.
    return delegate.toString();
  }


}
