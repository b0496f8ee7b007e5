/*
 * Carries one deck's id, name, mode, super collection id and sharing flag as strings, passed
 * between components through a Parcel.
 */
package XMLParser;

import android.os.Parcel;
import android.os.Parcelable;

public class DeckInfoItem implements Parcelable{
	public String strID;
	public String strName;
	public String strModeID;
	public String strSuperCollectionID;
	public String strAllowShared;
	
	/**
	 * Fields start empty so an unset value reads as "" rather than null.
	 */
	public DeckInfoItem()
	{
		strID = new String();
		strName = new String();
		strModeID = new String();
		strSuperCollectionID = new String();
		strAllowShared = new String();
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(strID);
		dest.writeString(strName);
		dest.writeString(strModeID);
		dest.writeString(strSuperCollectionID);
		dest.writeString(strAllowShared);
	}
	
	/**
	 * Reads the five strings in the order writeToParcel wrote them; changing either order mixes up
	 * the fields.
	 */
	public DeckInfoItem(Parcel in) {
		strID = in.readString();
		strName = in.readString();
		strModeID = in.readString();
		strSuperCollectionID = in.readString();
		strAllowShared = in.readString();
	}
}
