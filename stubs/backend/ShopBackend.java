/*
 * Stand-in for the shop's backend server, which can't be had here. It answers the app's requests on
 * 127.0.0.1, computing every answer from a JSON data file (store.json beside it unless another is
 * named), and serves the images that file names from the file's folder.
 * Start: ShopBackend [port, 0 picks a free one; default 8080] [data file].
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public final class ShopBackend {

    private final Gson gson = new Gson();
    private final File dataFile;
    private final HttpServer server;

    public ShopBackend(int port, File dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
    }

    public static void main(String[] args) throws IOException {
        ShopBackend backend = new ShopBackend(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                new File(args.length > 1 ? args[1] : "stubs/backend/store.json"));
        System.out.println("backend stand-in on http://127.0.0.1:" + backend.getPort());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException, WriterException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/img/")) {
            send(exchange, 200, "image/png", Files.readAllBytes(new File(dataFile.getParentFile(), path.substring(5)).toPath()));
            return;
        }
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        String images = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/img/";
        JsonObject data;
        try (Reader reader = new InputStreamReader(Files.newInputStream(dataFile.toPath()), StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, JsonObject.class);
        }
        JsonObject store = data.getAsJsonObject("store");
        switch (path) {
            case "/zwx-user/info/getOwnerSetting":
                answer(exchange, data.getAsJsonObject("ownerSettings").get(query.get("configType")), "没有这项设置");
                break;
            case "/zwx-kujiale/design/appDesignList": {
                JsonArray designs = data.getAsJsonArray("designs");
                int current = Integer.parseInt(query.get("current"));
                int size = Integer.parseInt(query.get("size"));
                JsonArray records = new JsonArray();
                for (int i = (current - 1) * size; i < Math.min(current * size, designs.size()); i++) {
                    JsonObject design = designs.get(i).getAsJsonObject().deepCopy();
                    design.addProperty("coverPic", images + design.get("coverPic").getAsString());
                    records.add(design);
                }
                JsonObject page = new JsonObject();
                page.addProperty("total", designs.size());
                page.addProperty("pages", (designs.size() + size - 1) / size);
                page.add("records", records);
                answer(exchange, page, null);
                break;
            }
            case "/zwx-message/message/countUnRead": {
                int unread = 0;
                for (JsonElement message : data.getAsJsonArray("messages")) {
                    unread += message.getAsJsonObject().get("read").getAsBoolean() ? 0 : 1;
                }
                answer(exchange, gson.toJsonTree(unread), null);
                break;
            }
            case "/zwx-payment/stored/value/rule/detail":
                answer(exchange, data.get("storedValueRule"), "没有储值规则");
                break;
            case "/zwx-user/info/my": {
                Map<String, Integer> counts = new HashMap<>();
                for (JsonElement order : data.getAsJsonArray("orders")) {
                    counts.merge(order.getAsJsonObject().get("status").getAsString(), 1, Integer::sum);
                }
                JsonObject orderData = new JsonObject();
                for (String status : new String[]{"waitPay", "waitDelivery", "waitReceive", "complete"}) {
                    orderData.addProperty(status + "OrderCount", counts.getOrDefault(status, 0));
                }
                JsonObject my = new JsonObject();
                JsonObject storeCopy = store.deepCopy();
                storeCopy.addProperty("storeImgs", images + store.get("storeImgs").getAsString());
                my.add("store", storeCopy);
                my.add("orderData", orderData);
                for (String key : new String[]{"distributorOpenStatus", "distributorMenuName", "salesmanMenuName", "isOpenSalesman"}) {
                    my.add(key, store.get(key));
                }
                answer(exchange, my, null);
                break;
            }
            case "/zwx-user/info/getStoredCarouselImages": {
                JsonArray carousel = new JsonArray();
                for (JsonElement image : data.getAsJsonArray("carouselImages")) {
                    JsonObject item = new JsonObject();
                    item.addProperty("storeCarouselPath", images + image.getAsString());
                    carousel.add(item);
                }
                answer(exchange, carousel, null);
                break;
            }
            case "/zwx-product/wxQrScene/getQr": {
                JsonObject body;
                try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                    body = gson.fromJson(reader, JsonObject.class);
                }
                int width = body.get("width").getAsInt();
                BitMatrix matrix = new QRCodeWriter().encode(body.get("path").getAsString(), BarcodeFormat.QR_CODE, width, width);
                BufferedImage image = new BufferedImage(width, width, BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < width; x++) {
                    for (int y = 0; y < width; y++) {
                        image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
                    }
                }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                send(exchange, 200, "image/png", png.toByteArray());
                break;
            }
            default:
                send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    /** {code, success, msg, data}: a good answer with data, else code 400 and the message. */
    private void answer(HttpExchange exchange, JsonElement data, String missing) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", data == null ? 400 : 200);
        answer.addProperty("success", data != null);
        answer.addProperty("msg", data == null ? missing : "成功");
        answer.add("data", data);
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
