/*
 * Plain holder of public strings for one player: id, name, role, batting style, three per-format
 * numbers, birth details, team and a few career figures. Every value is kept as text, numbers
 * included.
 */
package com.fenvalor.wicketlite;

public class Trivia_quiz_player_info {

	public String player_id;
	public String player_name;
	public String role;
	public String batting_style;
	public String test_cup_no;
	public String odi_cup_no;
	public String twenty_c_no;
	public String date_of_birth;
	public String birth_place;
	public String matches;
	public String highest_runs_scored;
	public String batting_strikerate;
	public String team_name;
	public String catches_taken;
	public String bowling_average;

}
