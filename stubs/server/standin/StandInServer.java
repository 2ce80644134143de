/*
 * Stand-in for the servers the app's fixed https URLs name, none of which can be had here: the
 * retired YQL weather service (query.yahooapis.com), the static map renderer (maps.googleapis.com)
 * and the flag file server (raw.githubusercontent.com). A JDK-only HTTPS server on 127.0.0.1:443;
 * the JVM settings in pom.xml (hosts file, trust store) send those names here.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves the app's https requests for weather, static map and flag images from a local HTTPS
 * server, making each answer up instead of fetching it. handle routes each request by host and
 * path to a generated XML reply or a one-colour PNG, and gives anything else a bare 404.
 */
public final class StandInServer {

    /** Places the weather service knows: city, country and the city's latitude. */
    private static final Map<String, String[]> PLACES = new HashMap<>();
    private static final String[][] PLACE_TABLE = {
            {"Buenos Aires", "Argentina", "-34.6"}, {"Canberra", "Australia", "-35.3"},
            {"Brasilia", "Brazil", "-15.8"}, {"Ottawa", "Canada", "45.4"}, {"Beijing", "China", "39.9"},
            {"Cairo", "Egypt", "30.0"}, {"Asmara", "Eritrea", "15.3"}, {"Paris", "France", "48.9"},
            {"Berlin", "Germany", "52.5"}, {"Reykjavik", "Iceland", "64.1"}, {"New Delhi", "India", "28.6"},
            {"Jakarta", "Indonesia", "-6.2"}, {"Rome", "Italy", "41.9"}, {"Tokyo", "Japan", "35.7"},
            {"Mexico City", "Mexico", "19.4"}, {"Monaco", "Monaco", "43.7"}, {"Abuja", "Nigeria", "9.1"},
            {"Moscow", "Russia", "55.8"}, {"Singapore", "Singapore", "1.3"}, {"Bern", "Switzerland", "46.9"},
            {"London", "United Kingdom", "51.5"}, {"Washington, D.C.", "United States", "38.9"},
    };
    static {
        for (String[] place : PLACE_TABLE) {
            PLACES.put(key(place[0] + ", " + place[1]), place);
        }
    }

    private static final Pattern PLACE_TEXT = Pattern.compile("text=\"([^\"]*)\"");
    private static final Pattern SIZE = Pattern.compile("(?:^|&)size=(\\d+)x(\\d+)");
    private static final Pattern SCALE = Pattern.compile("(?:^|&)scale=(\\d+)");
    private static final Pattern DAYS = Pattern.compile("(?:^|&)d=(\\d+)");
    private static final Pattern FLAG = Pattern.compile("/[^/]+/country-flags/master/png250px/([^/]+)\\.png");
    private static final Pattern ICON = Pattern.compile("/icons/(\\d+)\\.png");

    private StandInServer() {
    }

