package c.a.e;

import org.jsoup.select.Elements;

/** Stand-in for jsoup's Elements under the renamed name; toString() is the matched tags' HTML. */
public final class c_2 extends Elements {

    public c_2(Elements elements) {
        super(elements);
    }
}
