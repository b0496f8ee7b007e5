/*
 * SAX handler that turns a card list document into CardItem objects. startElement resets the text
 * buffer; on items it reads the mycount attribute and empties the list, and on item it starts a
 * new card. characters appends text while an element is open. endElement copies that text into the
 * current card's field for the tag, or adds the finished card to cardItems when item closes. The
 * handler keeps state between calls, so one instance parses one document at a time, and callers
 * read cardItems or getLOCItem afterwards.
 */
package XMLParser;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLCardsReader extends DefaultHandler {
	
	String runs;
	private CardItem mItem;
	/**
	 * True between a start tag and the next end tag; text is collected only then.
	 */
	Boolean currentElement = false;
	String currentValue = null;
	/**
	 * Comes from the mycount attribute, so it is the count the document states, not
	 * cardItems.size().
	 */
	public int nTotalCount = 0;
	public ArrayList<CardItem> cardItems = new ArrayList<CardItem>();
	
	/**
	 * Zero-based index into cardItems; an index outside 0 to size()-1 throws
	 * IndexOutOfBoundsException.
	 */
	public CardItem getLOCItem(int nIndex)
	{
		return cardItems.get(nIndex);
	}
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		currentElement = true;
		currentValue = "";
		
		// Start tags are matched case-sensitively while endElement ignores case, so items and item
		// must be lower case here.
		if (localName.equals("items")) {
			String attr = attributes.getValue("mycount");
			// parseInt throws NumberFormatException if mycount is missing or not a number, which
			// stops the parse.
			nTotalCount = Integer.parseInt(attr);
			// Empties the list so a handler reused for another document keeps none of the earlier
			// cards.
			cardItems.removeAll(cardItems);
			
		} else if (localName.equals("item")) {
			// Each item gets a fresh card, and the field tags that follow write into it until item
			// closes.
			mItem = new CardItem();
		}
	}
	
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// Clearing the flag keeps the text between tags out of currentValue.
		currentElement = false;
		// Matched ignoring case, so an end tag such as RUNS or runs still sets Runs.
		if (localName.equalsIgnoreCase("id")) {
			mItem.id = currentValue;
		}
		else if(localName.equalsIgnoreCase("name")) {
			mItem.name=currentValue;	
		}
		else if(localName.equalsIgnoreCase("long_name")) {
			mItem.long_name=currentValue;	
		}
		else if(localName.equalsIgnoreCase("last_name")) {
			mItem.last_name=currentValue;	
			
		}
		else if(localName.equalsIgnoreCase("is_trump")) {
			mItem.is_trump=currentValue;	
		}
		else if(localName.equalsIgnoreCase("is_anti_trump")) {
			mItem.is_anti_trump=currentValue;
		}
		else if(localName.equalsIgnoreCase("sort_order")) {
			mItem.sort_order=currentValue;	
		}
		else if(localName.equalsIgnoreCase("country_id")) {
			mItem.country_id=currentValue;	
		}
		else if(localName.equalsIgnoreCase("cricinfo_id")) {
			mItem.cricinfo_id=currentValue;	
		}
		else if(localName.equalsIgnoreCase("image")) {
			mItem.image=currentValue;	
		}
		else if(localName.equalsIgnoreCase("country")) {
			mItem.country=currentValue;	
		}
		else if(localName.equalsIgnoreCase("Matches")) {
			mItem.Matches=currentValue;	
			// The twelve numeric stats are also stored by position in arrValues, from Matches at 0
			// to Catches at 11, so they can be read by index.
			mItem.arrValues[0] = currentValue;
		}
		else if(localName.equalsIgnoreCase("Innings")) {
			mItem.Innings=currentValue;	
			mItem.arrValues[1] = currentValue;
		}
		else if(localName.equalsIgnoreCase("Runs")) {
			mItem.Runs=currentValue;	
			mItem.arrValues[2] = currentValue;
		}
		else if(localName.equalsIgnoreCase("Batting_Average")) {
			mItem.Batting_Average=currentValue;	
			mItem.arrValues[3] = currentValue;
		}
		else if(localName.equalsIgnoreCase("Batting_Strike_Rate")) {
			mItem.Batting_Strike_Rate=currentValue;	
			mItem.arrValues[4] = currentValue;
		}
		else if(localName.equalsIgnoreCase("Highest_Score")) {
			mItem.Highest_Score=currentValue;
			mItem.arrValues[5] = currentValue;
		}
		else if(localName.equalsIgnoreCase("Wickets")) {
			mItem.Wickets=currentValue;
			mItem.arrValues[6] = currentValue;
		}
		else if(localName.equalsIgnoreCase("Bowling_Average")) {
			mItem.Bowling_Average=currentValue;	
			mItem.arrValues[7] = currentValue;
		}
		else if(localName.equalsIgnoreCase("Best_Bowling")) {
			mItem.Best_Bowling=currentValue;	
			mItem.arrValues[8] = currentValue;
		}
		else if(localName.equalsIgnoreCase("Bowling_Strike_Rate")) {
			mItem.Bowling_Strike_Rate=currentValue;	
			mItem.arrValues[9] = currentValue;
		}
		else if(localName.equalsIgnoreCase("Bowling_Economy")) {
			mItem.Bowling_Economy=currentValue;	
			mItem.arrValues[10] = currentValue;
		}
		else if(localName.equalsIgnoreCase("Catches")) {
			mItem.Catches=currentValue;
			mItem.arrValues[11] = currentValue;
		}
		else if(localName.equalsIgnoreCase("Born")) {
			mItem.Born=currentValue;	
		}
		else if(localName.equalsIgnoreCase("Batting_Style")) {
			mItem.Batting_Style=currentValue;	
		}
		else if(localName.equalsIgnoreCase("Bowling_Style")) {
			mItem.Bowling_Style=currentValue;	
		}
		else if(localName.equalsIgnoreCase("Specialty")) {
			mItem.Specialty=currentValue;	
		}
		else if(localName.equalsIgnoreCase("ODI_Debut")) {
			mItem.ODI_Debut=currentValue;	
		}
		else if(localName.equalsIgnoreCase("Test_Debut")) {
			mItem.Test_Debut=currentValue;	
		}
		else if(localName.equalsIgnoreCase("Last_ODI")) {
			mItem.Last_ODI=currentValue;	
		}
		else if(localName.equalsIgnoreCase("Last_Test")) {
			mItem.Last_Test=currentValue;
			
		}
		else if(localName.equalsIgnoreCase("Twenty20_Debut")) {
			mItem.Twenty20_Debut=currentValue;
		}
		else if(localName.equalsIgnoreCase("Last_Twenty20")) {
			mItem.Last_Twenty20=currentValue;
		}
		else if(localName.equalsIgnoreCase("ODI_Cap_No")) {
			mItem.ODI_Cap_No=currentValue;
		}
		else if(localName.equalsIgnoreCase("T20_Cap_No")) {
			mItem.T20_Cap_No=currentValue;
		}
		else if(localName.equalsIgnoreCase("Test_Cap_No")) {
			mItem.Test_Cap_No=currentValue;
		}
		else if (localName.equalsIgnoreCase("item")) {
			// The card is added only when its item tag closes, after its child tags have filled
			// it.
			cardItems.add(mItem);
		}
		else if (localName.equalsIgnoreCase("value")) {
			// value is not one of the arrValues stats; it only fills Match_value of the current
			// card.
			mItem.Match_value=currentValue;
		}
	}
	
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		
		// A parser may hand an element's text over in several calls, e.g. around an entity: each
		// is added, from the start tag until the end tag. An element with no text stays "".
		if (currentElement) {
			currentValue = currentValue + new String(ch, start, length);
		}
		
	}
}
