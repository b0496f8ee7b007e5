package com.fenvalor.wicketlite;

/**
 * One team of the game server's team_list answer.
 */
public class JSONData {
	public String id = "";
	public String team_name = "";
	public String team_id = "";
	public String team_type = "";
}
