package c.a;

import java.io.IOException;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

/** Stand-in for jsoup's Jsoup.connect(url) under the renamed name, handing on to jsoup. */
public final class c_2 {
    private final Connection connection;

    private c_2(Connection connection) {
        this.connection = connection;
    }

    public static c_2 a(String url) {
        return new c_2(Jsoup.connect(url));
    }

    public c.a.c.j get() throws IOException {
        return new c.a.c.j(connection.get());
    }
}
