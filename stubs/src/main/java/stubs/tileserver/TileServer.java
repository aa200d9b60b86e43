/*
 * Stand-in for the remote map tile server (MapsService.remoteServerUrl, a placeholder host), used
 * because no tile server can be reached here. It listens on 127.0.0.1 and answers
 * GET <base>{z}/{x}/{y}.png (y counted from the top, as web map tiles are) with a PNG made for
 * that request: a solid colour derived from z/x/y with one darker disc. Other paths, and x or y
 * outside 0..2^z-1, get 404.
 *
 * Start: java -cp stubs/target/classes stubs.tileserver.TileServer [port [base]]
 * (port 8080 and base /maps/ by default); then point the app at http://127.0.0.1:<port><base>.
 */
package stubs.tileserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class TileServer {
    private static final Pattern TILE = Pattern.compile("(\\d{1,2})/(\\d{1,9})/(\\d{1,9})\\.png");

    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final String base;
    /** Tiles served so far. */
    public final AtomicInteger tilesServed = new AtomicInteger();

    /** A server on 127.0.0.1:port (0 picks a free port) serving tiles under base, e.g. "/maps/". */
    public TileServer(int port, String base) throws IOException {
        System.setProperty("java.awt.headless", "true");
        this.base = base;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    /** Starts serving; one tile is drawn first so that loading the image classes does not slow the first answer. */
    public TileServer start() {
        tilePng(0, 0, 0);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The address to give the app, e.g. http://127.0.0.1:8080/maps/. */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + base;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher m = path.startsWith(base) ? TILE.matcher(path.substring(base.length())) : null;
        byte[] body = null;
        if ("GET".equals(exchange.getRequestMethod()) && m != null && m.matches()) {
            int z = Integer.parseInt(m.group(1));
            int x = Integer.parseInt(m.group(2));
            int y = Integer.parseInt(m.group(3));
            if (z <= 30 && x < (1 << z) && y < (1 << z)) {
                body = tilePng(z, x, y);
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            tilesServed.incrementAndGet();
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** The 256-pixel tile for z/x/y (y from the top): a solid colour from z/x/y and one disc. */
    public static byte[] tilePng(int z, int x, int y) {
        float hue = ((x * 7 + y * 13 + z * 3) % 24) / 24f;
        BufferedImage image = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor(hue, 0.3f, 0.95f));
        g.fillRect(0, 0, 256, 256);
        g.setColor(Color.getHSBColor(hue, 0.6f, 0.6f));
        g.fillOval(64, 64, 128, 128);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String base = args.length > 1 ? args[1] : "/maps/";
        TileServer tileServer = new TileServer(port, base).start();
        System.out.println("Tile server at " + tileServer.getUrl());
    }
}
