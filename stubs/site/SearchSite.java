// Stand-in for the search site (http://sobaidupan.com/) and its link host, for running and
// testing the app where the real site can't be reached. The app finds it through the JVM's
// proxy settings (http.proxyHost=127.0.0.1, http.proxyPort=<port>).
// Start from the project folder: java stubs/site/SearchSite.java <port>   (0 picks a free port)
// It serves the rows of stubs/site/catalogue.tsv: search.asp, detail.asp, head.asp (the sharer's
// picture) and, on the link host, the share pages.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

public class SearchSite {
    static final String LINK_HOST = "sbdp.baidudaquan.com";
    static final int PAGE_SIZE = 10;
    static final List<String[]> rows = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs/site/catalogue.tsv"))) {
            if (!line.startsWith("#")) {
                rows.add(line.split("\t"));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", SearchSite::handle);
        server.start();
        System.out.println("SearchSite listening on 127.0.0.1:" + server.getAddress().getPort());
    }

    static void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        String[] row = row(q.get("id"));
        if (host != null && host.startsWith(LINK_HOST)) {
            if (row == null) {
                send(ex, 404, "text/html", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                html(ex, "<html><head><title>" + row[0] + "</title></head><body><h1>" + row[0]
                        + "</h1><p>分享者：" + row[5] + "</p></body></html>");
            }
        } else if (path.equals("/search.asp")) {
            html(ex, search(q));
        } else if (path.equals("/detail.asp") && row != null) {
            html(ex, detail(q.get("id"), row));
        } else if (path.equals("/head.asp") && q.containsKey("name")) {
            send(ex, 200, "image/png", head(q.get("name")));
        } else {
            send(ex, 404, "text/html", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    static String search(Map<String, String> q) {
        String wd = q.getOrDefault("wd", "").toLowerCase();
        String type = q.getOrDefault("r", "0");
        List<Integer> found = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            String[] row = rows.get(i);
            if (row[0].toLowerCase().contains(wd) && (type.isEmpty() || type.equals("0") || type.equals(row[1]))) {
                found.add(i);
            }
        }
        String order = q.getOrDefault("p", "0");
        if (order.matches("[123]")) {
            int column = Integer.parseInt(order) + 1;
            found.sort(Comparator.comparingLong((Integer i) -> Long.parseLong(rows.get(i)[column])).reversed());
        }
        int page = q.containsKey("page") ? Integer.parseInt(q.get("page")) : 0;
        int pages = (found.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        StringBuilder html = new StringBuilder("<html><body><table>\n");
        for (int n = page * PAGE_SIZE; n < Math.min(found.size(), (page + 1) * PAGE_SIZE); n++) {
            String[] row = rows.get(found.get(n));
            html.append("<tr height=\"25\"><td><a href=\"detail.asp?id=").append(found.get(n))
                    .append("\" title=\"").append(row[0]).append("\">").append(row[0]).append("</a></td></tr>\n")
                    .append("<tr><td>大小：").append(row[2]).append("MB 浏览：").append(row[3])
                    .append(" 下载：").append(row[4]).append(" 分享者：").append(row[5]).append("</td></tr>\n")
                    .append("<tr><td>").append(row[7]).append("</td></tr>\n");
        }
        return html.append("</table>\n<div>1/").append(pages).append(" 页 首页 上一页 下一页 尾页</div></body></html>").toString();
    }

    static String detail(String id, String[] row) throws IOException {
        return "<html><body>\n<div align=\"center\"><img src=\"head.asp?name=" + URLEncoder.encode(row[5], "UTF-8")
                + "\"><br>分享者：" + row[5] + "</div>\n<div align=\"left\">\n<p>大小：" + row[2] + "MB</p>\n<p>浏览："
                + row[3] + "</p>\n<p>下载：" + row[4] + "</p>\n<p>日期：" + row[6] + "</p>\n<p>简介：" + row[7]
                + "</p>\n</div>\n<div align=\"center\"><a href=\"http://" + LINK_HOST + "/share.asp?id=" + id
                + "\">" + row[0] + "</a></div>\n</body></html>";
    }

    static byte[] head(String name) throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Color color = new Color(name.hashCode() & 0xFFFFFF);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static String[] row(String id) {
        return id != null && id.matches("\\d+") && Integer.parseInt(id) < rows.size() ? rows.get(Integer.parseInt(id)) : null;
    }

    static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return q;
    }

    static void html(HttpExchange ex, String html) throws IOException {
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
