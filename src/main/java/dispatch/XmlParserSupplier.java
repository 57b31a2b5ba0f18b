/*
 * Defers one of eight static Fl calls on a fixed XmlPullParser and Fl owner until invoke runs,
 * choosing the call by type code. A pull parser is a moving cursor, so what each call reads
 * depends on where the parser stands when invoke runs, not when the supplier was built.
 */
package dispatch;

import com.inmobi.media.Fl;

import kotlin.jvm.functions.Function0;

import org.xmlpull.v1.XmlPullParser;

public final class XmlParserSupplier implements Function0 {
    public final int type;
    public final Fl owner;
    public final XmlPullParser parser;

    public XmlParserSupplier(XmlPullParser parser, Fl owner, int type) {
        this.type = type;
        this.owner = owner;
        this.parser = parser;
    }

    @Override
    public final Object invoke() {
        // Codes 0 to 6 each have their own call; 7 and any other value go to Fl.h.
        switch (this.type) {
            case 0:
                return Fl.c(this.parser, this.owner);
            case 1:
                return Fl.a(this.parser, this.owner);
            case 2:
                return Fl.d(this.parser, this.owner);
            case 3:
                return Fl.g(this.parser, this.owner);
            case 4:
                return Fl.e(this.parser, this.owner);
            case 5:
                return Fl.f(this.parser, this.owner);
            case 6:
                return Fl.b(this.parser, this.owner);
            default:
                return Fl.h(this.parser, this.owner);
        }
    }
}
