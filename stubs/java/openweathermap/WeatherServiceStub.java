/*
 * Answers each request from the data file's rows, which are read once at construction, and chooses
 * the reply by the end of the request path.
 */
package openweathermap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the OpenWeatherMap service, which can't be reached here: an HTTP server on
 * 127.0.0.1 that answers the three requests of weatherlib's OpenWeatherMap provider (current
 * weather and daily forecast by id, a city id or name, and the cities near a lat/lon) from
 * stubs/cities.csv, in the JSON that the provider parses; an unknown city gets the service's 404.
 * start() points the JVM's HTTP proxy at it, so the library's requests reach it unchanged.
 */
public class WeatherServiceStub {

    private final List<String[]> cities = new ArrayList<>();
    private final HttpServer server;

    public static WeatherServiceStub start() throws IOException {
        WeatherServiceStub stub = new WeatherServiceStub(Path.of("stubs", "cities.csv"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(stub.server.getAddress().getPort()));
        return stub;
    }

    private WeatherServiceStub(Path data) throws IOException {
        for (String line : Files.readAllLines(data)) {
            if (!line.startsWith("#")) {
                cities.add(line.split(","));
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    private void answer(HttpExchange exchange) throws IOException {
        // No API key is checked here, whereas the real service answers a missing or invalid key
        // with 401.
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String path = exchange.getRequestURI().getPath(), units = query.get("units"), body = null;
        String[] city = find(query.getOrDefault("id", ""));
        if (path.endsWith("/find")) {
            body = near(Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lon")),
                    Integer.parseInt(query.getOrDefault("cnt", "3")));
        } else if (city != null && path.endsWith("/weather")) {
            body = format("{\"coord\":{\"lat\":%s,\"lon\":%s},\"sys\":{\"country\":\"%s\"},\"name\":\"%s\",\"weather\":[%s],"
                    + "\"main\":{\"temp\":%s},\"wind\":{},\"clouds\":{}}",
                    city[3], city[4], city[2], city[1], condition(city[6]), temperature(city[5], units));
        } else if (city != null && path.endsWith("/forecast/daily")) {
            body = forecast(city, units, Integer.parseInt(query.getOrDefault("cnt", "7")));
        }
        byte[] bytes = (body == null ? "{\"cod\":\"404\",\"message\":\"city not found\"}" : body).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String[] find(String id) {
        for (String[] city : cities) {
            // The id parameter also matches a city name in any case here, while the real service
            // looks names up through its q parameter.
            if (city[0].equals(id.trim()) || city[1].equalsIgnoreCase(id.trim())) {
                return city;
            }
        }
        return null;
    }

    private String near(double lat, double lon, int count) {
        List<String[]> sorted = new ArrayList<>(cities);
        sorted.sort(Comparator.comparingDouble(c -> Math.hypot(Double.parseDouble(c[3]) - lat, Double.parseDouble(c[4]) - lon)));
        List<String> list = new ArrayList<>();
        for (String[] city : sorted.subList(0, Math.min(count, sorted.size()))) {
            list.add(format("{\"id\":%s,\"name\":\"%s\",\"sys\":{\"country\":\"%s\"}}", city[0], city[1], city[2]));
        }
        return "{\"cod\":\"200\",\"count\":" + list.size() + ",\"list\":[" + String.join(",", list) + "]}";
    }

    private String forecast(String[] city, String units, int count) {
        String[] days = city[7].split(" ");
        long noon = System.currentTimeMillis() / 86400000 * 86400 + 43200;
        List<String> list = new ArrayList<>();
        for (int i = 0; i < Math.min(count, days.length); i++) {
            String[] day = days[i].split("/");
            String min = temperature(day[1], units), max = temperature(day[2], units);
            // Pressure, humidity and clouds are fixed here, day and eve repeat the maximum, and
            // night and morn repeat the minimum, whereas the real forecast reports each value
            // separately.
            list.add(format("{\"dt\":%d,\"temp\":{\"day\":%s,\"min\":%s,\"max\":%s,\"night\":%s,\"eve\":%s,\"morn\":%s},"
                    + "\"pressure\":1013,\"humidity\":70,\"clouds\":40,\"weather\":[%s]}",
                    noon + i * 86400L, max, min, max, min, max, min, condition(day[0])));
        }
        return format("{\"city\":{\"name\":\"%s\",\"coord\":{\"lat\":%s,\"lon\":%s},\"country\":\"%s\",\"population\":0},\"list\":[%s]}",
                city[1], city[3], city[4], city[2], String.join(",", list));
    }

    /**
     * A Celsius value of the data file in the requested units: metric, imperial or else Kelvin.
     */
    private static String temperature(String celsius, String units) {
        double c = Double.parseDouble(celsius);
        return format("%.2f", "metric".equals(units) ? c : "imperial".equals(units) ? c * 9 / 5 + 32 : c + 273.15);
    }

    private static String condition(String id) {
        int code = Integer.parseInt(id);
        String[] groups = {"", "", "Thunderstorm", "Drizzle", "", "Rain", "Snow", code == 741 ? "Fog" : "Mist", "Clouds"};
        String main = code == 800 ? "Clear" : groups[code / 100];
        // The icon is always 01d here, unlike the real service, where it follows the condition and
        // the time of day.
        return format("{\"id\":%d,\"main\":\"%s\",\"description\":\"%s\",\"icon\":\"01d\"}",
                code, main, code == 800 ? "clear sky" : main.toLowerCase(Locale.ROOT));
    }

    private static String format(String pattern, Object... values) {
        return String.format(Locale.ROOT, pattern, values);
    }
}
