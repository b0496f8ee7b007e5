/*
 * Holds one high score entry as six strings, filled by XMLHighScoresReader and written to a Parcel
 * in declaration order.
 */
package XMLParser;

import android.os.Parcel;
import android.os.Parcelable;

public class HighScoreItem implements Parcelable{
	
	public String id;
	public String user_id;
	public String name;
	public String runs;
	public String mode_id;
	public String is_multiplayer;
	
	/**
	 * Fields start as empty strings so an entry with a missing tag reads as "" instead of null.
	 */
	public HighScoreItem() {
		id = new String();
		user_id = new String();
		name = new String();
		runs = new String();
		mode_id = new String();
		is_multiplayer = new String();
	}
	
	
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(user_id);
		dest.writeString(name);
		dest.writeString(runs);
		dest.writeString(mode_id);
		dest.writeString(is_multiplayer);
	}
}
