/*
 * Wraps an SQLite database with four tables: game questions per game id, practice questions, game
 * request statuses and transactions. DatabaseHelper creates all four tables on first use and drops
 * and recreates them when the version changes, losing their rows. Callers must call open before
 * any insert, query or update, because those methods use the db field set there, and should call
 * close when done. Query methods return Cursors that the caller must close. New question rows get
 * "-" as the user answer, and updateAnswer or updatePracticeAnswer later replace it by row id.
 */
package com.fenvalor.wicketlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DataBase {
	public static final String Game_table = "Game_table";
	public static final String Game_Request_table = "Game_Request_table";
	public static final String Practice_table = "Practice_table";
	public static final String Transaction_table = "Transaction_table";
	
	/**
	 * Column names shared by the table definitions and the queries. They are concatenated into
	 * SQL, so they must stay valid identifiers.
	 */
	public static final String Transaction_table_id = "Transaction_table_id";
	public static final String Game_id = "Game_id";
	public static final String Status = "Status";
	public static final String Game_type = "Game_type";

	public static final String Question_id = "Question_id";
	public static final String Question = "Question";
	public static final String Answer = "Answer";	
	public static final String User_id = "User_id";
	
	public static final String friend_image = "friend_image";

	public static final String User_Answer = "User_Answer";
	/**
	 * The column takes this constant's value, which differs from the constant's name.
	 */
	public static final String Bouns_questions = "Bouns_question";
	
	private SQLiteDatabase db;
	/**
	 * Raising this number makes onUpgrade drop and recreate all four tables on existing installs.
	 */
	private static final int version = 1;
	private static final String TAG = "DBAdapter";
	private static final String DataBase_Name = "You_Plus";
	
	/**
	 * Question_id is the autoincrement key that updateAnswer matches. Every other column is NOT
	 * NULL, so each insert must supply all of them.
	 */
	private static final String create_Game_table = "Create table "
			+ Game_table
			+ "(Question_id integer primary key autoincrement," + Game_id
			+ " text not null," + Question + " text not null,"
			+ Answer + " text not null," + User_Answer
			+ " text not null," + Bouns_questions +" text not null"
			+ ");";
	
	/**
	 * Same shape as the game table but with no Game_id column.
	 */
	private static final String create_Practice_table = "Create table "
			+ Practice_table
			+ "(Question_id integer primary key autoincrement," + Question
			+ " text not null," + Answer + " text not null,"
			+ User_Answer + " text not null," + Bouns_questions +" text not null"
			+ ");";
	
	private static final String create_Game_Request_table = "Create table "
			+ Game_Request_table
			+ "(Game_Request_id integer primary key autoincrement," + Game_id
			+ " text not null," + Status + " text not null,"
			+ Game_type + " text not null" 
			+ ");";
	
	private static final String create_Transaction_table = "Create table "
			+ Transaction_table
			+ "(Transaction_table_id integer primary key autoincrement," + Game_id
			+ " text not null," + User_id + " text not null,"
			+ Status + " text not null" 
			+ ");";
	
	private DatabaseHelper DBHelper;
	public DataBase(Context con) {
		DBHelper = new DatabaseHelper(con);
	}
	
	/**
	 * SQLiteOpenHelper runs onCreate the first time the database file is opened and onUpgrade when
	 * the stored version is lower than version.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DataBase_Name, null, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(create_Game_table);
			db.execSQL(create_Game_Request_table);
			db.execSQL(create_Practice_table);
			db.execSQL(create_Transaction_table);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG, "Upgrading dataBase from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");
			db.execSQL("DROP TABLE IF EXISTS " + Game_table);
			db.execSQL("DROP TABLE IF EXISTS " + Game_Request_table);
			db.execSQL("DROP TABLE IF EXISTS " + Practice_table);
			db.execSQL("DROP TABLE IF EXISTS " + Transaction_table);
			onCreate(db);
		}
	}

	// ---opens the database---
	public DataBase open() throws Exception {
		// Must run before any other method uses db. It returns this so calls can be chained, as in
		// new DataBase(ctx).open().
		db = DBHelper.getWritableDatabase();
		return this;
	}

	// ---closes the database---
	public void close() {
		
		// The db field still refers to the closed database, so open must be called again before
		// further use.
		DBHelper.close();
	}
	
	// ---insert a question into the game table---
		public long insert_into_Game_table(String Game_id_string,
				String Question_s, String Answer_string,String Bouns_question) {
	
			// A null argument violates a NOT NULL column; insert then returns -1 instead of a row
			// id.
			ContentValues cv1 = new ContentValues();
			cv1.put(Game_id, Game_id_string);
			cv1.put(Question, Question_s);
			cv1.put(Bouns_questions, Bouns_question);
			cv1.put(Answer, Answer_string);
			cv1.put(User_Answer, "-");
			return db.insert(Game_table, null, cv1);
		}
		
		public long insertGameRequestResponse(String Game_id_string,
				String Status_string,String Game_type_string) {
	
			ContentValues cv1 = new ContentValues();
			cv1.put(Game_id, Game_id_string);
			cv1.put(Status, Status_string);
			cv1.put(Game_type, Game_type_string);
			return db.insert(Game_Request_table, null, cv1);
		}

		public long insert_into_Practice_table(String Question_s,
				String Answer_string,String Bouns_question) {
	
			ContentValues cv1 = new ContentValues();
			cv1.put(Question, Question_s);
			cv1.put(Answer, Answer_string);
			cv1.put(User_Answer, "-");
			cv1.put(Bouns_questions, Bouns_question);
			return db.insert(Practice_table, null, cv1);
		}
		
	    /**
	     * Values are bound through ? placeholders, so the game id and bonus flag are never parsed
	     * as SQL.
	     */
	    public Cursor get_GameSet(String game_id_s,String Bouns_question) {
			return db.rawQuery(	
					"Select * from " + Game_table + " where " + Game_id
					+ " = ? AND "+Bouns_questions+" = ? ", new String[]{game_id_s, Bouns_question});
		}
		
		/**
		 * Runs the same query as get_GameSet.
		 */
		public Cursor get_Game_score(String game_id_s,String Bouns_question) {
			return db.rawQuery(
					"Select * from " + Game_table + " where " + Game_id
					+ " = ? AND "+Bouns_questions+" = ?", new String[]{game_id_s, Bouns_question});
		}
		
		public Cursor get_Practice_table(String Bouns_question) {
			return db.rawQuery("Select * from " + Practice_table
					+ " where " + Bouns_questions + " = ? ",new String[]{Bouns_question});
		}
		
		/**
		 * Returns every practice row; null means there are no bind arguments.
		 */
		public Cursor get_PracticeSet_score() {
			return db.rawQuery("Select * from " + Practice_table + " "
					,null);
		}
		
		
		/**
		 * Matches Question_id against id written into the where clause and returns the number of
		 * rows changed, or 0 when no row has that id.
		 */
		public long updatePracticeAnswer(String User_Answer_s, int id) {

			ContentValues cd = new ContentValues();
			cd.put(User_Answer, User_Answer_s);
			return db.update(Practice_table, cd, Question_id + "=" + "" + id, null);
		}
		

		/**
		 * Removes every practice row but keeps the table. Because the key is AUTOINCREMENT, new
		 * Question_id values keep rising after this.
		 */
		public void DeleteAll__Practice() {
			db.delete(Practice_table, null, null);
		}
		
		/**
		 * Same as updatePracticeAnswer, but for the game table.
		 */
		public long updateAnswer(String User_Answer_s, int id) {

			ContentValues cd = new ContentValues();
			cd.put(User_Answer, User_Answer_s);
			return db.update(Game_table, cd, Question_id + "=" + "" + id, null);
		}
		
}
