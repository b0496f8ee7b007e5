/*
 * SAX handler that builds HighScoreItem objects. A start tag clears the text buffer, and item
 * starts a new entry. Each child end tag copies its text into the matching field, and the item end
 * tag adds the entry to highScoreItems.
 */
package XMLParser;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLHighScoresReader extends DefaultHandler {
	
	private HighScoreItem mItem;
	Boolean currentElement = false;
	String currentValue = null;
	public int nTotalCount = 0;
	public ArrayList<HighScoreItem> highScoreItems = new ArrayList<HighScoreItem>();
	
	public HighScoreItem getLOCItem(int nIndex)
	{
		return highScoreItems.get(nIndex);
	}
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		currentElement = true;
		currentValue = "";
		if (localName.equals("items")) {
			String attr = attributes.getValue("mycount");
			// A missing or non-numeric mycount makes parseInt throw and stops the parse; otherwise
			// the list is emptied for the new document.
			nTotalCount = Integer.parseInt(attr);
			highScoreItems.removeAll(highScoreItems);
		} else if (localName.equals("item")) {
			mItem = new HighScoreItem();
		}
	}
	
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// Clearing the flag keeps the whitespace between tags out of the value.
		currentElement = false;
		if (localName.equalsIgnoreCase("id")) {
			mItem.id = currentValue;
		}
		else if(localName.equalsIgnoreCase("user_id")) {

			mItem.user_id=currentValue;	
		}
		else if(localName.equalsIgnoreCase("name")) {
			mItem.name=currentValue;	
		}
		else if(localName.equalsIgnoreCase("runs")) {
			mItem.runs=currentValue;	
		}
		else if(localName.equalsIgnoreCase("mode_id")) {
			mItem.mode_id=currentValue;	
		}
		else if(localName.equalsIgnoreCase("is_multiplayer")) {
			mItem.is_multiplayer=currentValue;	
		}
		else if (localName.equalsIgnoreCase("item")) {
			// Entries join the list in document order as each item closes.
			highScoreItems.add(mItem);
		}
	}
	
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		
		if (currentElement) {
			// The text may come in several chunks: each is added to the value begun at the start tag.
			currentValue += new String(ch, start, length);
		}
		
	}
}
