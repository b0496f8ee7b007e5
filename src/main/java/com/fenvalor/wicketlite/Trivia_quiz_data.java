/*
 * Plain holder of public strings: flag and country details, a player's id and name, and one field
 * with its value.
 */
package com.fenvalor.wicketlite;

public class Trivia_quiz_data {
	public String team_flag;
	public String country_code;
	public String flag_name;

	public String player_id;
	public String player_name;
	public String fields;
	public String fields_value;

}
