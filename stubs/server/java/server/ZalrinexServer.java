// Server replacement for the Zalrinex backend, used by the device stand-in and tests;
// the public entry point: HTTP routing, the single state lock, and persistence to the data file.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers the app's HTTP calls on the loopback address, using a pool of eight threads. Status,
 * photo, audio, gift, receipt-validation and flag paths are answered directly. Every other request
 * is parsed and handed to Api under the single lock, and the whole Data graph is saved when Api
 * reports a change. Any exception while routing becomes a 500 reply with the text "error". The
 * public test methods change or read state under the same lock, and the ones that change it save
 * at once. save writes to a .tmp file and then moves it over the data file, atomically where the
 * file system allows, so a failed write leaves the previous file in place. A save that fails is
 * only logged, and the state stays in memory.
 */
public final class ZalrinexServer {
    private final Object lock = new Object();
    private final File dataFile;
    private final Data data;
    private final Api api;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(8);
    private volatile boolean upgrading;
    private final List<String> receipts = new CopyOnWriteArrayList<>();

    private ZalrinexServer(int port, File dataFile) throws IOException {
        this.dataFile = dataFile;
        this.data = dataFile != null && dataFile.exists() ? load(dataFile) : new Data();
        this.api = new Api(data);
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    /** Starts a server; port 0 picks a free port, dataFile null keeps state in memory only. */
    public static ZalrinexServer start(int port, File dataFile) throws IOException {
        ZalrinexServer s = new ZalrinexServer(port, dataFile);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Bans a user when the id names one, otherwise a device by its setup uid. */
    public void ban(String userIdOrDeviceUid) {
        synchronized (lock) {
            User u = data.users.get(userIdOrDeviceUid);
            if (u != null) u.banned = true;
            else data.bannedDevices.add(userIdOrDeviceUid);
            save();
        }
    }

    /** Places a user in a country (an ISO code); the replacement has no location service. */
    public void setCountry(String userId, String countryCode) {
        synchronized (lock) {
            data.users.get(userId).country = countryCode;
            save();
        }
    }

    /** The staff warn a user for breaking the guidelines; the app shows the warning at the next start. */
    public void warn(String userId) {
        synchronized (lock) {
            data.users.get(userId).warned = true;
            save();
        }
    }

    /** Mail the server sent, newest last. */
    public List<String> outbox() {
        synchronized (lock) {
            return List.copyOf(data.outbox);
        }
    }

    /** The receipts sent to the validator stand-in, oldest first. */
    public List<String> receipts() {
        return List.copyOf(receipts);
    }

    /** Reports, feedback and support messages the staff received, newest last. */
    public List<String> inbox() {
        synchronized (lock) {
            return List.copyOf(data.inbox());
        }
    }

    /** Flags a photo as explicit: a post that carries it is refused. */
    public void flagExplicit(byte[] jpeg) {
        synchronized (lock) {
            if (data.explicitPhotos == null) data.explicitPhotos = new java.util.HashSet<>();
            data.explicitPhotos.add(PostsApi.sha256(jpeg));
            save();
        }
    }

    public void setUpgrading(boolean on) {
        upgrading = on;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File file = args.length > 1 ? new File(args[1]) : null;
        try {
            System.out.println(start(port, file).baseUrl());
        } catch (IOException e) {
            System.err.println("cannot start: " + e);
            System.exit(1);
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) {
        try {
            Reply reply;
            try {
                reply = route(ex);
            } catch (Exception e) {
                e.printStackTrace();
                reply = new Reply(500, Reply.TEXT, "error".getBytes(StandardCharsets.UTF_8));
            }
            ex.getResponseHeaders().set("Content-Type", reply.type());
            ex.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body());
            }
        } catch (IOException e) {
            // client went away
        } finally {
            ex.close();
        }
    }

    private Reply route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.equals("/server-status/") || path.equals("/server-status")) {
            return Reply.text(upgrading ? "upgrade" : "ok");
        }
        if (path.startsWith("/photos/")) return photo(path.substring("/photos/".length()));
        if (path.startsWith("/audio/") && path.endsWith(".wav")) return audio(path.substring("/audio/".length(), path.length() - ".wav".length()));
        if (path.startsWith("/gifts/")) return PremiumApi.giftImage(path);
        if (path.startsWith("/v1/validate")) return PremiumApi.validateReceipt(ex, receipts);
        if (path.startsWith("/flags/")) return SocialApi.flag(path.substring("/flags/".length()));
        Request r = Request.parse(ex);
        boolean api = path.equals("/api/") || path.equals("/api");
        if (!api && r.get("action").isEmpty() && !path.startsWith("/audio/")) return Reply.notFound();
        synchronized (lock) {
            Reply reply = this.api.dispatch(r);
            if (this.api.takeChanged()) save();
            return reply;
        }
    }

    private Reply photo(String file) {
        if (!file.endsWith(".jpg")) return Reply.notFound();
        synchronized (lock) {
            // small_<name> is the thumbnail of <name>; the replacement serves the photo itself.
            byte[] bytes = data.photos.get(file.substring(file.startsWith("small_") ? "small_".length() : 0, file.length() - ".jpg".length()));
            return bytes == null ? Reply.notFound() : Reply.jpeg(bytes);
        }
    }

    private Reply audio(String name) {
        synchronized (lock) {
            byte[] bytes = data.audio == null ? null : data.audio.get(name);
            return bytes == null ? Reply.notFound() : new Reply(200, "audio/wav", bytes);
        }
    }

    // ---- persistence (callers hold the lock) ----

    private static Data load(File file) throws IOException {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (Data) in.readObject();
        } catch (ClassNotFoundException | ClassCastException e) {
            throw new IOException("bad data file " + file, e);
        }
    }

    private void save() {
        if (dataFile == null) return;
        File tmp = new File(dataFile.getPath() + ".tmp");
        try {
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
                out.writeObject(data);
            }
            try {
                Files.move(tmp.toPath(), dataFile.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            } catch (AtomicMoveNotSupportedException e) {
                Files.move(tmp.toPath(), dataFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            System.err.println("cannot save " + dataFile + ": " + e);
        }
    }
}
