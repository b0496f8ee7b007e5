/*
 * Plain holder for one game's fields. Every field is a string that starts empty, is filled through
 * its setter and is read through its getter.
 */
package com.fenvalor.wicketlite;

/**
 * One multiplayer game of the sender_status_report answer.
 */
public class Status {
	private String game_id = "";
	private String friend_name = "";
	private String friend_id = "";
	/**
	 * The getter and setter keep this field's mixed casing as it stands, so callers must use
	 * getSenderNAme and setSenderNAme.
	 */
	private String senderNAme = "";
	private String sender_Id = "";
	private String gameType = "";
	/**
	 * Both scores are held as text exactly as set; an unset score reads as "", which
	 * Integer.parseInt would reject with a NumberFormatException.
	 */
	private String opponent_point = "";
	private String user_point = "";

	public String getGame_id() {
		return game_id;
	}

	public void setGame_id(String game_id) {
		this.game_id = game_id;
	}

	public String getFriend_name() {
		return friend_name;
	}

	public void setFriend_name(String friend_name) {
		this.friend_name = friend_name;
	}

	public String getFriend_id() {
		return friend_id;
	}

	public void setFriend_id(String friend_id) {
		this.friend_id = friend_id;
	}

	public String getSenderNAme() {
		return senderNAme;
	}

	public void setSenderNAme(String senderNAme) {
		this.senderNAme = senderNAme;
	}

	public String getSender_Id() {
		return sender_Id;
	}

	public void setSender_Id(String sender_Id) {
		this.sender_Id = sender_Id;
	}

	public String getGameType() {
		return gameType;
	}

	public void setGameType(String gameType) {
		this.gameType = gameType;
	}

	public String getOpponent_point() {
		return opponent_point;
	}

	public void setOpponent_point(String opponent_point) {
		this.opponent_point = opponent_point;
	}

	public String getUser_point() {
		return user_point;
	}

	public void setUser_point(String user_point) {
		this.user_point = user_point;
	}
}
