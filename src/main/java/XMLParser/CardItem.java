/*
 * Holds one player card as text fields and moves it between Android components through a Parcel.
 * XMLCardsReader creates one instance per item element and fills each field from the tag of the
 * same name. It also copies the twelve numeric stats into arrValues by position. writeToParcel
 * writes the fields in a fixed order that any reader has to follow.
 */
package XMLParser;

import android.os.Parcel;
import android.os.Parcelable;

public class CardItem implements Parcelable{
	/**
	 * Player and Match_value start as empty strings; Match_value is filled from a value element by
	 * XMLCardsReader.
	 */
	public String Player="";
	public String Match_value="";
	public String id;
	public String name;
	public String long_name;	
	public String last_name;
	public String is_trump;	
	public String is_anti_trump;
	public String sort_order;
	public String country_id;
	public String cricinfo_id;
	public String image;
	public String Matches;
	public String Innings;
	public String Runs;
	public String Batting_Average;
	public String Batting_Strike_Rate;
	public String Highest_Score;
	public String Wickets;
	public String Bowling_Average;
	public String Best_Bowling;
	public String Bowling_Strike_Rate;
	public String Bowling_Economy;
	public String Catches;
	public String Born;
	public String Batting_Style;
	public String Bowling_Style;
	public String Specialty;
	public String ODI_Debut;
	public String Test_Debut;
	public String Last_ODI;
	public String Last_Test;
	public String Twenty20_Debut;
	public String T20_Cap_No;
	public String Last_Twenty20;
	public String ODI_Cap_No;
	public String Test_Cap_No;
	public String country;	
	/**
	 * Indexes 0 to 11 hold Matches, Innings, Runs, Batting_Average, Batting_Strike_Rate,
	 * Highest_Score, Wickets, Bowling_Average, Best_Bowling, Bowling_Strike_Rate, Bowling_Economy
	 * and Catches. Each slot stays null until its tag is parsed.
	 */
	public String[] arrValues = new String[12];
	
	/**
	 * 0 means the parcel holds no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * Every named field starts as an empty string, so a card with a missing tag reads as "" rather
	 * than null.
	 */
	public CardItem()
	{
	id = new String();
	name = new String();
	long_name = new String();	
	last_name = new String();
	is_trump=new String();	
	is_anti_trump=new String();
	sort_order=new String();
	country_id=new String();
	cricinfo_id=new String();
	image=new String();
	Matches=new String();
	Innings=new String();
	Runs=new String();
	Batting_Average=new String();
	Batting_Strike_Rate=new String();
	Highest_Score=new String();
	Wickets=new String();
	Bowling_Average=new String();
	Best_Bowling=new String();
	Bowling_Strike_Rate=new String();
	Bowling_Economy=new String();
	Catches=new String();
	Born=new String();
	Batting_Style=new String();
	Bowling_Style=new String();
	Specialty=new String();
	ODI_Debut=new String();
	Test_Debut=new String();
	Last_ODI=new String();
	Last_Test=new String();
	Twenty20_Debut=new String();
	T20_Cap_No=new String();
	Last_Twenty20=new String();
	ODI_Cap_No=new String();
	Test_Cap_No=new String();
	
	country =new String();
	}
	
	/**
	 * Writes 38 strings: the card fields from id to country in declaration order, then Player and
	 * Match_value. Reading code has to take them back in exactly this order.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(long_name);
		dest.writeString(last_name);
		dest.writeString(is_trump);
		dest.writeString(is_anti_trump);
		dest.writeString(sort_order);
		dest.writeString(country_id);
		dest.writeString(cricinfo_id);
		dest.writeString(image);
		dest.writeString(Matches);
		dest.writeString(Innings);
		dest.writeString(Runs);
		dest.writeString(Batting_Average);
		dest.writeString(Batting_Strike_Rate);
		dest.writeString(Highest_Score);
		dest.writeString(Wickets);
		dest.writeString(Bowling_Average);
		dest.writeString(Best_Bowling);
		dest.writeString(Bowling_Strike_Rate);
		dest.writeString(Bowling_Economy);
		dest.writeString(Catches);
		dest.writeString(Born);
		dest.writeString(Batting_Style);
		dest.writeString(Bowling_Style);
		dest.writeString(Specialty);
		dest.writeString(ODI_Debut);
		dest.writeString(Test_Debut);
		dest.writeString(Last_ODI);
		dest.writeString(Last_Test);
		dest.writeString(Twenty20_Debut);
		dest.writeString(T20_Cap_No);
		dest.writeString(Last_Twenty20);
		dest.writeString(ODI_Cap_No);
		dest.writeString(Test_Cap_No);
		dest.writeString(country);
		dest.writeString(Player);
		dest.writeString(Match_value);
	}
	
}
