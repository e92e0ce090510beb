package c.a.c;

import org.jsoup.nodes.Document;

/** Stand-in for jsoup's Document under the renamed name: b(key, value) is getElementsByAttributeValue. */
public final class j {
    private final Document document;

    public j(Document document) {
        this.document = document;
    }

    public c.a.e.c_2 b(String key, String value) {
        return new c.a.e.c_2(document.getElementsByAttributeValue(key, value));
    }
}
