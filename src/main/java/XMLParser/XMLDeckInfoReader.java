package XMLParser;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Reader of deck information, in the scheme of XMLCardsReader; the app holds it only as a field.
 */
public class XMLDeckInfoReader extends DefaultHandler {
}
