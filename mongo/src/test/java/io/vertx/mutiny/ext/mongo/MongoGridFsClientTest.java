/*
 * Exercises the Mutiny GridFS client against an in-memory MongoDB server. Before every test, start
 * binds that server on a free local port and sets up a shared Mongo client and the default GridFS
 * bucket. The same 28890-byte text of 3000 numbered lines is uploaded through the path, file,
 * publisher and read stream variants, with and without 1024-byte chunks. It is then downloaded
 * back through the write stream, file and read variants, and each result is compared byte for
 * byte. A second test checks id lookup by query, deletion, dropping the bucket, and the failure
 * when reading a name that was never stored.
 */
package io.vertx.mutiny.ext.mongo;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import io.smallrye.mutiny.Multi;
import io.vertx.core.buffer.Buffer;
import io.vertx.core.file.AsyncFile;
import io.vertx.core.file.OpenOptions;
import io.vertx.core.json.JsonObject;
import io.vertx.ext.mongo.GridFsDownloadOptions;
import io.vertx.ext.mongo.GridFsUploadOptions;
import io.vertx.ext.mongo.MongoClient;
import io.vertx.mutiny.core.streams.ReadStream;
import io.vertx.mutiny.core.streams.WriteStream;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MongoGridFsClientTest {

  private static final Duration TIMEOUT = Duration.ofSeconds(30);
  private final io.vertx.core.Vertx vertx = io.vertx.core.Vertx.vertx();
  private final MongoServer server = new MongoServer(new MemoryBackend());
  private MongoClient mongo;
  private MongoGridFsClient gridFs;
  /**
   * Filled by start; with JUnit's default per-test instance, this buffer starts empty for each
   * test.
   */
  private final Buffer content = Buffer.buffer();

  @TempDir
  Path dir;

  @BeforeEach
  void start() throws Exception {
    // Port 0 makes the server choose a free port, which is read back from getLocalAddress for the
    // connection string.
    server.bind("127.0.0.1", 0);
    InetSocketAddress address = server.getLocalAddress();
    mongo = MongoClient.createShared(vertx, new JsonObject()
      .put("connection_string", "mongodb://127.0.0.1:" + address.getPort()).put("db_name", "test"));
    // createDefaultGridFsBucketService yields a core Future; await blocks until the bucket service
    // exists, and newInstance then wraps it.
    gridFs = MongoGridFsClient.newInstance(mongo.createDefaultGridFsBucketService().await(TIMEOUT));
    for (int i = 0; i < 3000; i++) {
      content.appendString("line " + i + "\n");
    }
  }

  @AfterEach
  void stop() throws Exception {
    // Closed in reverse order of creation: GridFS, then the Mongo client, then Vert.x, and the
    // server last so that nothing still talks to it.
    gridFs.close();
    mongo.close().await(TIMEOUT);
    vertx.close().await(TIMEOUT);
    server.shutdown();
  }

  /**
   * Opens an existing file as a core AsyncFile, which serves as an upload source.
   */
  private AsyncFile open(Path path) throws Exception {
    return vertx.fileSystem().open(path.toString(), new OpenOptions()).await(TIMEOUT);
  }

  /**
   * Reads the whole file back synchronously after a download, for comparison with content.
   */
  private Buffer downloadTo(Path path) {
    return vertx.fileSystem().readFileBlocking(path.toString());
  }

  @Test
  void uploadsAndDownloadsGiveBackTheSameBytes() throws Exception {
    Path source = dir.resolve("source.txt");
    Files.write(source, content.getBytes());
    // 1024-byte chunks split the 28890 bytes into 29 chunks, and the metadata is stored with the
    // file.
    GridFsUploadOptions small = new GridFsUploadOptions().setChunkSizeBytes(1024).setMetadata(new JsonObject().put("kind", "log"));

    String fromPath = gridFs.uploadFile(source.toString()).await().atMost(TIMEOUT);
    gridFs.uploadFileWithOptions(source.toString(), small).await().atMost(TIMEOUT);
    // The publisher splits the content at byte 10000, so the store must join two buffers of 10000
    // and 18890 bytes.
    String fromPublisher = gridFs.uploadByFileName(
      Multi.createFrom().items(content.slice(0, 10000), content.slice(10000, content.length())), "published.txt").await().atMost(TIMEOUT);
    // ReadStream.newInstance wraps the opened file, so the upload pulls it as a stream.
    gridFs.uploadByFileName(ReadStream.newInstance(open(source)), "read.txt").await().atMost(TIMEOUT);
    String chunked = gridFs.uploadByFileNameWithOptions(Multi.createFrom().item(content), "chunked.txt", small).await().atMost(TIMEOUT);

    Path out1 = dir.resolve("out1");
    // downloadByFileName reports the number of bytes written, which must equal the content length.
    assertEquals((long) content.length(), gridFs.downloadByFileName(
      WriteStream.newInstance(vertx.fileSystem().open(out1.toString(), new OpenOptions()).await(TIMEOUT)), "published.txt").await().atMost(TIMEOUT));
    assertEquals(content, downloadTo(out1));
    Path out2 = dir.resolve("out2");
    // Asks for the default revision explicitly; the bytes written must still match content.
    gridFs.downloadByFileNameWithOptions(WriteStream.newInstance(vertx.fileSystem().open(out2.toString(), new OpenOptions()).await(TIMEOUT)),
      "chunked.txt", new GridFsDownloadOptions().setRevision(GridFsDownloadOptions.DEFAULT_REVISION)).await().atMost(TIMEOUT);
    assertEquals(content, downloadTo(out2));
    Path out3 = dir.resolve("out3");
    gridFs.downloadById(WriteStream.newInstance(vertx.fileSystem().open(out3.toString(), new OpenOptions()).await(TIMEOUT)), fromPath).await().atMost(TIMEOUT);
    assertEquals(content, downloadTo(out3));

    // Deleting the source first means the comparison can only pass if downloadFile rewrote it from
    // the store under the same path.
    Files.delete(source);
    assertEquals((long) content.length(), gridFs.downloadFile(source.toString()).await().atMost(TIMEOUT));
    assertEquals(content, downloadTo(source));
    gridFs.downloadFileAs("read.txt", dir.resolve("out4").toString()).await().atMost(TIMEOUT);
    assertEquals(content, downloadTo(dir.resolve("out4")));
    gridFs.downloadFileByID(chunked, dir.resolve("out5").toString()).await().atMost(TIMEOUT);
    assertEquals(content, downloadTo(dir.resolve("out5")));

    // concat joins every emitted buffer, so streamed reads can be compared with content as a
    // single buffer.
    assertEquals(content, concat(gridFs.readByFileName("published.txt").toMulti()));
    assertEquals(content, concat(gridFs.readByFileNameWithOptions("chunked.txt", new GridFsDownloadOptions()).toMulti()));
    assertEquals(content, concat(gridFs.readById(fromPublisher).toMulti()));
    // With 1024-byte chunks the 28890 bytes span 29 chunks, so the read must emit more than one
    // buffer.
    assertTrue(gridFs.readById(chunked).toMulti().collect().asList().await().atMost(TIMEOUT).size() > 1);
  }

  /**
   * Waits up to TIMEOUT for the whole stream and appends the buffers in emission order; an empty
   * stream gives an empty buffer.
   */
  private static Buffer concat(Multi<Buffer> chunks) {
    List<Buffer> list = chunks.collect().asList().await().atMost(TIMEOUT);
    Buffer all = Buffer.buffer();
    list.forEach(all::appendBuffer);
    return all;
  }

  @Test
  void findsAndDeletesStoredFiles() {
    String a = gridFs.uploadByFileName(Multi.createFrom().item(Buffer.buffer("a")), "a.txt").await().atMost(TIMEOUT);
    String b = gridFs.uploadByFileNameWithOptions(Multi.createFrom().item(Buffer.buffer("b")), "b.txt",
      new GridFsUploadOptions().setMetadata(new JsonObject().put("tag", "x"))).await().atMost(TIMEOUT);
    // Both uploads must be found, in any order, hence the comparison as sets.
    assertEquals(Set.of(a, b), Set.copyOf(gridFs.findAllIds().await().atMost(TIMEOUT)));
    assertEquals(List.of(a), gridFs.findIds(new JsonObject().put("filename", "a.txt")).await().atMost(TIMEOUT));
    // The dotted key queries a field inside metadata, which matches only b's upload.
    assertEquals(List.of(b), gridFs.findIds(new JsonObject().put("metadata.tag", "x")).await().atMost(TIMEOUT));
    // After a is deleted only b remains; drop then removes every stored file, leaving an empty
    // list.
    gridFs.delete(a).await().atMost(TIMEOUT);
    assertEquals(List.of(b), gridFs.findAllIds().await().atMost(TIMEOUT));
    gridFs.drop().await().atMost(TIMEOUT);
    assertEquals(List.of(), gridFs.findAllIds().await().atMost(TIMEOUT));
    // Reading a name that was never stored must fail rather than just emit nothing.
    assertThrows(Exception.class, () -> gridFs.readByFileName("missing.txt").toMulti().collect().asList().await().atMost(TIMEOUT));
  }
}
