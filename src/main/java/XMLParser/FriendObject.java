/*
 * Holds one friend's name, picture URL and user id as strings; each starts as an empty string, so
 * a getter called before its setter returns "", not null.
 */
package XMLParser;

/**
 * One Facebook friend: name, picture and user id.
 */
public class FriendObject {
	private String Name = "";
	private String ImageUrl = "";
	private String User_Id = "";

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public String getUser_Id() {
		return User_Id;
	}

	public void setUser_Id(String user_Id) {
		User_Id = user_Id;
	}
}