    /**
     * Starts the server once a JVM: the flag is a System property, since each Robolectric sandbox
     * loads its own copy of this class. Returns once an https request has gone through.
     */
    public static synchronized void startOnce() throws Exception {
        if (System.getProperty("standin.started") != null) {
            return;
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore"))) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "changeit".toCharArray());
        // The first provider's TLS: under Robolectric that is Conscrypt, as for the app's client.
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", StandInServer::handle);
        server.start();
        System.setProperty("standin.started", "true");

        HttpURLConnection check = (HttpURLConnection) new URL("https://maps.googleapis.com/").openConnection();
        if (check.getResponseCode() != HttpURLConnection.HTTP_NOT_FOUND) {
            throw new IllegalStateException("stand-in server does not answer");
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery() == null ? "" : exchange.getRequestURI().getRawQuery();
        Matcher flag = FLAG.matcher(path);
        Matcher icon = ICON.matcher(path);
        Matcher size = SIZE.matcher(query);
        try {
            if (host.equals("query.yahooapis.com") && path.equals("/v1/public/yql")) {
                // Unlike the real weather service, which reported observed weather, this reply is
                // computed. The temperature comes from the place's latitude, the day of year and a
                // hash of place and date. The condition is picked from a humidity drawn from that
                // same hash, so one place gets the same answer all day (UTC).
                send(exchange, "text/xml; charset=UTF-8", weather(query).getBytes(StandardCharsets.UTF_8));
            } else if (host.equals("query.yahooapis.com") && icon.matches()) {
                send(exchange, "image/png", png(64, 64, colour(icon.group(1))));
            } else if (host.equals("maps.googleapis.com") && path.equals("/maps/api/staticmap") && size.find()) {
                Matcher scale = SCALE.matcher(query);
                int factor = scale.find() ? Integer.parseInt(scale.group(1)) : 1;
                // Where the real static map service draws a map, this returns a plain light-blue
                // PNG of size times scale pixels: size=300x200&scale=2 gives 600x400, and scale
                // defaults to 1.
                send(exchange, "image/png", png(Integer.parseInt(size.group(1)) * factor,
                        Integer.parseInt(size.group(2)) * factor, new Color(170, 211, 223)));
            } else if (host.equals("raw.githubusercontent.com") && flag.matches()) {
                // Real flag files are pictures of flags, but here each is a 250x150 block of one
                // colour taken from a hash of the file name, so a name always gets the same
                // colour.
                send(exchange, "image/png", png(250, 150, colour(flag.group(1))));
            } else {
                exchange.sendResponseHeaders(HttpURLConnection.HTTP_NOT_FOUND, -1);
            }
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The YQL answer for the place in the query's text="City, Country", computed for today. */
    static String weather(String rawQuery) {
        Matcher text = PLACE_TEXT.matcher(URLDecoder.decode(rawQuery, StandardCharsets.UTF_8));
        String place = text.find() ? key(text.group(1)) : "";
        String[] names = PLACES.get(place);
        String head = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<query xmlns:yahoo=\"http://www.yahooapis.com/v1/base.rng\" yahoo:count=\"%d\">";
        if (names == null) {
            return String.format(head, 0) + "<results/></query>\n";
        }
        double latitude = Double.parseDouble(names[2]);
        Matcher days = DAYS.matcher(rawQuery);
        int dayCount = days.find() ? Integer.parseInt(days.group(1)) : 5;
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("d MMM yyyy", Locale.US);
        DateTimeFormatter dayFormat = DateTimeFormatter.ofPattern("EEE", Locale.US);

        int noise = noise(place, today);
        int temp = temperature(latitude, today, noise);
        int humidity = 35 + noise % 60;
        String condition = condition(humidity, temp);
        StringBuilder forecasts = new StringBuilder();
        StringBuilder forecastText = new StringBuilder();
        for (int k = 0; k < dayCount; k++) {
            LocalDate day = today.plusDays(k);
            int dayNoise = noise(place, day);
            int dayTemp = temperature(latitude, day, dayNoise);
            String dayCondition = condition(35 + dayNoise % 60, dayTemp);
            forecasts.append(String.format(Locale.US,
                    "<yweather:forecast code=\"%d\" date=\"%s\" day=\"%s\" high=\"%d\" low=\"%d\" text=\"%s\"/>\n",
                    code(dayCondition), day.format(dateFormat), day.format(dayFormat), dayTemp + 4, dayTemp - 5, dayCondition));
            forecastText.append(String.format(Locale.US, "%s - %s. High: %d Low: %d<br />\n",
                    day.format(dayFormat), dayCondition, dayTemp + 4, dayTemp - 5));
        }
        return String.format(head, 1) + "<results>"
                + "<channel xmlns:yweather=\"http://xml.weather.yahoo.com/ns/rss/1.0\">\n"
                + "<yweather:location city=\"" + names[0] + "\" country=\"" + names[1] + "\" region=\"\"/>\n"
                + "<yweather:units distance=\"km\" pressure=\"mb\" speed=\"km/h\" temperature=\"C\"/>\n"
                + "<yweather:wind speed=\"" + (4 + noise % 30) + "\"/>\n"
                + "<yweather:atmosphere humidity=\"" + humidity + "\"/>\n"
                + "<item>\n"
                + "<yweather:condition code=\"" + code(condition) + "\" date=\"" + today.format(dateFormat)
                + "\" temp=\"" + temp + "\" text=\"" + condition + "\"/>\n"
                // Icon markup first: the app drops its first 19 and last 4 characters to get the URL.
                + "<description><![CDATA[<img width=64 src=\"https://query.yahooapis.com/icons/" + code(condition) + ".png\"/>\n"
                + "<BR />\n<b>Current Conditions:</b>\n<BR />" + condition + "\n<BR />\n<BR />\n"
                + "<b>Forecast:</b>\n<BR />" + forecastText + "]]></description>\n"
                + forecasts + "</item>\n</channel></results></query>\n";
    }

    /** Mean by latitude, a season by hemisphere (warmest mid-July in the north), and the day's noise. */
    private static int temperature(double latitude, LocalDate day, int noise) {
        double season = Math.cos(2 * Math.PI * (day.getDayOfYear() - 196) / 365.0) * Math.signum(latitude);
        return (int) Math.round(28 - 0.45 * Math.abs(latitude) + 0.3 * Math.abs(latitude) * season + noise % 5 - 2);
    }

    private static int noise(String place, LocalDate day) {
        return (place + day).hashCode() & 0x7fffffff;
    }

    private static String condition(int humidity, int temp) {
        if (humidity > 82) {
            return temp <= 0 ? "Snow" : "Rain";
        }
        return humidity > 68 ? "Cloudy" : humidity > 52 ? "Partly Cloudy" : "Sunny";
    }

    /** The service's condition codes. */
    private static int code(String condition) {
        switch (condition) {
            case "Snow": return 16;
            case "Rain": return 12;
            case "Cloudy": return 26;
            case "Partly Cloudy": return 30;
            default: return 32;
        }
    }

    /** "Tokyo , Japan " and "tokyo, japan" are one place. */
    private static String key(String place) {
        return place.trim().replaceAll("\\s+", " ").replace(" ,", ",").toLowerCase(Locale.ROOT);
    }

    private static Color colour(String name) {
        return new Color((name.hashCode() * 0x9E3779B1) >>> 8);
    }

    private static byte[] png(int width, int height, Color colour) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
